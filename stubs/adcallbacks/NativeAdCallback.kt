// Stand-in for the ad library's native-ad callback: the app overrides what it needs.
package adcallbacks

import com.google.android.gms.ads.nativead.NativeAd

open class NativeAdCallback {
    open fun onNativeAdLoaded(nativeAd: NativeAd?) {}

    open fun onAdFailedToLoad() {}

    open fun onAdImpression() {}
}
