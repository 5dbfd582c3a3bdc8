// Stand-in for the ad library's entry point: ad manager, app-open manager and the helper that
// fills and shows ads. No ad is loaded or shown: loads fail, shows go to the next step at once.
package com.nlbn.ads.util

import adcallbacks.NativeAdCallback
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import banner.BannerAdConfig
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import config.AdConfig

class AdsHelper private constructor() {
    var application: Application? = null

    /** Activities over which no app-open ad shows. */
    val excluded = HashSet<Class<*>>()

    var isAdEnabled: Boolean = false

    /** The loading dialog shown before an interstitial; none here. */
    val loadingDialog: Dialog? = null

    /** The splash interstitial; never loaded here. */
    @JvmField
    var splashInterstitial: InterstitialAd? = null

    fun isAdsEnabled(): Boolean = false

    fun isFullAds(): Boolean = false

    fun isShowFullAds(): Boolean = false

    fun isInterstitialEnabled(): Boolean = false

    fun init(application: Application) {
        this.application = application
    }

    fun excludeActivity(activity: Class<*>) {
        excluded.add(activity)
    }

    /** Runs listener once the ad consent is settled: at once, as no consent form shows here. */
    fun setListener(listener: () -> Unit) {
        listener()
    }

    fun disableAdResume() {}

    fun enableAdResume() {}

    fun pauseAds() {}

    fun dismissLoading() {}

    /** Loads a banner into container: none loads, so the banner and its placeholder hide. */
    fun loadBanner(activity: Activity, container: ViewGroup?, shimmer: ViewGroup?, config: BannerAdConfig?) {
        container?.visibility = View.GONE
        shimmer?.visibility = View.GONE
    }

    /** Loads an interstitial: it fails to load. */
    fun loadInterstitial(context: Context, adUnitId: String?, callback: ads.InterstitialLoadHandler?) {
        callback?.onAdFailedToLoad()
    }

    /** Loads a native ad: it fails to load. */
    fun loadNative(context: Context, callback: NativeAdCallback?, adUnitId: String?) {
        callback?.onAdFailedToLoad()
    }

    /** Loads a native ad for onLoaded: it fails to load, so onLoaded is never called. */
    fun loadNative(context: Context, onLoaded: (NativeAd?) -> Unit, adUnitId: String?) {
    }

    /** Loads and shows a native ad: none loads, so onLoaded gets false. */
    fun showNativeAd(context: Context, onLoaded: (Boolean) -> Unit, adUnitId: String?) {
        onLoaded(false)
    }

    /** Fills a native ad view; there is never an ad to show. */
    fun populateNativeAd(nativeAd: NativeAd?, adView: NativeAdView?) {}

    fun populateNative(nativeAd: NativeAd?, adView: NativeAdView?) = populateNativeAd(nativeAd, adView)

    fun showInterstitial(activity: Activity, ad: InterstitialAd?, callback: AdConfig?) {
        callback?.onFinished()
    }

    fun showInterstitial(activity: Activity, adUnitId: String?, callback: AdConfig?) {
        callback?.onFinished()
    }

    fun showAd(activity: Activity, adUnitId: String?, callback: AdConfig?) {
        callback?.onFinished()
    }

    fun skipNextAd(activity: Class<*>) {
        excluded.add(activity)
    }

    /** The app-open ad shows again on return to activity. */
    fun allowNextAd(activity: Class<*>) {
        excluded.remove(activity)
    }

    fun showInterstitialAd() {}

    companion object {
        private val instance = AdsHelper()

        @JvmStatic
        fun getInstance(): AdsHelper = instance

        @JvmStatic
        fun adManager(): AdsHelper = instance

        @JvmStatic
        fun openAdManager(): AdsHelper = instance

        @JvmStatic
        fun getAdsController(): AdsHelper = instance

        @JvmStatic
        fun getNativeAdLoader(): AdsHelper = instance
    }
}
