/*
 * Turns a tap into one action chosen by an integer kind: closing a dialog or screen, or paging
 * through the intro. The target and kind are fixed when the listener is built, and each click
 * reads them again. On the last intro page, the code checks the shared AdConfig state and the
 * consent, network and preference checks. It then either opens the next screen directly or hands
 * the click time and the activity to AdLoadCallback while an interstitial is shown.
 */
package app.ui.listeners

import android.app.Dialog
import android.view.View
import config.AdConfig
import com.nlbn.ads.util.AdConsentHelper
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.intro.IntroActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.wallpaper_act.WallPaperActivity
import app.dialog.CreateSuccessDialog
import onboarding.AdLoadCallback
import utils.ServiceUtils

/** Click listener shared by several views; [kind] selects the action run for [target]. */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Each branch casts target to the type its kind expects, so a mismatched pair throws
     * ClassCastException. The else branch runs for every kind outside 13 to 17.
     */
    override fun onClick(view: View?) {
        when (kind) {
            13 -> {
                (target as Dialog).dismiss()
            }
            // Finishes the activity reached through the dialog's callback; if the callback or its
            // activity is null, the click does nothing.
            14 -> {
                (target as CreateSuccessDialog).callback?.activity?.finish()
            }
            15 -> {
                (target as TextChatActivity).finish()
            }
            16 -> {
                val activity = target as IntroActivity
                // With three intro items, pages 0 and 1 advance by one, while a click on page 2
                // (the last) goes to the ad or next-screen branch.
                if (activity.binding.viewPager.currentItem < activity.introAdapter.items.size - 1) {
                    val viewPager = activity.binding.viewPager
                    viewPager.currentItem = viewPager.currentItem + 1
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    // No interstitial if one was shown less than 15 seconds ago
                    if (currentTimeMillis - AdConfig.lastAdShownTime < 15000L) {
                        activity.openNextScreen()
                    } else {
                        // An interstitial is requested only when every check passes: consent
                        // allows ads, the network is available, ads are not removed, the intro
                        // flag is on and interstitials are enabled; any failure falls through to
                        // openNextScreen.
                        if (AdConsentHelper.getInstance(activity).canRequestAds() && ServiceUtils.isNetworkAvailable(activity)) {
                            if (!activity.preferenceHelper.isAdsRemoved() && AdConfig.showIntroInterstitial && AdsHelper.getInstance().isInterstitialEnabled()) {
                                AdsHelper.getInstance()
                                    .showInterstitial(activity, AdConfig.introInterstitialId, AdLoadCallback(currentTimeMillis, activity, 0))
                                // Returning skips the direct openNextScreen call below, so both
                                // paths are never taken on one click.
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
