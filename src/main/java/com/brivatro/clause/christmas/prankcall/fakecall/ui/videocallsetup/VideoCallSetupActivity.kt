/*
 * Sets up a looping video preview for a fake video call, with a choice of five delays and an
 * optional banner ad. setupViews reads a Video from the launching intent and builds an ExoPlayer
 * that plays it in the player view. For type 1 videos it plays a file in a Downloads subfolder; if
 * that file is missing, it disables the controls, shows a loading layout and fetches the file with
 * OkHttp. Other types stream straight from the video's URI. The player field is shared across
 * lifecycle callbacks: onStop pauses it and sets resumePlayback, onResume restarts it, and
 * onDestroy releases it.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup

import app.preferences.CallPreferences
import banner.BannerAdConfig
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.DelaySelectedListener
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import app.bootstrap.HiltActivityWrapper
import app.ads.cache.AudioCacheHolder
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import config.AdConfig
import app.ui.binding.ActivityVideoCallSetupBinding as VideoCallSetupBinding
import app.videocall.setup.VideoCallSetupBindingInflater
import app.model.Video
import network.DownloadCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import ui.permission.callbacks.SettingsDialogClickListener
import app.videocall.setup.VideoItem as DelayOption
import app.videocall.setup.DownloadResultHandler
import app.videocall.setup.VideoItemAdapter as DropDownListAdapter
import app.videocall.setup.PlayerEventListener
import setup.VideoCallClickListener
import utils.isNetworkAvailable
import utils.show
import java.io.File

/**
 * The base class receives the value 15 and an inflater that builds the view binding; setupViews
 * overrides one of its hooks.
 */
