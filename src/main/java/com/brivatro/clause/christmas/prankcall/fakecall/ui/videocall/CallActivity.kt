/*
 * Lists videos for fake video calls and opens the one the user picks. setupData builds the
 * CallVideoAdapter that setupExtras and setupListeners later use, and the list follows
 * VideoViewModel.videoLiveData. setupExtras may show a rating prompt, and it checks permissions
 * when no ad unit is set. A picked video goes through checkAdThenLaunch. That method either shows
 * an interstitial, giving VideoAdCallback the time, the activity and the video, or goes straight
 * to launchVideo, which routes by video.type.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall

import adcallback.VideoAdCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.bootstrap.HiltActivityWrapper
import com.nlbn.ads.util.AdConsentHelper
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.model.Video
import com.brivatro.clause.christmas.prankcall.fakecall.ui.createnew.CreateNewVideoActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup.VideoCallSetupActivity
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityVideoCallBinding
import javax.inject.Inject
import app.language.PermissionChecker
import app.preferences.CallPreferences
import com.brivatro.clause.christmas.prankcall.fakecall.app.dialogs.RatingDialog
import utils.ServiceUtils as NetworkUtils
import videocall.ui.VideoAdapter as CallVideoAdapter
import videocall.ui.VideoCallBindingInflater
import videocall.OnVideoItemListener
import videocall.ui.VideoCallClickListener

@AndroidEntryPoint
class CallActivity : HiltActivityWrapper<ActivityVideoCallBinding>(13, VideoCallBindingInflater),
    OnVideoItemListener {
    val viewModel: VideoViewModel by viewModels()
    @Inject
    lateinit var preferenceHelper: CallPreferences
    lateinit var adapter: CallVideoAdapter
    /**
     * Registering in a property initializer does it before the activity starts, as the Activity
     * Result API requires. The result callback is empty, so whatever CreateNewVideoActivity
     * returns is ignored.
     */
    val createVideoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    companion object {
        fun newInstance(context: Context) = Intent(context, CallActivity::class.java)
    }

    /**
     * Each button gets its own VideoCallClickListener, and the listeners are told apart only by
     * the index 0 to 5.
     */
    override fun setupAnimations() {
        binding.btnDelete.setOnClickListener(VideoCallClickListener(this, 0))
        binding.btnBack.setOnClickListener(VideoCallClickListener(this, 1))
        binding.btnClose.setOnClickListener(VideoCallClickListener(this, 2))
        binding.btnCheck.setOnClickListener(VideoCallClickListener(this, 3))
        binding.btnSelectAll.setOnClickListener(VideoCallClickListener(this, 4))
        binding.btnDeSelectAll.setOnClickListener(VideoCallClickListener(this, 5))
    }

    override fun setupExtras() {
        val countVideoCall = preferenceHelper.prefs.getInt("count_video_call", 0)
        val isRated = preferenceHelper.prefs.getBoolean("is_rated", false)
        // Ask for a rating at a count of 1, 4 or 7 until the app has been rated. The set-up screen
        // counts each call; a prompt shown counts once more, so a revisit skips it
        if (!isRated && (countVideoCall == 1 || countVideoCall == 4 || countVideoCall == 7)) {
            // isShow stays true while the rating dialog is up; both callbacks clear it and redraw
            // the list.
            adapter.isShow = true
            adapter.notifyDataSetChanged()
            RatingDialog.showRatingDialog(supportFragmentManager, {
                adapter.isShow = false
                adapter.notifyDataSetChanged()
            }, {
                adapter.isShow = false
                adapter.notifyDataSetChanged()
            })
            preferenceHelper.incrementVideoCallCount()
        }
        if (AdConfig.adUnitId == null) {
            PermissionChecker.checkPermissions(this)
        }
    }

    override fun setupData() {
        adapter = CallVideoAdapter(this, this)
        binding.rcvVideoCall.adapter = adapter
    }

    override fun setupListeners() {
        // The LiveData value is cast unchecked to a nullable List<Video>. The observer is tied to
        // this activity's lifecycle, so updates stop once the activity is destroyed.
        viewModel.videoLiveData.observe(this, Observer { videos ->
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(videos as List<Video>?)
        })
    }

    override fun checkAdThenLaunch(video: Video) {
        val currentTimeMillis = System.currentTimeMillis()
        // Interstitials are shown at most once every 15 seconds
        if (currentTimeMillis - AdConfig.lastAdShownTime < 15000L) {
            launchVideo(video)
        } else {
            // An ad is shown only when consent was given, a network is available,
            // preferenceHelper.isCall() is false and AdConfig.remoteConfig is true. If any one of
            // these fails, the video opens without an ad.
            if (AdConsentHelper.getInstance(this).hasConsentGiven() && NetworkUtils.isNetworkAvailable(this) && !preferenceHelper.isCall() && AdConfig.remoteConfig) {
                AdsHelper.getInstance().isAdEnabled = false
                AdsHelper.getInstance().showAd(
                    this,
                    AdConfig.adUnitId,
                    VideoAdCallback(currentTimeMillis, this, video, 1)
                )
            } else {
                launchVideo(video)
            }
        }
    }

    fun launchVideo(video: Video) {
        // Type 0 starts CreateNewVideoActivity through the launcher. Type 1 needs a network and
        // otherwise only shows a toast. Every other type opens the set-up screen with no network
        // check.
        if (video.type == 0) {
            createVideoLauncher.launch(Intent(this, CreateNewVideoActivity::class.java))
        } else if (video.type == 1) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                val bundle = Bundle()
                // The set-up screen receives the video as a serializable extra under the key
                // "video".
                bundle.putSerializable("video", video)
                val intent = VideoCallSetupActivity.createIntent(this)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                Toast.makeText(this, R.string.string_please_check_your_network_connection_to_experience_more_features, Toast.LENGTH_SHORT).show()
            }
        } else {
            val bundle = Bundle()
            bundle.putSerializable("video", video)
            val intent = VideoCallSetupActivity.createIntent(this)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}
