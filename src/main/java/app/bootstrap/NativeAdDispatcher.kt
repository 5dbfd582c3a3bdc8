/*
 * Receives native ad callbacks on behalf of a single screen or list holder and routes them by an
 * integer kind fixed at construction. On load, it builds or inflates a NativeAdView for that
 * target, replaces whatever its ad container held, and fills the view through AdsHelper. On
 * failure, it clears the same container, except for one target where the container is hidden
 * instead. target must be of the type that matches kind, or the cast in either callback throws.
 */
package app.bootstrap

import android.view.LayoutInflater
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageSettingActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.permission.PermissionActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.preview.PreviewWallpaperActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterSuccessActivity
import app.dialog.PermissionBottomSheet
import app.ui2.AdViewHolder as AppAdViewHolder
import videocall.ui.AdViewHolder as VideoAdViewHolder
import wallpaper.NativeAdViewHolder as WallpaperNativeAdViewHolder
import app.wallpaper.NativeAdViewHolder as AppWallpaperNativeAdViewHolder
import utils.ServiceUtils
import adcallbacks.NativeAdCallback

/**
 * kind 0 to 9 select specific host types; any other value, negative ones included, falls to the
 * wallpaper holder branch in both callbacks.
 */
class NativeAdDispatcher(
    val target: Any,
    val kind: Int,
) : NativeAdCallback() {

    /**
     * Every branch calls removeAllViews before addView, so repeated loads leave exactly one ad
     * view in the container. Each branch then populates the view after it is attached.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (kind) {
            0 -> {
                val host = target as MainActivity
                val adView = host.createNativeAdView()
                host.binding.nativeAds.removeAllViews()
                host.binding.nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            1 -> {
                val host = target as PermissionBottomSheet
                var adView: com.google.android.gms.ads.nativead.NativeAdView? = null
                // The full-ads flag picks between two small layouts, inflated with the bottom
                // sheet's context and a null parent.
                if (AdsHelper.getInstance().isFullAds()) {
                    adView = LayoutInflater.from(host.context)
                        .inflate(R.layout.layout_native_ads_small_full_ads, null) as NativeAdView
                } else
                    adView = LayoutInflater.from(host.context)
                        .inflate(R.layout.layout_native_ads_small_normal, null) as NativeAdView

                // The bottom sheet uses a container named frNativeAds rather than nativeAds.
                host.binding.frNativeAds.removeAllViews()
                host.binding.frNativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            2 -> {
                val host = target as AppAdViewHolder
                val adView = host.createAdView()
                host.binding.nativeAdsFrame.removeAllViews()
                host.binding.nativeAdsFrame.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            3 -> {
                val host = target as LanguageActivity
                val adView = host.createNativeView()
                host.binding.nativeAds.removeAllViews()
                host.binding.nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            4 -> {
                val host = target as LanguageSettingActivity
                val adView = host.createNativeView()
                host.binding.nativeAds.removeAllViews()
                host.binding.nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            5 -> {
                val host = target as PermissionActivity
                var adView: NativeAdView? = null
                // This uses a different full-ads layout from the bottom sheet branch, while the
                // normal layout is shared with it.
                if (AdsHelper.getInstance().isFullAds())
                    // The activity itself serves as the inflation context here.
                    adView = LayoutInflater.from(host)
                        .inflate(R.layout.layout_native_top_small_full_ads, null) as NativeAdView
                else
                    adView = LayoutInflater.from(host)
                        .inflate(R.layout.layout_native_ads_small_normal, null) as NativeAdView

                host.binding.nativeAds.removeAllViews()
                host.binding.nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            6 -> {
                val host = target as PreviewWallpaperActivity
                val adView = host.createAdView()
                host.binding.nativeAds.removeAllViews()
                host.binding.nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            7 -> {
                val host = target as SendLetterSuccessActivity
                val adView = host.createNativeAdView()
                host.binding.nativeAds.removeAllViews()
                host.binding.nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            8 -> {
                val host = target as VideoAdViewHolder
                val adView = host.inflateNativeAdView()
                host.binding.nativeAdsFrame.removeAllViews()
                host.binding.nativeAdsFrame.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            9 -> {
                val host = target as WallpaperNativeAdViewHolder
                val adView = host.inflateAdView()
                (host.binding.nativeAdsFrame as android.widget.FrameLayout).removeAllViews()
                (host.binding.nativeAdsFrame as android.widget.FrameLayout).addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            else -> {
                // This is the fallback for every kind outside 0 to 9.
                val host = target as AppWallpaperNativeAdViewHolder
                val adView = host.createAdView()
                (host.binding.nativeAdsFrame as android.widget.FrameLayout).removeAllViews()
                (host.binding.nativeAdsFrame as android.widget.FrameLayout).addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }
        }
    }

    /**
     * Mirrors the kinds used on load, so each target clears the same container that a successful
     * load would fill.
     */
    override fun onAdFailedToLoad() {
        when (kind) {
            0 -> {
                val host = target as MainActivity
                host.binding.nativeAds.removeAllViews()
            }

            1 -> {
                val host = target as PermissionBottomSheet
                host.binding.frNativeAds.removeAllViews()
            }

            2 -> {
                val host = target as AppAdViewHolder
                host.binding.nativeAdsFrame.removeAllViews()
            }

            3 -> {
                val host = target as LanguageActivity
                host.binding.nativeAds.removeAllViews()
            }

            4 -> {
                val host = target as LanguageSettingActivity
                host.binding.nativeAds.removeAllViews()
            }

            5 -> {
                val host = target as PermissionActivity
                host.binding.nativeAds.removeAllViews()
            }

            6 -> {
                val host = target as PreviewWallpaperActivity
                // Only this kind hides the container through ServiceUtils rather than removing its
                // children.
                ServiceUtils.hideView(host.binding.nativeAds)
            }

            7 -> {
                val host = target as SendLetterSuccessActivity
                host.binding.nativeAds.removeAllViews()
            }

            8 -> {
                val host = target as VideoAdViewHolder
                host.binding.nativeAdsFrame.removeAllViews()
            }

            9 -> {
                val host = target as WallpaperNativeAdViewHolder
                (host.binding.nativeAdsFrame as android.widget.FrameLayout).removeAllViews()
            }

            else -> {
                // This is the same fallback target as the load callback uses for unlisted kinds.
                val host = target as AppWallpaperNativeAdViewHolder
                (host.binding.nativeAdsFrame as android.widget.FrameLayout).removeAllViews()
            }
        }
    }
}
