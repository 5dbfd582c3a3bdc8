/*
 * Handles the results of the intro's native ad loads, with the outcome decided by kind.
 */
package intro

import adcallbacks.NativeAdCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.brivatro.clause.christmas.prankcall.fakecall.ui.intro.IntroActivity
import config.AdConfig
import utils.collapseView

/** Kind 0: a page's native ad, shown under the pages; kind 1: the ad kept for the home screen. */
class IntroNativeCallback(val activity: IntroActivity, val kind: Int) : NativeAdCallback() {
    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        // Only kind 1 keeps the ad, null included; a load for kind 0 does nothing here.
        if (kind == 1) AdConfig.nativeIntro = nativeAd
    }

    override fun onAdFailedToLoad() {
        // Only kind 0 collapses the ad frame on failure; kind 1 ignores failures.
        if (kind == 0) activity.binding.frNativeAds.collapseView()
    }
}
