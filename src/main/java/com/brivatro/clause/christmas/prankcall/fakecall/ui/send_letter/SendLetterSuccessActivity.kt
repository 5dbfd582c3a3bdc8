/*
 * Shows the screen that follows a sent letter, with three buttons and a native ad slot.
 * setupExtras either fills the slot or clears it, depending on AdConfig.isNativeEnabled. onResume
 * fills it again once after the inherited stopped flag was set. loadNativeAd prefers the ad
 * already cached in AdConfig.nativeAd and otherwise requests a new one. createNativeAdView
 * supplies the view that a cached ad is drawn into.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter

import config.AdConfig
import android.view.LayoutInflater
import android.view.View
import app.bootstrap.NativeAdDispatcher
import app.ui.BaseActivity
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivitySendLetterSuccessBinding as SendLetterSuccessBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import letter.SendLetterSuccessClickListener
import letter.SendLetterSuccessBindingInflater
import utils.ServiceUtils
import views.click

class SendLetterSuccessActivity : BaseActivity<SendLetterSuccessBinding>(
    SendLetterSuccessBindingInflater
) {

    override fun setupExtras() {
        if (AdConfig.isNativeEnabled) loadNativeAd()
        else BaseActivity.clearViews(binding.rlNative)
    }

    override fun onResume() {
        super.onResume()

        // Reload the native ad once when coming back to this screen
        if (stopped) {
            // Clearing the flag before loading means a later resume without another stop does not
            // reload the ad.
            stopped = false
            if (AdConfig.isNativeEnabled) loadNativeAd()
        }
    }

    override fun setupAnimations() {
        // All three buttons use one listener class, told apart only by the number passed with it.
        binding.btnBack.click(SendLetterSuccessClickListener(this, 0))
        binding.btnThank.click(SendLetterSuccessClickListener(this, 1))
        binding.btnHome.click(SendLetterSuccessClickListener(this, 2))
    }

    fun createNativeAdView(): NativeAdView {
        // The layout differs by whether full ads are shown; it is inflated with no parent, so the
        // caller must add it to a container.
        return if (AdsHelper.getInstance().isShowFullAds()) {
            LayoutInflater.from(this).inflate(
                R.layout.layout_native_ads_small_full_ads, null
            ) as NativeAdView
        } else LayoutInflater.from(this).inflate(
            R.layout.layout_native_ads_small_normal, null
        ) as NativeAdView
    }

    // Shows the preloaded native ad, or requests a new one when ads may be loaded
    fun loadNativeAd() {
        if (AdConfig.nativeAd == null) {
            if (AdConsentHelper.getInstance(this).canRequestAds() && ServiceUtils.isNetworkAvailable(this)) {
                AdsHelper.getInstance().loadNative(
                    this,
                    NativeAdDispatcher(this, 7),
                    getString(R.string.native_all)
                )
            } else {
                // Without consent or network the slot is emptied and hidden rather than left
                // blank.
                binding.nativeAds.removeAllViews()
                binding.nativeAds.visibility = View.GONE
            }
        } else {
            val adView = createNativeAdView()
            // Removing old views first keeps repeat calls from onResume from stacking ad views in
            // the slot.
            binding.nativeAds.removeAllViews()
            binding.nativeAds.addView(adView)
            AdsHelper.getInstance().populateNativeAd(AdConfig.nativeAd, adView)
        }
    }

}
