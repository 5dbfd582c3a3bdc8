// Stand-in for the ad library's interstitial-load callback, with the app's three preloaded slots.
package ads

import com.google.android.gms.ads.interstitial.InterstitialAd

open class InterstitialLoadHandler {
    open fun onInterstitialLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad() {}

    companion object {
        @JvmField
        var interstitialFirst: InterstitialAd? = null

        @JvmField
        var interstitialSecond: InterstitialAd? = null

        @JvmField
        var interstitialThird: InterstitialAd? = null
    }
}