class VideoCallSetupActivity :
    HiltActivityWrapper<VideoCallSetupBinding>(15, VideoCallSetupBindingInflater) {

    /**
     * Starts at 1, the same index setupViews selects in the delay spinner.
     */
    var selectedDelay = 1
    lateinit var preferenceHelper: CallPreferences
    /**
     * Only permission results carrying this code open the go-to-settings dialog in
     * onRequestPermissionsResult.
     */
    private val permissionRequestCode = 4
    /**
     * Set to true only when onStop paused a player that was actually playing; onResume clears it
     * after calling play().
     */
    private var resumePlayback = false
    lateinit var video: Video
    /**
     * Assigned in setupViews; onStop and onDestroy check isInitialized, because touching an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var player: ExoPlayer
    lateinit var mediaItem : MediaItem
    lateinit var dropDownListAdapter: DropDownListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each button gets its own listener, built with the activity and a distinct index (0, 1 or
        // 2).
        binding.btnCall.setOnClickListener(VideoCallClickListener(this,0))
        binding.btnBack.setOnClickListener(VideoCallClickListener(this,1))
        binding.btnDone.setOnClickListener(VideoCallClickListener(this,2))
    }

    private var isAudioEnabled = true
    private var isVideoEnabled = true
    /**
     * True only when the intent has a "video" extra and that extra is a Video.
     */
    private var hasVideoExtra:Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // Release the player if it was created
        if (this::player.isInitialized){
            player.pause()
            player.stop()
            player.release()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reacts only to this request code and a denial of the first permission; an empty
        // grantResults array is ignored.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            val alertDialog = AlertDialog.Builder(this).create()
            // The dialog cannot be cancelled, so the settings button is the only way to close it.
            alertDialog.setCancelable(false)
            val message = getString(R.string.string_you_need_to_enable_permission_to_use_this_features);
            alertDialog.setMessage(message)
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE, getString(R.string.go_to_setting),
                SettingsDialogClickListener(this, alertDialog, 2)
            )
            alertDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // player is already initialized here, because resumePlayback becomes true only inside
        // onStop's isInitialized branch.
        if (resumePlayback){
            player.play()
            resumePlayback = false
        }
        AdsHelper.getInstance().enableAdResume()
    }

    override fun onStop() {
        super.onStop()
        if (this::player.isInitialized) {
            // Playing means ready, playWhenReady set and no suppression reason. A player the user
            // paused has playWhenReady false, so nothing is recorded and it stays paused on
            // return.
            val willPlay: Boolean =
                player.playbackState == Player.STATE_READY && player.playWhenReady
            var isPlayingNow = false
            if (willPlay) {
                isPlayingNow = player.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE
            }
            if (isPlayingNow) {
                player.pause()
                resumePlayback = true
            }
        }
    }

    @OptIn(UnstableApi::class)
    override fun setupViews() {
        var checkDownloadFile :Boolean
        video = intent.getSerializableExtra("video") as Video
        // video is already assigned by the cast above; this branch only decides hasVideoExtra.
        if (intent.hasExtra("video")){
            val videoItem = intent.getSerializableExtra("video")
            if (videoItem != null && videoItem is Video ){
                video = videoItem
                hasVideoExtra = true
            }else{
                hasVideoExtra = false
            }
        }else{
            hasVideoExtra = false
        }

        binding.tvTitle.isSelected = true
        binding.tvVideoName.text = video.name

        player = ExoPlayer.Builder(this).build()
        // REPEAT_MODE_ALL loops the single item for as long as the screen is open.
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        // Type 1 videos are files named after video.name in the Downloads subfolder; any other
        // type is streamed from uriVideo.
        if (video.type == 1){
            var fileName = video.name
            val videoDirectory =  File(
                "${Environment.getExternalStorageDirectory().path}/${Environment.DIRECTORY_DOWNLOADS}/CallSanta194/Video/"
            )
            if (!videoDirectory.exists()) {
                // mkdirs also creates any missing parent folders. Its boolean result is not
                // checked.
                videoDirectory.mkdirs()
            }
            val filePath = "${videoDirectory}/$fileName"

            if (File(filePath).exists()) {
                Log.d("ntt", "initView: checkDownloadFile: true")
                binding.playerView.player = player
                mediaItem = MediaItem.fromUri(filePath)
                // The same cache-backed data source factory serves local files and remote URIs.
                // ProgressiveMediaSource with the default extractors handles single-file media.
                val dataSourceFactory = AudioCacheHolder.getDefaultCacheConfig(this).dataSourceFactory
                val extractorsFactory = DefaultExtractorsFactory()
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory,extractorsFactory)
                    .createMediaSource(mediaItem)
                player.setMediaSource(mediaSource)
                player.prepare()
                // This path passes index 1; the other two paths pass 0 and 2, so the listener can
                // tell which setup path started playback.
                binding.playerView.player?.addListener(PlayerEventListener(this,1))
                player.play()
            }else{
                checkDownloadFile = false
                Log.d("ntt", "initView: checkDownloadFile: $checkDownloadFile")
                binding.layoutPreview.visibility = View.GONE
                // The preview is replaced by the loading layout. Call, done and the delay spinner
                // stay disabled so no call can start before the file exists.
                binding.layoutLoading.layoutLoad.visibility = View.VISIBLE

                binding.btnCall.isEnabled = false
                binding.btnDone.isEnabled = false
                binding.spinnerDelay.isEnabled = false
                val fileToDownload =  video.uriVideo
                val videoDirectory =  File(
                    "${Environment.getExternalStorageDirectory().path}/${Environment.DIRECTORY_DOWNLOADS}/CallSanta194/Video/"
                )
                if (!videoDirectory.exists()) {
                    videoDirectory.mkdirs()
                }

                var fileName = video.name
                val filePath = "${videoDirectory}/$fileName"
                if (!File(filePath).exists()) {
                    // Download the video into the local directory
                    val filePathInLocalDirectory = "${videoDirectory}/$fileName"
                    // The handler and the DownloadCallback get the same local path, so the
                    // callback's result is reported against that file.
                    val resultHandler = DownloadResultHandler(0,this,filePathInLocalDirectory)
                    val client = OkHttpClient()
                    val request: Request = Request.Builder()
                        .url(fileToDownload)
                        .build()
                    val call = client.newCall(request)
                    // enqueue runs the request on OkHttp's background threads. setupViews
                    // therefore goes straight on to the spinner and ad setup without waiting.
                    call.enqueue(DownloadCallback(resultHandler,filePathInLocalDirectory))
                } else{
                    binding.layoutLoading.layoutLoad.show()
                    mediaItem = MediaItem.fromUri(filePath)
                    val dataSourceFactory = AudioCacheHolder.getDefaultCacheConfig(this).dataSourceFactory
                    val extractorsFactory = DefaultExtractorsFactory()
                    val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory,extractorsFactory)
                        .createMediaSource(mediaItem)
                    Log.d("dncCall", "downloadFile: mediaItem: $mediaItem" )
                    Log.d("dncCall", "downloadFile: mediaSource: $mediaSource" )

                    player.setMediaSource(mediaSource)
                    player.prepare()
                    binding.playerView.player = player
                    binding.playerView.player?.addListener(PlayerEventListener(this,0))
                    binding.playerView.player = player
                    player.play()
                }
            }
        }else{
            binding.playerView.player = player
            mediaItem = MediaItem.fromUri(Uri.parse(video.uriVideo))
            val dataSourceFactory = AudioCacheHolder.getDefaultCacheConfig(this).dataSourceFactory
            val extractorsFactory = DefaultExtractorsFactory()
            val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory,extractorsFactory)
            val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
            player.setMediaSource(mediaSource)
            player.prepare()
            binding.playerView.player?.addListener(PlayerEventListener(this,2))
            player.play()

        }

        // Delay options for the spinner
        val dataList = mutableListOf<DelayOption>()
        // Indices follow the order of insertion: 0 string_off, 1 string_5s, 2 string_15s, 3
        // string_30s and 4 string_1m.
        dataList.add(DelayOption(getString(R.string.string_off)))
        dataList.add(DelayOption(getString(R.string.string_5s)))
        dataList.add(DelayOption(getString(R.string.string_15s)))
        dataList.add(DelayOption(getString(R.string.string_30s)))
        dataList.add(DelayOption(getString(R.string.string_1m)))

        dropDownListAdapter = DropDownListAdapter(this, dataList)
        binding.spinnerDelay.adapter = dropDownListAdapter
        binding.spinnerDelay.onItemSelectedListener =  DelaySelectedListener(this,4)
        // Setting index 1 on both the spinner and the adapter's selectedPosition keeps the
        // highlighted row in step with the selection. notifyDataSetChanged then redraws the rows.
        binding.spinnerDelay.setSelection(1)
        dropDownListAdapter.selectedPosition = 1
        dropDownListAdapter.notifyDataSetChanged()


        //banner Ads
        if (AdConsentHelper.getInstance(this).canRequestAds() && isNetworkAvailable(this)) {
            if (AdConfig.showBanner) {
                binding.layoutBanner.visibility = View.VISIBLE
                val config = BannerAdConfig()
                config.adUnitId = getString(R.string.banner)
                config.bannerType = 2
                AdsHelper.getInstance().loadBanner(
                    this,
                    findViewById<ViewGroup>(R.id.banner),
                    findViewById<ViewGroup>(R.id.shimmer),
                    config
                )
            } else {
                binding.layoutBanner.visibility = View.GONE
            }
        } else {
            binding.layoutBanner.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The intent carries no extras. setupViews reads a Video from the "video" extra, so
         * callers must add it before starting the activity.
         */
        fun createIntent(context: Context) = Intent(context, VideoCallSetupActivity::class.java)
    }

}
