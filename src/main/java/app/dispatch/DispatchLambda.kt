/*
 * Runs one of three activity actions when invoked as a callback, picked by tag, with payload as
 * the target activity. The language case reads and updates the shared AdConfig state, so the
 * native ad is placed at most once while nativeShown stays true.
 */
package app.dispatch

import config.AdConfig
import android.util.Log
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import items.getItemsSetting
import app.settings.SettingsOptionHandler
import utils.ServiceUtils

/**
 * A callback that runs one screen action, chosen by tag: 6 leaves the home screen, 8 marks a
 * language as picked, 9 refreshes the settings list.
 */
class DispatchLambda(@JvmField val payload: Any?, @JvmField val tag: Int) : () -> Unit {

    override fun invoke() {
        // Tags 6, 8 and 9 exist only for their side effects.
        runAction()
    }

    /**
     * Each branch casts payload to its own activity type, so a payload that does not match the tag
     * throws, and any other tag does nothing.
     */
    fun runAction() {
        when (tag) {
            6 -> {
                val activity = payload as MainActivity
                // finishAffinity also closes the activities below this one in the same task;
                // finish then ends this activity itself.
                activity.finishAffinity()
                activity.finish()
            }
            8 -> {
                val activity = payload as LanguageActivity
                activity.binding.btnDone.isEnabled = true
                activity.binding.btnDone.alpha = 1f
                // The ad is placed only if none has been shown and one is loaded; setting
                // nativeShown afterward sends later tag-8 calls to the log branch.
                if (!AdConfig.nativeShown && AdConfig.nativeAd != null) {
                    if (AdConfig.nativeEnabled) {
                        val frame = activity.binding.nativeAds
                        ServiceUtils.show(frame)
                        val nativeAds = AdConfig.nativeAd!!
                        val adChoices = activity.binding.rlNative
                        ServiceUtils.show(adChoices)
                        val adView = activity.createNativeView()
                        // Emptying the container first leaves exactly one ad view inside it.
                        activity.binding.nativeAds.removeAllViews()
                        activity.binding.nativeAds.addView(adView)
                        com.nlbn.ads.util.AdsHelper.getInstance().populateNativeAd(nativeAds, adView)
                        AdConfig.nativeShown = true
                        Log.d("dncAds", "Add view language select")
                    } else {
                        // With ads off, the rlNative container is emptied and hidden instead.
                        activity.binding.rlNative.removeAllViews()
                        ServiceUtils.hide(activity.binding.rlNative)
                        Log.d("dncAds", "OFF ADS language select")
                    }
                } else {
                    Log.d("dncAds", " check native language select: " + AdConfig.nativeAd + " ")
                }
            }
            9 -> {
                val activity = payload as SettingsActivity
                // The list is rebuilt from getItemsSetting on every call.
                activity.settingsAdapter.setItems(activity.getItemsSetting())
                // The rows' handler follows the rated list, as setupAnimations sets it
                activity.settingsAdapter.clickListener =
                    SettingsOptionHandler(activity, activity.preferenceHelper.prefs.getBoolean("is_rated", false))
            }
        }
    }
}
