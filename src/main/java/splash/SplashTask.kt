/*
 * Runs one step of the splash flow, chosen by eventType as SplashConsentHelper sets it. The ad
 * branch schedules a step on the thread's Handler and, in the same run, starts the language native
 * ad requests. As a result, those requests are sent before the 3 s delay ends.
 */
package splash

import config.AdConfig
import android.os.Handler
import app.bootstrap.NativeAdLoadCallback
import app.support.InterstitialLoadTask
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.NextStepRunnable
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.splash.SplashActivity
import core.InstanceHolder
import utils.ServiceUtils

/**
 * Types 0 and 1 both open the language screen. Other types post the splash interstitial or the next step
 * after 3 s, then preload both language native ads when they are not cached and the network is up.
 */
class SplashTask(val activity: SplashActivity, val eventType: Int) : Runnable {
    override fun run() {
        when (eventType) {
            0 -> activity.openLanguageScreen()
            1 -> activity.openLanguageScreen()
            else -> {
                val adsHelper = AdsHelper.getInstance()
                val idSplash: String = activity.getString(R.string.inter_splash)
                val adCallback = activity.splashAdHelper
                if (adsHelper.isAdsEnabled()) {
                    InstanceHolder.getInstance()
                    // The cached splash interstitial is set to null before the delayed
                    // InterstitialLoadTask is queued.
                    adsHelper.splashInterstitial = null
                    // Handler() with no argument binds to the calling thread's looper, so run must
                    // execute on a looper thread, as it does when posted to the main looper.
                    Handler().postDelayed(InterstitialLoadTask(adsHelper, activity, idSplash, adCallback, 4), 3000L)
                } else Handler().postDelayed(NextStepRunnable(adCallback, 1), 3000L)
                // Each native slot is requested only while its AdConfig field is null and the
                // network is available. Only this first request also needs canRequestAds.
                if (AdConfig.nativeLanguage == null && ServiceUtils.isNetworkAvailable(activity)) {
                    if (AdConsentHelper.getInstance(activity).canRequestAds()) AdsHelper.getInstance().loadNative(activity, NativeAdLoadCallback(1), activity.getString(R.string.native_language))
                }
                if (AdConfig.nativeLanguageSelect == null && ServiceUtils.isNetworkAvailable(activity)) {
                    AdsHelper.getInstance().loadNative(activity, NativeAdLoadCallback(2), activity.getString(R.string.native_language_select))
                }
            }
        }
    }
}
