/*
 * Built to run later. It then shows the splash interstitial for the inter_splash unit over
 * activity and passes helper, which may be null, as its callback.
 */
package runner

import android.app.Activity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.nlbn.ads.util.AdsHelper
import splash.SplashAdHelper

/** Kind 13: shows the splash interstitial over activity; helper runs the next step after it. */
class AdShowRunnable(val adHelper: AdsHelper, val activity: Activity, val helper: SplashAdHelper?, val kind: Int) : Runnable {
    override fun run() {
        adHelper.showInterstitial(activity, activity.getString(R.string.inter_splash), helper)
    }
}
