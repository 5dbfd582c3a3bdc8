/*
 * Wraps one interstitial request in a Runnable so it can be posted or delayed; run passes the
 * activity, the ad unit id and the nullable callback straight to AdsHelper.showInterstitial.
 */
package app.support

import android.app.Activity
import com.nlbn.ads.util.AdsHelper
import config.AdConfig

/** Kind 4: loads the interstitial adUnitId and shows it over activity, then runs callback. */
class InterstitialLoadTask(val adHelper: AdsHelper, val activity: Activity, val adUnitId: String, val callback: AdConfig?, val kind: Int) : Runnable {
    override fun run() {
        adHelper.showInterstitial(activity, adUnitId, callback)
    }
}
