/*
 * Form screen for building a Video, with an optional banner ad and a video picker. setupViews
 * shows and loads the banner only when consent, network and the ads flag all allow it, and
 * otherwise hides it. setupViews also registers a global-layout keyboard listener, which onDestroy
 * removes. pickVideo sets pickingVideo, calls skipNextAd on AdsHelper for this class and launches
 * a video-only picker. Every onResume then calls allowNextAd. updateTimer turns a millisecond
 * string into HH:MM:SS text.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.createnew

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ResultListener
import banner.BannerAdConfig
import app.bootstrap.HiltActivityWrapper
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel
import config.AdConfig
import app.createvideo.ui.CreateVideoBindingInflater
import app.createvideo.ui.CreateVideoClickListener
import app.createvideo.ui.CreateVideoKeyboardListener
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CreateNewVideoBinding
import app.model.Video
import utils.createPickIntent
import utils.hideView
import utils.isNetworkAvailable
import utils.showView

@AndroidEntryPoint
class CreateNewVideoActivity : HiltActivityWrapper<CreateNewVideoBinding>(2, CreateVideoBindingInflater) {
    /**
     * pickVideo sets this to true, and no line in this class resets it.
     */
    var pickingVideo = false
    var interstitialShown = false
    var bannerShown = false
    var isKeyboardShown = false
    var isImage = false
    var isCheckImage = false
    var isCheckVideo = false

    val video = Video()

    val videoViewModel: VideoViewModel by viewModels()
    /**
     * It is bound to the main looper, so any Runnable posted through it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * The listener is kept in a field so that onDestroy can remove the same instance that
     * setupViews added.
     */
    private val keyboardListener = CreateVideoKeyboardListener(this)
    /**
     * Both launchers are registered in field initializers, during construction, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    private val pickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultListener(this, 0))
    val imagePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultListener(this, 1))

    override fun setupViews() {
        binding.tvTitle.isSelected = true

        binding.layoutContent.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

        // All three conditions must hold before the banner is shown and requested. If any one
        // fails, the else branch hides the banner.
        if (
            AdConsentHelper
                .getInstance(this)
                .canRequestAds() &&
            isNetworkAvailable(this) &&
            AdConfig.adsEnabled
        ) {
            binding.banner.showView()
            val bannerConfig =
                BannerAdConfig().apply {
                    adUnitId = getString(R.string.banner)
                    bannerType = 2
                }
            // The banner container and the shimmer placeholder are looked up by id and passed in
            // together with the config.
            AdsHelper
                .getInstance()
                .loadBanner(
                    this,
                    findViewById<ViewGroup>(R.id.banner),
                    findViewById<ViewGroup>(R.id.shimmer),
                    bannerConfig,
                )
        } else {
            updateBannerVisibility(false)
        }
    }

    override fun setupAnimations() {
        binding.ivBack.setOnClickListener(CreateVideoClickListener(this, 0))

        binding.layoutName.setOnClickListener(CreateVideoClickListener(this, 1))

        binding.layoutTime.setOnClickListener(CreateVideoClickListener(this, 2))

        binding.btnCreate.setOnClickListener(CreateVideoClickListener(this, 3))

        binding.layoutVideo.setOnClickListener(CreateVideoClickListener(this, 4))
    }

    /**
     * show = true still rechecks the ads setting, the network and the ad consent, so the banner can end up
     * hidden; show = false always hides it.
     */
    fun updateBannerVisibility(show: Boolean) {
        if (show) {
            // Always check if we can show ads before showing banner
            if (AdConfig.adsEnabled &&
                isNetworkAvailable(this) &&
                AdConsentHelper.getInstance(this).canRequestAds()
            ) {
                binding.banner.showView()
            } else {
                binding.banner.hideView()
            }
        } else {
            binding.banner.hideView()
        }
    }

    /**
     * time is taken as milliseconds in decimal text, and null leaves the label unchanged.
     * Non-numeric text, or a value beyond Int range, makes toInt throw. Hours wrap at 24. For
     * example, "3725000" gives 3725 s, which is 1 h, 2 min and 5 s, shown as "01:02:05".
     */
    fun updateTimer(time: String?) {
        time?.let {
            val timeReal = time.toInt()
            val seconds = (timeReal / 1000) % 60
            val minutes = (timeReal / (1000 * 60)) % 60
            val hours = (timeReal / (1000 * 60 * 60)) % 24
            val formattedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            binding.tvTime.text = formattedTime
        }
    }

    fun pickVideo() {
        pickingVideo = true
        // skipNextAd is called before leaving for the picker. onResume pairs it with allowNextAd
        // on every return, including the first resume.
        AdsHelper.getInstance().skipNextAd(CreateNewVideoActivity::class.java)

        // The MIME filter limits the picker to video content.
        val mimeType = arrayOf("video/*")
        val intent = createPickIntent(mimeType)
        pickLauncher.launch(intent)
    }

    /**
     * Removing the listener stops the view tree from keeping callbacks into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        this
            .findViewById<View>(android.R.id.content)
            .viewTreeObserver
            .removeOnGlobalLayoutListener(keyboardListener)
    }

    override fun onResume() {
        super.onResume()
        AdsHelper.getInstance().allowNextAd(CreateNewVideoActivity::class.java)
    }
}
