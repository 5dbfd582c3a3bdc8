/*
 * Runs a simulated incoming call screen. initView loads a Video, either from the intent extra or
 * the saved preference, and prepares a looping ExoPlayer for it. It loads the avatar and
 * background images, then starts the ringtone, vibration and flashlight as the preferences allow,
 * plus a ring timer that closes the screen if nobody answers. startCall, reached from a button
 * listener or from an approved screen cast result, stops the ringing and cancels the timer before
 * switching to the in-call layout and playing the video. onDestroy releases the players, stops the
 * ringing helpers and stops VideoCallService if it is running.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.voicecall

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.bootstrap.HiltActivityWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.service.VideoCallService
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityVoiceCallDetailBinding
import utils.ServiceUtils
import app.model.Video
import app.preferences.CallPreferences
import transform.BackgroundTransformation
import app.ads.cache.TorchController
import app.ads.cache.AudioCacheHolder
import vibration.CallTask
import app.voicecall.VoiceCallDetailClickListener
import java.io.File
import java.io.Serializable
import javax.inject.Inject

@AndroidEntryPoint
class VoiceCallDetailActivity : HiltActivityWrapper<ActivityVoiceCallDetailBinding>(16, ActivityVoiceCallDetailBinding::inflate) {
    /**
     * Injected by Hilt. It is read for the saved video and the three ringing switches, and written
     * for the in-call flag.
     */
    @Inject
    lateinit var preferenceHelper: CallPreferences
    private val viewModel: MyVideoViewModel by viewModels()
    /**
     * Both helpers are created in initView and stay null until then, which is why other methods
     * reach them with safe calls.
     */
    var vibrationManager: CallTask? = null
    var flashLightManager: TorchController? = null
    lateinit var mediaPlayer: MediaPlayer
    private var video: Video? = null
    var isVibrationEnabled = false
    private var isSoundEnabled = false
    var isFlashlightEnabled = false
    /**
     * Posts ringRunnable. Because it is created with the constructing thread's looper, its ticks
     * run on the main thread.
     */
    val handler = Handler()
    /**
     * Counts ringRunnable ticks. Once the count reaches retryLimit, the unanswered screen finishes
     * itself.
     */
    private var ringCount = 0
    private val retryLimit = 3
    private val screenCastRequestCode = 1


    lateinit var player: ExoPlayer
    private lateinit var mediaItem: MediaItem

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only screenCastRequestCode is handled here, and any other request code is ignored.
        when (requestCode) {
            screenCastRequestCode -> screencast(resultCode)
        }
    }

    /**
     * RESULT_OK answers the call just like accepting it. Any other result, including a cancel,
     * leaves the ringing screen up and shows a toast.
     */
    private fun screencast(resultCode: Int) = if (resultCode == Activity.RESULT_OK) {
        startCall()
    } else {
        Toast.makeText(this, getString(R.string.screen_cast_permission_denied), Toast.LENGTH_SHORT).show()
    }


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The index tells the shared listener which action a button runs. Home, shown once the
        // call has ended, shares action 3 (end the call and go home) with the mic button.
        binding.imgAccept.setOnClickListener(VoiceCallDetailClickListener(this, 0))
        binding.imgHangUp.setOnClickListener(VoiceCallDetailClickListener(this, 1))
        binding.imgDecline.setOnClickListener(VoiceCallDetailClickListener(this, 2))
        binding.imgMic.setOnClickListener(VoiceCallDetailClickListener(this, 3))
        binding.imgSpeaker.setOnClickListener(VoiceCallDetailClickListener(this, 4))
        binding.imgCamera.setOnClickListener(VoiceCallDetailClickListener(this, 5))
        binding.imgBack.setOnClickListener(VoiceCallDetailClickListener(this, 6))
        binding.btnHome.setOnClickListener(VoiceCallDetailClickListener(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the in-call flag so the saved state no longer reports a call once this screen is
        // gone.
        preferenceHelper.setInCall(false)
        com.nlbn.ads.util.AdsHelper.getInstance().enableAdResume()
        // These lateinit checks let onDestroy run even if initView never assigned the players.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.run {
                this.pause()
                mediaPlayer.stop()
                mediaPlayer.release()
            }
        }
        if (::player.isInitialized) player.release()
        // The helpers are only stopped when their switch was on, matching the only case in which
        // initView started them.
        if (isVibrationEnabled) {
            vibrationManager?.stop()
        }
        if (isFlashlightEnabled) {
            flashLightManager?.stop()
        }
        if (ServiceUtils.isServiceRunning(this, VideoCallService::class.java)) {
            stopService(Intent(this, VideoCallService::class.java))
        }
        // Removing the timeout here keeps a pending tick from calling finish on an already
        // destroyed activity.
        handler.removeCallbacks(ringRunnable)
    }

    override fun initView() {
        // From O_MR1 on, the activity methods show the screen over the lock screen and wake it.
        // Older versions get the same effect from window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
            )
        }

        Log.d("ntt", "VideoCallDetail initView: ")
        // A missing extra, or one that is not a Video, falls back to the current video saved in
        // preferences.
        if (intent.hasExtra("video")) {
            val serializableExtra: Serializable? = intent.getSerializableExtra("video")
            video = if (serializableExtra != null && serializableExtra is Video) {
                serializableExtra
            } else {
                preferenceHelper.getCurrentVideo()
            }
        } else {
            video = preferenceHelper.getCurrentVideo()
        }
        player = ExoPlayer.Builder(this).build()
        // Repeating all items loops the single clip, so the video keeps replaying for as long as
        // the call lasts.
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        // Type 1 first looks for a downloaded file named after the video in
        // Downloads/CallSanta194/Video, creating that folder if it is absent, and streams uriVideo
        // only when no such file exists. Other types always stream uriVideo. Every branch sets
        // mediaItem before prepareSource, which reads it.
        if (video!!.type == 1) {
            val videoName = video!!.name
            val videoDirectory = File(Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DOWNLOADS + "/CallSanta194/Video/")
            if (!videoDirectory.exists()) {
                videoDirectory.mkdirs()
            }
            val filePath = "$videoDirectory/$videoName"
            if (File(filePath).exists()) {
                binding.playerView.player = player
                mediaItem = MediaItem.fromUri(filePath)
                prepareSource()
            } else {
                binding.playerView.player = player
                mediaItem = MediaItem.fromUri(Uri.parse(video?.uriVideo))
                prepareSource()
            }
        } else {
            binding.playerView.player = player
            mediaItem = MediaItem.fromUri(Uri.parse(video?.uriVideo))
            prepareSource()
        }
        binding.tvName.text = video?.name
        val surfaceView: SurfaceView = findViewById(R.id.surfaceView)
        // For type 1, uriImage holds an id that getNoelImageRes maps to a bundled drawable. For
        // other types it is parsed as a URI.
        if (video?.type == 1) {
            Glide.with(binding.imgAvatar).load(getNoelImageRes(video!!.uriImage)).into(binding.imgAvatar)
        } else {
            Glide.with(binding.imgAvatar).load(Uri.parse(video?.uriImage)).into(binding.imgAvatar)
        }
        if (video?.type == 1) {
            Glide.with(this).load(getNoelImageRes(video!!.uriImage))
                .apply(RequestOptions.bitmapTransform(BackgroundTransformation()))
                .into(binding.imgBackground)
        } else {
            Glide.with(this).load(Uri.parse(video?.uriImage))
                .apply(RequestOptions.bitmapTransform(BackgroundTransformation()))
                .into(binding.imgBackground)
        }

        // Each switch defaults to true, so a device with nothing stored rings with sound,
        // vibration and flashlight.
        isVibrationEnabled = preferenceHelper.prefs.getBoolean("is_vibration", true)
        isSoundEnabled = preferenceHelper.prefs.getBoolean("is_sound", true)
        isFlashlightEnabled = preferenceHelper.prefs.getBoolean("is_flashlight", true)

        vibrationManager = CallTask(this)
        flashLightManager = TorchController(this)

        mediaPlayer = MediaPlayer.create(this, R.raw.raw_merry_christmas)
        // The ringtone loops until startCall or onDestroy stops it.
        if (isSoundEnabled && mediaPlayer != null) {
            mediaPlayer.run {
                this.isLooping = true
                mediaPlayer.start()
            }
        }
        if (isVibrationEnabled) {
            // Setting isRunning before posting keeps a repeat of this step from posting the
            // vibration runnable a second time.
            vibrationManager?.let {
                if (!it.isRunning) {
                    it.isRunning = true
                    it.handler.post(it.runnable)
                }
            }
        }
        if (isFlashlightEnabled) {
            flashLightManager?.let {
                if (!it.isRunning) {
                    it.isRunning = true
                    // Each blink step of the flashlight is spaced 1000 ms apart while ringing.
                    it.blinkInterval = 1000L
                    it.handler.post(it.blinkRunnable)
                }
            }
        }
        // The first tick runs at once and moves ringCount from 0 to 1, then to 2 at 1 s and to 3
        // at 2 s. The tick at 3 s finds 3 ≥ retryLimit and finishes, so an unanswered call closes
        // after about three seconds.
        handler.post(ringRunnable)
    }


    /**
     * Needs the player built in initView. The lateinit player is used here without a check.
     */
    fun startCall() {
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.run {
                this.pause()
                mediaPlayer.stop()
            }
        }
        // Ringing is silenced and the timeout cancelled before the layout changes, so an answered
        // call is never closed by ringRunnable.
        if (isVibrationEnabled) vibrationManager?.stop()
        if (isFlashlightEnabled) flashLightManager?.stop()
        handler.removeCallbacks(ringRunnable)
        binding.tvName.visibility = View.GONE
        binding.tvIncomingCall.visibility = View.GONE
        binding.imgAccept.visibility = View.GONE
        binding.imgDecline.visibility = View.GONE
        binding.layoutCalling.visibility = View.VISIBLE
        binding.chronometer.visibility = View.VISIBLE
        // Setting the base to the current elapsed time makes the chronometer count from 00:00 at
        // the moment the call is answered.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        binding.chronometer.base = elapsedRealtime
        binding.chronometer.start()
        // The source was prepared in initView, so play starts the already loaded video.
        player.play()
    }


    /**
     * Wraps the shared data source factory from AudioCacheHolder in a progressive media source for
     * the current mediaItem. It must run after mediaItem is assigned.
     */
    private fun prepareSource() {
        val dataSourceFactory = AudioCacheHolder.getInstance(this).dataSourceFactory
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
        player.setMediaSource(mediaSource)
        player.prepare()
    }


    /**
     * Each run either finishes the activity or counts one more tick and reposts itself one second
     * later. Removing it from handler is the only way to stop it early.
     */
    private val ringRunnable: Runnable = object : Runnable {
        override fun run() {
            if (ringCount >= retryLimit) {
                finish()
                return
            }
            ringCount++
            handler.postDelayed(this, 1000L)
        }
    }

    /**
     * Maps ids "2" to "10" to their drawables, so "7" gives ic_grinch. Any other id, such as "1",
     * falls to ic_noel_1.
     */
    private fun getNoelImageRes(noelId: String): Int {
        return when (noelId) {
            "2" -> R.drawable.ic_noel_2
            "3" -> R.drawable.ic_noel_3
            "4" -> R.drawable.ic_noel_4
            "5" -> R.drawable.ic_frogen_dance
            "6" -> R.drawable.ic_frogen
            "7" -> R.drawable.ic_grinch
            "8" -> R.drawable.ic_mrs_claus
            "9" -> R.drawable.ic_the_witch
            "10" -> R.drawable.ic_the_witch_2
            else -> R.drawable.ic_noel_1
        }
    }

    // The ring timeout as VoiceCallDetailClickListener reaches it
    val stopRunnable: Runnable get() = ringRunnable

}
