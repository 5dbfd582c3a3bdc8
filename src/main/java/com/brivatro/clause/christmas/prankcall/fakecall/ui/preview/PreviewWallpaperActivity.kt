/*
 * Shows a full-screen preview of a drawable whose resource id arrives in the intent extra
 * "wallpaper", with back and apply buttons and a small native ad below it. setupListeners stores
 * the id in wallpaperResId and setupExtras draws it, so setupListeners must run first or the image
 * gets NO_WALLPAPER. The ad is handled in setupExtras when AdConfig.nativeEnabled is true, and
 * again in onResume when shouldReloadAd is set.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.preview

import android.app.WallpaperManager
import android.view.LayoutInflater
import config.AdConfig
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.bootstrap.NativeAdDispatcher
import app.ui.BaseActivity
import databinding.ActivityPreviewWallpaperBinding as PreviewWallpaperBinding
import preview.wallpaper.PreviewWallpaperBindingInflater
import preview.wallpaper.WallpaperClickHandler
import utils.hide
import utils.isNetworkAvailable
import views.click as setOnClick

class PreviewWallpaperActivity : BaseActivity<PreviewWallpaperBinding>(
    PreviewWallpaperBindingInflater
) {
    /**
     * Assigned in setupData; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wallpaperManager: WallpaperManager
    /**
     * Stays NO_WALLPAPER (0) when the intent is null or has no "wallpaper" extra.
     */
    var wallpaperResId = 0

    companion object {
        const val NO_WALLPAPER = 0
    }

    override fun setupData() {
        wallpaperManager = WallpaperManager.getInstance(this)
    }

    override fun setupListeners() {
        intent?.let {
            wallpaperResId = it.getIntExtra("wallpaper", NO_WALLPAPER)
        }
    }

    override fun setupAnimations() {
        // Both buttons use WallpaperClickHandler and differ only by the int passed: 0 for btnBack,
        // 1 for btnApply.
        binding.btnBack.setOnClick(WallpaperClickHandler(this, 0))
        binding.btnApply.setOnClick(WallpaperClickHandler(this, 1))

    }

    override fun setupExtras() {
        // Set the wallpaper on the ImageView
        binding.wallpaperImage.setImageResource(wallpaperResId)

        // With native ads off, the whole rlNative container is hidden and nothing is requested.
        // Otherwise loadNativeAd either binds a cached ad or requests a new one.
        if(AdConfig.nativeEnabled)
        loadNativeAd()
        else{
            binding.rlNative.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldReloadAd) {
            // The flag is cleared before reloading, so one resume triggers only one load.
            shouldReloadAd = false
            loadNativeAd()
        }
    }

    /**
     * Both layouts are inflated without a parent and cast to NativeAdView, so each layout's root
     * must be a NativeAdView or the cast throws ClassCastException.
     */
    fun createAdView(): NativeAdView {
        return if (AdsHelper.getInstance().isShowFullAds()) {
            LayoutInflater.from(this).inflate(R.layout.layout_native_ads_small_full_ads, null) as NativeAdView
        } else {
            LayoutInflater.from(this).inflate(R.layout.layout_native_ads_small_normal, null) as NativeAdView
        }
    }

    fun loadNativeAd() {
        // A cached ad is bound straight away. Only when none is held is a new one requested, and
        // then only if AdConsentHelper.getInstance(this).canRequestAds() is true and a network is available.
        if (AdConfig.nativeAd == null) {
            // Check if ads should be hidden
            val shouldHide = !AdConsentHelper.getInstance(this).canRequestAds() ||
                            !isNetworkAvailable(this)
            
            if (shouldHide) {
                // Only nativeAds is hidden here, not rlNative as in setupExtras.
                binding.nativeAds.hide()
            } else {
                val adId = getString(R.string.native_all)
                
                // Nothing is bound on this path; the loaded ad is left to the NativeAdDispatcher
                // passed in.
                AdsHelper.getInstance().loadNative(
                    this,
                    NativeAdDispatcher(this, 6),
                    adId
                )
            }
        } else {
            val adView = createAdView()
            // Clearing the container first keeps a reload from stacking a second ad view in it.
            binding.nativeAds.removeAllViews()
            binding.nativeAds.addView(adView)
            AdsHelper.getInstance().populateNativeAd(
                AdConfig.nativeAd,
                adView
            )
        }
    }
}
