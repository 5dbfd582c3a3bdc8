/*
 * Builds the settings screen from two lists and an optional banner ad. setupData fills one adapter
 * with sound, vibrate and flash toggles read from saved preferences. It fills a second adapter
 * with either the list from getItemsSetting or four built-in options, chosen by the is_rated flag.
 * setupAnimations attaches click handling to the lateinit settingsAdapter, so it needs setupData
 * to have assigned it first. setupExtras shows the banner only when consent, network and the
 * banner flag all allow it, and shareApp switches ad resume off until onResume switches it back
 * on.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.settings

import config.AdConfig
import android.content.Intent
import android.view.View
import app.bootstrap.HiltActivityWrapper
import app.dispatch.ScreenAction
import app.hardware.HardwareDataModel
import app.preferences.CallPreferences
import app.settings.SettingsAdapter
import app.settings.SettingsBindingInflater
import app.settings.SettingsOptionHandler
import app.ui.binding.ActivitySettingsBinding
import banner.BannerAdConfig
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import handlers.HardwareItemClickListener
import items.getItemsSetting
import javax.inject.Inject
import utils.ServiceUtils
import views.click

class SettingsActivity : HiltActivityWrapper<ActivitySettingsBinding>(10, SettingsBindingInflater) {
    companion object {

        fun shareApp(activity: SettingsActivity) = with(activity) {
            // This is paired with enableAdResume in onResume, so the switch lasts only until this
            // screen resumes after the chooser.
            AdsHelper.getInstance().disableAdResume()
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            // The shared text is a fixed store link for this app's package, with the app name as
            // the subject.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.brivatro.clause.christmas.prankcall.fakecall"
            )
            startActivity(Intent.createChooser(intent, "Share"))
        }
    }

    @Inject
    lateinit var preferenceHelper: CallPreferences
    lateinit var hardwareAdapter: SettingsAdapter
    lateinit var settingsAdapter: SettingsAdapter

    // Sound, vibration and flash toggles with their saved states
    fun createHardwareItems(): ArrayList<HardwareDataModel> {
        val items = arrayListOf<HardwareDataModel>()
        items.add(
            HardwareDataModel(
                res = R.drawable.ic_sound, title = this.getString(R.string.sound)
            )
        )
        items.add(
            HardwareDataModel(
                res = R.drawable.ic_vibrate, title = this.getString(R.string.vibrate)
            )
        )
        items.add(
            HardwareDataModel(
                res = R.drawable.ic_flash, title = this.getString(R.string.flash)
            )
        )
        // Preferences are matched by position, so the three adds above must stay in the order
        // sound, vibrate, flash. A missing key defaults to enabled.
        items.withIndex().forEach() {
            when (it.index) {
                0 -> it.value.enabled =
                    preferenceHelper.prefs.getBoolean("is_sound", true)
                1 -> it.value.enabled = preferenceHelper.prefs.getBoolean(
                    "is_vibration", true
                )
                2 -> it.value.enabled =
                    preferenceHelper.prefs.getBoolean("is_flashlight", true)
            }
        }
        return items
    }

    override fun setupExtras() {

        // All three checks must pass; if any fails, the whole ad container is hidden and no banner
        // request is made.
        if (AdConsentHelper.getInstance(this).canRequestAds() &&
            ServiceUtils.isNetworkAvailable(this) &&
            AdConfig.isBannerEnabled
        ) {
            binding.adContainer.visibility = View.VISIBLE
            val bannerAdSetup = BannerAdConfig()
            bannerAdSetup.adId = getString(R.string.banner)
            bannerAdSetup.style = 2
            AdsHelper.getInstance().loadBanner(
                this,
                findViewById(R.id.banner),
                findViewById(R.id.shimmer),
                bannerAdSetup
            )
        } else binding.adContainer.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        AdsHelper.getInstance().enableAdResume()
    }

    override fun setupData() {

        // Both lists use SettingsAdapter and are told apart by the constructor argument: 3 here,
        // and 0 for the options list.
        hardwareAdapter = SettingsAdapter(3)
        hardwareAdapter.setItems(createHardwareItems())
        binding.hardwareRecycler.apply {
            setHasFixedSize(true)
            adapter = hardwareAdapter
        }

        settingsAdapter = SettingsAdapter(0)
        val settingsItems = arrayListOf<Pair<Int, String>>()

        // For example, with is_rated unset the list reads language, rate, share and privacy policy
        // at positions 0 to 3.
        if (preferenceHelper.prefs.getBoolean("is_rated", false)) {
            settingsAdapter.setItems(this.getItemsSetting())
        } else {
            settingsItems.add(0, Pair(R.drawable.ic_language, this.getString(R.string.language)))
            settingsItems.add(1, Pair(R.drawable.ic_rate, this.getString(R.string.rate)))
            settingsItems.add(2, Pair(R.drawable.ic_share, this.getString(R.string.share)))
            settingsItems.add(
                3,
                Pair(R.drawable.ic_private_policy, this.getString(R.string.privacy_policy))
            )
            settingsAdapter.setItems(settingsItems)
        }

        binding.settingsRecycler.apply {
            setHasFixedSize(true)
            adapter = settingsAdapter
        }

        hardwareAdapter.clickListener = HardwareItemClickListener(this, 1)
    }

    override fun setupAnimations() {
        binding.btnMyVideo.click(ScreenAction(this, 5))
        // This reads the same is_rated key as setupData, so the handler gets the flag that chose
        // which list is showing.
        val isRated = preferenceHelper.prefs.getBoolean("is_rated", false)
        settingsAdapter.clickListener = SettingsOptionHandler(this, isRated)
        binding.btnSettings.setOnClickListener { finish() }
    }

}
