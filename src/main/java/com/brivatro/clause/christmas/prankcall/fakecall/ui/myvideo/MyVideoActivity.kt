/*
 * Shows the list screen for saved videos: it decides whether to load a banner ad, observes the
 * view model's video LiveData, and gives each button its own numbered click listener. The base
 * wrapper receives 6 and the binding inflater, and this class fills in its setupExtras and
 * setupViews hooks. openDetail passes the chosen video and its list position to
 * MyVideoDetailActivity under the keys that activity reads back, and onResume turns ad resume back
 * on each time the screen returns.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import config.AdConfig
import banner.BannerAdConfig
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.bootstrap.HiltActivityWrapper
import app.dispatch.ScreenAction
import app.language.PermissionChecker
import app.preferences.CallPreferences
import app.ui.binding.ActivityMyVideoBinding
import app.ui2.MyVideoObserver
import app.videocall.MyVideoAdapter
import app.videocall.MyVideoClickListener
import com.brivatro.clause.christmas.prankcall.fakecall.app.videocall.MyVideoContract
import app.model.MyVideo
import app.videocall.MyVideoBindingInflater
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail.MyVideoDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel
import javax.inject.Inject
import utils.ServiceUtils

class MyVideoActivity :
    HiltActivityWrapper<ActivityMyVideoBinding>(6, MyVideoBindingInflater), MyVideoContract {

    @Inject
    lateinit var preferenceHelper: CallPreferences
    lateinit var adapter: MyVideoAdapter
    /**
     * Starts empty; nothing in this file adds items to it.
     */
    val videoList: ArrayList<MyVideo> = arrayListOf()

    /**
     * Checks the lateinit adapter without reading it, because reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    fun isAdapterReady() = this::adapter.isInitialized
    val viewModel: MyVideoViewModel by viewModels()

    override fun setupExtras() {
        // The banner shows only when all three hold: consent allows ad requests, the device is
        // online, and ads are enabled; if any fails, the banner is set to GONE so it takes no
        // layout space.
        if (AdConsentHelper.getInstance(this).canRequestAds() && ServiceUtils.isOnline(this) && AdConfig.adsEnabled) {
            binding.banner.visibility = View.VISIBLE
            val bannerConfig = BannerAdConfig()
            bannerConfig.name = getString(R.string.banner)
            bannerConfig.style = 2
            // The banner container and the shimmer placeholder are found by id and passed in
            // together with the named config.
            AdsHelper.getInstance()
                .loadBanner(this, findViewById<ViewGroup>(R.id.banner), findViewById<ViewGroup>(R.id.shimmer), bannerConfig)
        } else {
            binding.banner.visibility = View.GONE
        }
    }

    override fun setupViews() {
        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // screen is started and is removed on destroy.
        viewModel.myVideoLiveData.observe(this, MyVideoObserver(1, ScreenAction(this, 2)))
    }

    override fun openDetail(myVideo: MyVideo, pos: Int) {
        val bundle = Bundle()
        // The keys "myVideo" and "position" must match what MyVideoDetailActivity.setupViews
        // reads; MyVideo goes in as a Serializable.
        bundle.putSerializable("myVideo", myVideo)
        val intent = MyVideoDetailActivity.newIntent(this)
        intent.putExtra("position", pos)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission request runs only when AdConfig.permissionHelper is null.
        if (AdConfig.permissionHelper == null) {
            PermissionChecker.request(this)
        }
        // Each view gets its own action number from 0 to 7.
        binding.btnBack.setOnClickListener(MyVideoClickListener(activity = this, action = 0))
        binding.btnCheck.setOnClickListener(MyVideoClickListener(activity = this, action = 1))
        binding.btnClose.setOnClickListener(MyVideoClickListener(activity = this, action = 2))
        binding.btnSelectAll.setOnClickListener(MyVideoClickListener(activity = this, action = 3))
        binding.btnDeSelectAll.setOnClickListener(MyVideoClickListener(activity = this, action = 4))
        binding.btnDelete.setOnClickListener(MyVideoClickListener(activity = this, action = 5))
        binding.btnShare.setOnClickListener(MyVideoClickListener(activity = this, action = 6))
        binding.llSample.setOnClickListener(MyVideoClickListener(activity = this, action = 7))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Called on every return to the foreground, not only the first.
        AdsHelper.getInstance().enableAdResume()

    }

    companion object
}
