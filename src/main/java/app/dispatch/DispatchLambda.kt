package app.dispatch

import config.AdConfig
import android.util.Log
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import app.ui.binding.RecyclerLayoutBinding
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

    fun runAction() {
        when (tag) {
            6 -> {
                val context = payload as MainActivity
                // finishAffinity finishes this activity and the activities below it in the task
                // that share its affinity; finish is then called on this activity as well.
                context.finishAffinity()
                context.finish()
            }
            8 -> {
                val context = payload as LanguageActivity
                (context.binding as RecyclerLayoutBinding).btnDone.isEnabled = true
                (context.binding as RecyclerLayoutBinding).btnDone.alpha = 1f
                // The native ad is shown at most once, and only after one has loaded; otherwise
                // the current ad state is only logged.
                if (!AdConfig.nativeShown && AdConfig.nativeAd != null) {
                    if (AdConfig.nativeEnabled) {
                        val frame = (context.binding as RecyclerLayoutBinding).nativeAds
                        ServiceUtils.show(frame)
                        val nativeAds = AdConfig.nativeAd!!
                        val adChoices = (context.binding as RecyclerLayoutBinding).rlNative
                        ServiceUtils.show(adChoices)
                        val frame2 = (context.binding as RecyclerLayoutBinding).nativeAds
                        ServiceUtils.show(frame2)
                        // The frame's old children are removed before the new view is added, so it
                        // holds a single ad view.
                        val adView = context.createNativeView()
                        (context.binding as RecyclerLayoutBinding).nativeAds.removeAllViews()
                        (context.binding as RecyclerLayoutBinding).nativeAds.addView(adView)
                        com.nlbn.ads.util.AdsHelper.getInstance().populateNativeAd(nativeAds, adView)
                        // Set after the view is attached so that later runs skip the branch above.
                        AdConfig.nativeShown = true
                        Log.d("dncAds", "Add view language select")
                    } else {
                        (context.binding as RecyclerLayoutBinding).rlNative.removeAllViews()
                        val adChoices2 = (context.binding as RecyclerLayoutBinding).rlNative
                        ServiceUtils.hide(adChoices2)
                        Log.d("dncAds", "OFF ADS language select")
                    }
                } else {
                    Log.d("dncAds", " check native language select: " + AdConfig.nativeAd + " ")
                }
            }
            9 -> {
                val context = payload as SettingsActivity
                // The item list is rebuilt from the checker on every call rather than updated in
                // place.
                context.settingsAdapter.setItems(context.getItemsSetting())
                // The rows' handler follows the rated list, as setupAnimations sets it
                context.settingsAdapter.clickListener =
                    SettingsOptionHandler(context, context.preferenceHelper.prefs.getBoolean("is_rated", false))
            }
        }
    }
}
