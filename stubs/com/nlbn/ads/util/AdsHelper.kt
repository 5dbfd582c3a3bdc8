// Stand-in for the ad library's entry point: ad manager, app-open manager and the helper that
// fills and shows ads. No ad is loaded or shown: loads fail, shows go to the next step at once.
package com.nlbn.ads.util

import adcallbacks.NativeAdCallback
import android.app.Activity
import android.app.Application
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

    fun loadBanner(activity: Activity, container: ViewGroup?, shimmer: ViewGroup?, config: BannerAdConfig?) =
        a_2.l().t(activity, container, shimmer, config)

    fun loadNative(context: Context, callback: NativeAdCallback?, adUnitId: String?) =
        a_2.l().v(context, callback, adUnitId)

    /** Loads and shows a native ad: none loads, so onLoaded gets false. */
    fun showNativeAd(context: Context, onLoaded: (Boolean) -> Unit, adUnitId: String?) {
        onLoaded(false)
    }

    fun populateNativeAd(nativeAd: NativeAd?, adView: NativeAdView?) = a_2.l().w(nativeAd, adView)

    fun populateNative(nativeAd: NativeAd?, adView: NativeAdView?) = a_2.l().w(nativeAd, adView)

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
