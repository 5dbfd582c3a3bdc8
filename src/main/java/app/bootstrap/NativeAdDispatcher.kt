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
import app.ui.binding.ActivityMainBinding
import app.ui.binding.ActivityPermissionBinding
import app.ui.binding.GalleryBinding
import app.ui.binding.PermissionDialogBinding
import databinding.ActivityPreviewWallpaperBinding as PreviewWallpaperBinding
import app.ui.binding.RecyclerLayoutBinding
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivitySendLetterSuccessBinding as SendLetterSuccessBinding
import app.ui2.AdViewHolder as AppAdViewHolder
import videocall.ui.AdViewHolder as VideoAdViewHolder
import wallpaper.NativeAdViewHolder as WallpaperNativeAdViewHolder
import app.wallpaper.NativeAdViewHolder as AppWallpaperNativeAdViewHolder
import utils.ServiceUtils
import adcallbacks.NativeAdCallback

/**
 * kind selects which class target must be. A mismatched pair fails the cast with
 * ClassCastException. Kinds 0 to 9 each name a type, and any other value falls to the last branch.
 */
class NativeAdDispatcher(
    val target: Any,
    val kind: Int,
) : NativeAdCallback() {

    /**
     * Every branch empties its container before adding the new view, so a repeated load never
     * stacks two ads. The view is attached first and populated after.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (kind) {
            0 -> {
                val a = target as MainActivity
                val adView = a.createNativeAdView()
                (a.binding as ActivityMainBinding).nativeAds.removeAllViews()
                (a.binding as ActivityMainBinding).nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            1 -> {
                val a = target as PermissionBottomSheet
                var adView: com.google.android.gms.ads.nativead.NativeAdView? = null
                // The layout depends on isFullAds at load time. Kind 5 uses the full-ads top
                // layout for the same check.
                if (AdsHelper.getInstance().isFullAds()) {
                    adView = LayoutInflater.from(a.context)
                        .inflate(R.layout.layout_native_ads_small_full_ads, null) as NativeAdView
                } else
                    adView = LayoutInflater.from(a.context)
                        .inflate(R.layout.layout_native_ads_small_normal, null) as NativeAdView

                (a.binding as PermissionDialogBinding).frNativeAds.removeAllViews()
                (a.binding as PermissionDialogBinding).frNativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            // The holder supplies its own view and binding. Only nativeAdsFrame is touched.
            2 -> {
                val a = target as AppAdViewHolder
                val adView1 = a.createAdView()
                a.binding.nativeAdsFrame.removeAllViews()
                a.binding.nativeAdsFrame.addView(adView1)
                AdsHelper.getInstance().populateNativeAd(ad, adView1)
            }

            3 -> {
                val a = target as LanguageActivity
                val adView = a.createNativeView()
                (a.binding as RecyclerLayoutBinding).nativeAds.removeAllViews()
                (a.binding as RecyclerLayoutBinding).nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            4 -> {
                val a = target as LanguageSettingActivity
                val adView = a.createNativeView()
                (a.binding as GalleryBinding).nativeAds.removeAllViews()
                (a.binding as GalleryBinding).nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            5 -> {
                val a = target as PermissionActivity
                var adView: NativeAdView? = null
                if (AdsHelper.getInstance().isFullAds())
                    adView = LayoutInflater.from(a)
                        .inflate(R.layout.layout_native_top_small_full_ads, null) as NativeAdView
                else
                    adView = LayoutInflater.from(a)
                        .inflate(R.layout.layout_native_ads_small_normal, null) as NativeAdView

                (a.binding as ActivityPermissionBinding).nativeAds.removeAllViews()
                (a.binding as ActivityPermissionBinding).nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            6 -> {
                val a = target as PreviewWallpaperActivity
                val adView = a.createAdView()
                (a.binding as PreviewWallpaperBinding).nativeAds.removeAllViews()
                (a.binding as PreviewWallpaperBinding).nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            7 -> {
                val a = target as SendLetterSuccessActivity
                val adView = a.createNativeAdView()
                (a.binding as SendLetterSuccessBinding).nativeAds.removeAllViews()
                (a.binding as SendLetterSuccessBinding).nativeAds.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            8 -> {
                val a = target as VideoAdViewHolder
                val adView = a.inflateNativeAdView()
                a.binding.nativeAdsFrame.removeAllViews()
                a.binding.nativeAdsFrame.addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            9 -> {
                // Kinds 9 and the last branch cast nativeAdsFrame to FrameLayout, so their
                // bindings must expose a FrameLayout there.
                val a = target as WallpaperNativeAdViewHolder
                val adView = a.inflateAdView()
                (a.binding.nativeAdsFrame as android.widget.FrameLayout).removeAllViews()
                (a.binding.nativeAdsFrame as android.widget.FrameLayout).addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }

            else -> {
                // Any kind other than 0 to 9, including negatives, lands here and must pass an
                // AppWallpaperNativeAdViewHolder.
                val a = target as AppWallpaperNativeAdViewHolder
                val adView = a.createAdView()
                (a.binding.nativeAdsFrame as android.widget.FrameLayout).removeAllViews()
                (a.binding.nativeAdsFrame as android.widget.FrameLayout).addView(adView)
                AdsHelper.getInstance().populateNativeAd(ad, adView)
            }
        }
    }

    /**
     * A failed load clears the same container the success path fills, so no earlier ad stays
     * visible. The target casts follow the same kind mapping and throw the same way on a mismatch.
     */
    override fun onAdFailedToLoad() {
        when (kind) {
            0 -> {
                val a = target as MainActivity
                (a.binding as ActivityMainBinding).nativeAds.removeAllViews()
            }

            1 -> {
                val a = target as PermissionBottomSheet
                (a.binding as PermissionDialogBinding).frNativeAds.removeAllViews()
            }

            2 -> {
                val a = target as AppAdViewHolder
                a.binding.nativeAdsFrame.removeAllViews()
            }

            3 -> {
                val a = target as LanguageActivity
                (a.binding as RecyclerLayoutBinding).nativeAds.removeAllViews()
            }

            4 -> {
                val a = target as LanguageSettingActivity
                (a.binding as GalleryBinding).nativeAds.removeAllViews()
            }

            5 -> {
                val a = target as PermissionActivity
                (a.binding as ActivityPermissionBinding).nativeAds.removeAllViews()
            }

            // Kind 6 hides nativeAds through ServiceUtils.hideView instead of removing its
            // children. Whatever it held before is left in place.
            6 -> {
                val a = target as PreviewWallpaperActivity
                ServiceUtils.hideView((a.binding as PreviewWallpaperBinding).nativeAds)
            }

            7 -> {
                val a = target as SendLetterSuccessActivity
                (a.binding as SendLetterSuccessBinding).nativeAds.removeAllViews()
            }

            8 -> {
                val a = target as VideoAdViewHolder
                a.binding.nativeAdsFrame.removeAllViews()
            }

            9 -> {
                val a = target as WallpaperNativeAdViewHolder
                (a.binding.nativeAdsFrame as android.widget.FrameLayout).removeAllViews()
            }

            else -> {
                val a = target as AppWallpaperNativeAdViewHolder
                (a.binding.nativeAdsFrame as android.widget.FrameLayout).removeAllViews()
            }
        }
    }
}
