/*
 * Onboarding pager that preloads ads for the intro pages and then routes the user onward.
 * setupData loads the intro native ad and the intro interstitial when none is cached. It also
 * fills nativeAdIds with three ad-unit ids and connects the pager, page listener and dots
 * indicator. setupExtras requests the native ad at index 0, or collapses the ad area when the
 * feature is off. openNextScreen opens the permission screen or the main screen based on a stored
 * flag, then finishes.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.intro

import app.bootstrap.HiltActivityWrapper
import app.ads.cache.InterstitialSlotCallback
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.permission.PermissionActivity
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.OnboardingBinding
import intro.IntroNativeCallback
import intro.IntroPageChangeListener
import intro.IntroPagerAdapter
import javax.inject.Inject
import app.ui.listeners.ActionClickListener
import app.preferences.CallPreferences
import utils.collapseView
import utils.isNetworkAvailable

@AndroidEntryPoint
class IntroActivity : HiltActivityWrapper<OnboardingBinding>(3, OnboardingBinding::inflate) {
    companion object

    @Inject
    lateinit var preferenceHelper: CallPreferences

    private var loadingNative = false
    val introAdapter = IntroPagerAdapter()
    /**
     * setupData fills this with the three intro ids in order, and loadNativeAd(index) reads it by
     * position.
     */
    private val nativeAdIds = mutableListOf<String>()

    override fun setupExtras() {
        // Only the first id is requested here. When the feature is off, rlNative is collapsed,
        // while a consent or network failure in loadNativeAd collapses frNativeAds instead.
        if (AdConfig.nativeOnboardingEnabled) {
            loadNativeAd(0)
        } else {
            binding.rlNative.collapseView()
        }
    }

    /**
     * index selects from nativeAdIds, which setupData fills with three entries, so it must be 0 to
     * 2 and setupData must run first. Once loadingNative is true, later calls return without a
     * request until it is reset.
     */
    fun loadNativeAd(index: Int) {
        if (AdConsentHelper.getInstance(this).canRequestAds() && isNetworkAvailable(this)) {
            if (loadingNative) {
                return
            }
            loadingNative = true
            AdsHelper.getInstance().loadNative(this, IntroNativeCallback(this, 0), nativeAdIds[index])
        } else {
            binding.frNativeAds.collapseView()
        }
    }

    /**
     * This loads only when the feature is enabled, no intro native is cached in AdConfig, the
     * network is up and consent allows it. It uses the native_home unit with callback variant 1.
     */
    fun loadIntroNative() {
        if (AdConfig.nativeIntroEnabled &&
            AdConfig.nativeIntro == null &&
            isNetworkAvailable(this) &&
            AdConsentHelper.getInstance(this).canRequestAds()
        ) {
            AdsHelper.getInstance().loadNative(this, IntroNativeCallback(this, 1), getString(R.string.native_home))
        }
    }

    override fun setupData() {
        loadIntroNative()

        // The interstitial is requested only when AdConfig.interIntro is null, so a cached one is
        // not loaded again.
        if (AdConfig.interIntro == null) {
            AdsHelper
                .getInstance()
                .loadInterstitial(this, getString(R.string.inter_intro), InterstitialSlotCallback(1))
        }

        nativeAdIds.add(getString(R.string.native_intro1))
        nativeAdIds.add(getString(R.string.native_intro2))
        nativeAdIds.add(getString(R.string.native_intro3))

        binding.viewPager.adapter = introAdapter
        binding.viewPager.addOnPageChangeListener(IntroPageChangeListener(this, 0))

        // The adapter is set before attachTo so that the indicator has pages to count when it
        // binds to the pager.
        binding.dotsIndicator.attachTo(binding.viewPager)
    }

    fun openNextScreen() {
        // The default is true, so a missing key sends the user to PermissionActivity.
        if (preferenceHelper.prefs.getBoolean("show_permission", true)) {
            this.startActivity(PermissionActivity.createIntent(this))
        } else {
            this.startActivity(MainActivity.createIntent(this))
        }
        // finish removes the intro from the back stack, so Back from the next screen does not
        // return to it.
        finish()
    }

    override fun setupAnimations() {
        binding.btnNext.setOnClickListener(ActionClickListener(this, 16))
    }
}
