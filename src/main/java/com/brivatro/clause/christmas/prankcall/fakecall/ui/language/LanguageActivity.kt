/*
 * Language picker that can also show a native ad when it is opened from the splash flow. setupData
 * reads the "from_splash" extra, disables Done and loads the language list into the adapter.
 * setupExtras uses fromSplash to hide Back and to choose the ad path. If the flag is set and the
 * ad feature is on, it reuses a cached AdConfig.nativeLanguage or requests a new one through
 * NativeAdDispatcher. fromSplash is set only in setupData, so setupExtras sees false unless
 * setupData has already run.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.language

import android.view.LayoutInflater
import android.view.View
import app.bootstrap.HiltActivityWrapper
import app.bootstrap.NativeAdDispatcher
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerLayoutBinding as LayoutRecyclerBinding
import app.dispatch.DispatchLambda
import extensions.clearViews
import javax.inject.Inject
import app.language.LanguageAdapter
import app.language.LanguageClickListener
import language.getLanguageList
import app.preferences.CallPreferences
import utils.hideView
import utils.isNetworkAvailable

@AndroidEntryPoint
class LanguageActivity : HiltActivityWrapper<LayoutRecyclerBinding>(4, LayoutRecyclerBinding::inflate) {
    @Inject
    lateinit var languageAdapter: LanguageAdapter

    @Inject
    lateinit var preferenceHelper: CallPreferences

    /**
     * Only setupData assigns this, from the intent extra.
     */
    private var fromSplash = false

    override fun setupExtras() {
        // Back is hidden when the screen was opened from the splash flow.
        binding.btnBack.visibility = if (!fromSplash) View.VISIBLE else View.GONE

        // When not opened from splash, the ad container is left as is, with no request, clear or
        // hide.
        if (fromSplash) {
            if (AdConfig.nativeLanguageEnabled) {
                if (AdConfig.nativeLanguage == null) {
                    if (AdConsentHelper
                            .getInstance(this)
                            .canRequestAds() && isNetworkAvailable(
                            this,
                        )
                    ) {
                        // A new native ad is requested only when none is cached, consent allows it
                        // and the network is up. Otherwise the container is cleared.
                        AdsHelper.getInstance().loadNative(this, NativeAdDispatcher(this, 3), getString(R.string.native_language))
                    } else {
                        binding.nativeAds.clearViews()
                    }
                } else {
                    val adView = createNativeView()
                    // Existing children are removed first, so the container holds exactly one ad
                    // view.
                    binding.nativeAds.removeAllViews()
                    binding.nativeAds.addView(adView)
                    AdsHelper.getInstance().populateNativeAd(AdConfig.nativeLanguage, adView)
                }
            } else {
                binding.nativeAds.hideView()
            }
        }
    }

    override fun setupAnimations() {
        binding.btnBack.setOnClickListener(LanguageClickListener(this, 0))

        binding.btnDone.setOnClickListener(LanguageClickListener(this, 1))

        languageAdapter.onCompleted = DispatchLambda(this, 8)
    }

    override fun setupData() {
        // Done starts disabled, and no line in this class enables it.
        binding.btnDone.isEnabled = false
        // A missing extra counts as not coming from splash.
        fromSplash = intent.getBooleanExtra("from_splash", false)
        val languageList = getLanguageList()

        binding.rvLanguage.apply { adapter = languageAdapter }
        languageAdapter.setLanguages(languageList)
    }

    /**
     * The override is empty because this screen has no observers.
     */
    override fun setupObservers() {}

    /**
     * The layout is chosen by AdsHelper.getInstance().isShowFullAds(). It is inflated with a null parent, so its root layout
     * params are applied only when it is added to a container.
     */
    fun createNativeView(): NativeAdView {
        val adView: NativeAdView
        if (AdsHelper.getInstance().isShowFullAds()) {
            adView =
                LayoutInflater
                    .from(this)
                    .inflate(R.layout.layout_native_language_top_full_ads, null) as NativeAdView
        } else {
            adView =
                LayoutInflater
                    .from(this)
                    .inflate(R.layout.layout_native_bottom_normal, null) as NativeAdView
        }
        return adView
    }
}
