package app.ui.listeners

import android.app.Dialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import ads.AdConfig
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.WebDialog
import com.facebook.login.LoginDialog
import com.google.android.material.datepicker.DateDialog
import com.ironsource.sdk.mediation.R
import com.nlbn.ads.util.AdConsentHelper
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.intro.IntroActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.wallpaper_act.WallPaperActivity
import app.dialog.CreateSuccessDialog
import mediaplayer.MediaPlayerController
import onboarding.AdLoadCallback
import player.BasePlayer
import textfield.InputController
import textfield.PasswordField
import textfield.SearchField
import trackparams.TrackParams
import trackparams.TrackParamsBuilder
import utils.ServiceUtils
import videoplayer.PlayerCapabilities
import videoplayer.PlayerView2
import videotracks.TrackSelection
import videotracks.TrackSelectionBuilder
import videoui.ChatHolderSecond
import videoui.ListHolderSecond

/** Click listener shared by several views; [kind] selects the action run for [target]. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Each branch casts target to the type its kind expects, so a mismatched pair throws
     * ClassCastException. The else branch runs for every kind outside 0 to 17.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as ChatHolder
                val player = fragment.fragment.player
                // The player is changed only when it exists and isSupported(29) is true. Otherwise
                // the click does nothing and the dialog stays open.
                if (player != null && (player as BasePlayer).isSupported(29)) {
                    val trackParams = (fragment.fragment.player as MediaPlayerController).getTrackParams()
                    val mediaPlayer = fragment.fragment.player as MediaPlayerController
                    // The builder starts from the current params, so only the type 1 settings
                    // change.
                    val builder = TrackParamsBuilder(trackParams)
                    builder.setType(1)
                    builder.disableType(1)
                    mediaPlayer.setTrackParams(TrackParams(builder))
                    val currentOption = fragment.fragment.resources.getString(R.string.exo_track_selection_auto)
                    // The row at position 1 is relabelled with the auto track-selection string.
                    fragment.fragment.optionAdapter.addOption(
                        1,
                        currentOption
                    )
                    fragment.fragment.dialog.dismiss()
                }

            }
            1 -> {

                val holder = target as ItemHolder
                val itemSelectedView = holder.fragment.selectedView
                // Positions 0 and 1 map to optionA and optionB. Any other position, including a
                // negative one, only dismisses the dialog.
                when (holder.adapterPosition) {
                    0 -> {

                        holder.fragment.selectOption(holder.fragment.optionA, itemSelectedView)

                    }
                    1 -> {
                        holder.fragment.selectOption(holder.fragment.optionB, itemSelectedView)

                    }
                    else -> holder.fragment.dialog.dismiss()
                }
            }
            2 -> {
                val fragment = target as ChatHolder
                val player = fragment.fragment.player
                if (player != null && (player as BasePlayer).isSupported(29)) {
                    val trackParams = (fragment.fragment.player as MediaPlayerController).getTrackParams()
                    val moviePlayer = fragment.fragment.player as MediaPlayerController
                    val builder = TrackParamsBuilder(trackParams)
                    builder.setType(3)
                    builder.mode = -3
                    moviePlayer.setTrackParams(TrackParams(builder))
                    fragment.fragment.dialog.dismiss()
                }
            }
            3 -> {

                MaxNativeAdView.b(target as MaxNativeAd, view)
            }
            4 -> (target as WebDialog).cancel()
            5 -> (target as LoginDialog).onCancel()
            6 -> {
                // Same steps as kind 0, but for PlayerView2, where the selection is read and
                // written through the trackSelection property.
                val fragment = target as ChatHolderSecond
                val player = fragment.fragment.player
                if (player != null && (player as PlayerCapabilities).isSupported(29)) {
                    val trackParams = (fragment.fragment.player as PlayerView2).trackSelection
                    val mediaPlayer = fragment.fragment.player as PlayerView2
                    mediaPlayer.trackSelection = TrackSelection(TrackSelectionBuilder(trackParams).apply {
                        setType(1)
                        disableType(1)
                    })
                    val currentOption = fragment.fragment.resources.getString(R.string.exo_track_selection_auto)
                    fragment.fragment.optionAdapter.addOption(
                        1,
                        currentOption
                    )
                    fragment.fragment.dialog.dismiss()
                }

            }
            7 -> {
                val holder = target as ListHolderSecond
                val itemSelectedView = holder.fragment.selectedView
                when (holder.adapterPosition) {
                    0 -> {

                        holder.fragment.selectOption(holder.fragment.optionA, itemSelectedView)

                    }
                    1 -> {
                        holder.fragment.selectOption(holder.fragment.optionB, itemSelectedView)

                    }
                    else -> holder.fragment.dialog.dismiss()
                }
            }
            8 -> {
                val fragment = target as ChatHolderSecond
                val player = fragment.fragment.player
                if (player != null && (player as PlayerCapabilities).isSupported(29)) {
                    val trackParams = (fragment.fragment.player as PlayerView2).trackSelection
                    val moviePlayer = fragment.fragment.player as PlayerView2
                    moviePlayer.trackSelection = TrackSelection(TrackSelectionBuilder(trackParams).apply {
                        setType(3)
                        mode = -3
                    })
                    fragment.fragment.dialog.dismiss()
                }
            }
            9 -> {
                (target as DateDialog).toggleSelector()
                throw NullPointerException()
            }
            10 -> {
                (target as SearchField).apply {
                    val input = editText
                    // Nothing happens without an edit text. onCleared runs only after the text has
                    // been cleared.
                    if (input != null) {
                        input.text?.clear()
                        onCleared()
                    }
                }
            }
            11 -> {
                (target as InputController).clearInput()
            }
            12 -> {
                // Toggles between showing and hiding the password while keeping the cursor position
                val passwordField = target as PasswordField
                val editText = passwordField.editText
                if (editText != null) {
                    // Read before the transformation method is swapped. A negative value means
                    // there is no selection, so no restore is attempted.
                    val selectionEnd = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    passwordField.refreshState()
                }
            }
            13 -> {
                (target as Dialog).dismiss()
            }
            14 -> {
                (target as CreateSuccessDialog).listener?.activity?.finish()
            }
            15 -> {
                (target as TextChatActivity).finish()
            }
            16 -> {
                val activity = target as IntroActivity
                // Any page before the last moves forward one page. On the last page, or when the
                // adapter has no items (size - 1 is -1), the ad-or-next-screen path runs instead.
                if (activity.binding.viewPager.currentItem < activity.introAdapter.items.size - 1) {
                    val viewPager = activity.binding.viewPager
                    viewPager.currentItem = viewPager.currentItem + 1
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    // No interstitial if one was shown less than 15 seconds ago
                    if (currentTimeMillis - AdConfig.lastAdShownTime < 15000L) {
                        activity.openNextScreen()
                    } else {
                        // Every condition here and on the next line must hold for an interstitial.
                        // If any one fails, control falls through to openNextScreen below.
                        if (AdConsentHelper.getInstance(activity).canRequestAds() && ServiceUtils.isNetworkAvailable(activity)) {
                            if (!activity.preferenceHelper.isAdsRemoved() && AdConfig.showIntroInterstitial && AdsHelper.getInstance().isInterstitialEnabled()) {
                                AdsHelper.getInstance()
                                    .showInterstitial(activity, AdConfig.introInterstitialId, AdLoadCallback(currentTimeMillis, activity, 0))
                                // Returns early so the openNextScreen call below does not also
                                // run.
                                return
                            }
                        }
                        activity.openNextScreen()
                    }
                }
            }
            17 -> {
                (target as SettingsActivity).finish()
            }

            else -> {
                (target as WallPaperActivity).finish()
            }
        }
    }
}
