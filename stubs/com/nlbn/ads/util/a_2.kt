// Stand-in for the ad library's ad manager (loads and shows native, banner and interstitial
// ads). It loads no ad: every load reports failure, every show goes straight to the next step.
package com.nlbn.ads.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import adcallbacks.NativeAdCallback
import banner.BannerAdConfig
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import config.AdConfig

class a_2 private constructor() {
    /** The loading dialog shown before an interstitial; none here. */
    val b: Dialog? = null

    /** The splash interstitial; never loaded here. */
    @JvmField
    var h: InterstitialAd? = null

    /** Whether ads are shown at all: no ad is ever loaded here. */
    fun q(): Boolean = false

    /** Whether the full-screen native layouts are used. */
    fun s(): Boolean = false

    /** Loads a banner into container: none loads, so the banner and its placeholder hide. */
    fun t(activity: Activity, container: ViewGroup?, shimmer: ViewGroup?, config: BannerAdConfig?) {
        container?.visibility = View.GONE
        shimmer?.visibility = View.GONE
    }

    /** Loads an interstitial: it fails to load. */
    fun u(context: Context, adUnitId: String?, callback: ads.InterstitialLoadHandler?) {
        callback?.onAdFailedToLoad()
    }

    /** Loads a native ad: it fails to load. */
    fun v(context: Context, callback: NativeAdCallback?, adUnitId: String?) {
        callback?.onAdFailedToLoad()
    }

    /** Loads a native ad for onLoaded: it fails to load, so onLoaded is never called. */
    fun v(context: Context, onLoaded: (NativeAd?) -> Unit, adUnitId: String?) {
    }

    /** Fills a native ad view; there is never an ad to show. */
    fun w(nativeAd: NativeAd?, adView: NativeAdView?) {
    }

    /** Loads and shows an interstitial: none shows, so the next step runs at once. */
    fun x(activity: Activity, adUnitId: String?, callback: AdConfig?) {
        callback?.onFinished()
    }

    /** The app-open ad manager: h(screen) skips the ad on the next return to screen, g() stops skipping. */
    class AppOpenManager {
        fun h(screen: Class<*>) {}

        fun g() {}

        /** The app-open ad shows again on return to screen. */
        fun j(screen: Class<*>) {}

        /** Lets the app-open ad show again on return to the app. */
        fun i() {}
    }

    companion object {
        private val instance = a_2()
        private val appOpenManager = AppOpenManager()

        @JvmStatic
        fun k(): AppOpenManager = appOpenManager

        @JvmStatic
        fun l(): a_2 = instance
    }
}
