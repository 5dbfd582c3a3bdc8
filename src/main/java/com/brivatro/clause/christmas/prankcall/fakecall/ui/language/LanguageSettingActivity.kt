/*
 * Language setting screen that marks the stored language as active and shows a shared native ad.
 * setupData reads "pref_current_language", defaulting to "en", and flags the matching entry before
 * handing the list to the adapter. When the ad feature is on, loadNativeAd reuses the cached
 * AdConfig.nativeAll in a newly inflated view or requests a new one. onResume runs the ad step
 * again after the base class's stopped flag is set.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.language

import android.view.LayoutInflater
import app.bootstrap.HiltActivityWrapper
import app.bootstrap.NativeAdDispatcher
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LanguageSettingBinding
import extensions.clearViews
import javax.inject.Inject
import app.language.LanguageAdapter
import app.language.LanguageClickListener2
import language.getLanguageList
import app.preferences.CallPreferences
import utils.isNetworkAvailable

@AndroidEntryPoint
class LanguageSettingActivity : HiltActivityWrapper<LanguageSettingBinding>(5, LanguageSettingBinding::inflate) {
    @Inject
    lateinit var languageAdapter: LanguageAdapter

    @Inject
    lateinit var preferenceHelper: CallPreferences

    override fun setupExtras() {
        // When the feature is disabled, rlNative is cleared and no request is made.
        if (AdConfig.nativeAllEnabled) {
            loadNativeAd()
        } else {
            binding.rlNative.clearViews()
        }
    }

    override fun setupAnimations() {
        binding.btnBack.setOnClickListener(LanguageClickListener2(this, 0))
        binding.btnDone.setOnClickListener(LanguageClickListener2(this, 1))
    }

    private fun loadNativeAd() {
        // Consent and network are checked only when nothing is cached. A cached ad is shown even
        // when offline.
        if (AdConfig.nativeAll == null) {
            if (AdConsentHelper
                    .getInstance(this)
                    .canRequestAds() && isNetworkAvailable(
                    this,
                )
            ) {
                AdsHelper.getInstance().loadNative(this, NativeAdDispatcher(this, 4), getString(R.string.native_all))
            } else {
                binding.nativeAds.clearViews()
            }
        } else {
            val adView = createNativeView()
            // Clearing the container before adding the view keeps repeated calls from onResume
            // from stacking ad views.
            binding.nativeAds.removeAllViews()
            binding.nativeAds.addView(adView)
            AdsHelper.getInstance().populateNativeAd(AdConfig.nativeAll, adView)
        }
    }

    override fun onResume() {
        super.onResume()
        // stopped is reset before reloading, so each stop and resume pair triggers at most one
        // extra ad load.
        if (stopped) {
            stopped = false
            loadNativeAd()
        }
    }

    /**
     * The small full or small normal layout is chosen by isShowFullAds(). It is inflated with a
     * null parent, so the root layout params apply only once it is added to nativeAds.
     */
    fun createNativeView(): NativeAdView {
        val adView: NativeAdView
        if (AdsHelper.getInstance().isShowFullAds()) {
            adView =
                LayoutInflater
                    .from(this)
                    .inflate(R.layout.layout_native_ads_small_full_ads, null) as NativeAdView
        } else {
            adView =
                LayoutInflater
                    .from(this)
                    .inflate(R.layout.layout_native_ads_small_normal, null) as NativeAdView
        }
        return adView
    }

    override fun setupData() {
        // A missing preference falls back to "en".
        val languageCode = preferenceHelper.prefs.getString("pref_current_language", null) ?: "en"
        val languageList = getLanguageList()

        // first throws NoSuchElementException if no list entry has the stored code, so both the
        // saved code and "en" must be present in getLanguageList().
        languageList.first { it.code == languageCode }.active = true
        binding.rvLanguage.apply { adapter = languageAdapter }
        languageAdapter.setLanguages(languageList)
    }

    /**
     * The override is empty because this screen has no observers.
     */
    override fun setupObservers() {}
}
