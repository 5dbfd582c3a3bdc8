/*
 * Plays one saved video with ExoPlayer and shows overlay controls that hide after a delay.
 * setupViews reads the video and position from the Intent extras written by
 * MyVideoActivity.openDetail, builds the player, attaches it to the player view, prepares the file
 * and applies the saved sound setting. onCreate then attaches numbered click and touch listeners,
 * a player event listener and a volume slider listener. pausePlayback, onDestroy and the progress
 * runnable share the isPlaying, isPaused and savedPosition fields, and the "is_sound_my_video"
 * preference is read again on every resume.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.bootstrap.HiltActivityWrapper
import app.dispatch.ScreenAction
import app.preferences.CallPreferences
import app.ui.binding.ActivityMyVideoDetailBinding as MyVideoDetailBinding
import ui.myvideodetail.listener.VideoDetailBindingInflater
import app.ui2.MyVideoObserver
import app.videocall.setup.PlayerEventListener
import app.model.MyVideo
import ui.myvideodetail.listener.VideoDetailClickListener
import ui.myvideodetail.listener.VideoDetailSliderListener
import ui.myvideodetail.listener.VideoDetailTouchListener
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel
import java.io.File
import javax.inject.Inject

class MyVideoDetailActivity :
    HiltActivityWrapper<MyVideoDetailBinding>(7, VideoDetailBindingInflater) {
    // region Declarations
    @Inject
    lateinit var preferenceHelper: CallPreferences

    /**
     * Built in setupViews; setVolume checks isInitialized because it can run before that.
     */
    lateinit var player: ExoPlayer

    var isPaused: Boolean = false
    var soundEnabled: Boolean = true
    var isPlaying = false
    lateinit var video: MyVideo
    val viewModel: MyVideoViewModel by viewModels()
    lateinit var fileUri: Uri
    lateinit var contentUri: Uri
    var position: Int = 0
    var savedPosition: Long = 0
    var controlsVisible = false
    /**
     * Controls hide 3000 ms after the last touch.
     */
    val controlsHideDelay = 3000L
    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity, the main
     * thread, so its posted code can touch views.
     */
    val hideHandler = Handler()
    val progressHandler = Handler()
    val mediaItems: ArrayList<MyVideo> = arrayListOf()
    // endregion

    // region Lifecycle Functions

    override fun setupViews() {
        // If the extra is missing, casting null to MyVideo throws, so this screen needs the extra
        // from openDetail.
        video = intent.getSerializableExtra("myVideo") as MyVideo
        soundEnabled = preferenceHelper.prefs.getBoolean("is_sound_my_video", true)

        position = intent.getIntExtra("position", 0)
        Log.d("ntt", "MyVideo initView: $video")
        binding.tvName.text = video.name
        viewModel.myVideoLiveData.observe(this, MyVideoObserver(2, ScreenAction(this, 3)))
        // The player must exist before setUpMediaPlayer and setVolume below, since both use it.
        player = ExoPlayer.Builder(this).build()
        binding.playerView.player = player
        // The slider starts at 0 whatever the sound setting is.
        binding.seekBarVolume.value = 0F
        setUpMediaPlayer(video)
        setVolume(soundEnabled)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A view holds only one click listener, so the action 1 listener set on btnBack below replaces
        // this action 0 listener.
        binding.btnBack.setOnClickListener(VideoDetailClickListener(activity = this, action = 0))
        binding.playerView.setOnClickListener(VideoDetailClickListener(activity = this, action = 7))
        binding.btnPrevious.setOnTouchListener(VideoDetailTouchListener(activity = this, action = 0))
        binding.btnPlayPause.setOnTouchListener(VideoDetailTouchListener(activity = this, action = 1))
        binding.btnNext.setOnTouchListener(VideoDetailTouchListener(activity = this, action = 2))
        binding.llControl.setOnTouchListener(VideoDetailTouchListener(activity = this, action = 3))
        binding.llControlVideo.setOnTouchListener(VideoDetailTouchListener(activity = this, action = 4))
        binding.llShare.setOnTouchListener(VideoDetailTouchListener(activity = this, action = 5))
        binding.llDelete.setOnTouchListener(VideoDetailTouchListener(activity = this, action = 6))
        binding.btnPlayPause.setOnClickListener(VideoDetailClickListener(activity = this, action = 8))
        binding.btnBack.setOnClickListener(VideoDetailClickListener(activity = this, action = 1))
        binding.btnToggleVolume.setOnClickListener(VideoDetailClickListener(activity = this, action = 2))
        // The safe call adds no listener if no player is attached to the view at this point.
        binding.playerView.player?.addListener(PlayerEventListener(this, 3))
        binding.seekBarVolume.addOnChangeListener(VideoDetailSliderListener(this))

        // llDelete, llShare, btnPrevious and btnNext also carry touch listeners from above; a view
        // keeps one listener of each kind, so both stay set.
        binding.llDelete.setOnClickListener(VideoDetailClickListener(activity = this, action = 3))
        binding.llShare.setOnClickListener(VideoDetailClickListener(activity = this, action = 4))
        binding.btnPrevious.setOnClickListener(VideoDetailClickListener(activity = this, action = 5))
        binding.btnNext.setOnClickListener(VideoDetailClickListener(activity = this, action = 6))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs only when a player is attached: it stops and releases the player, cancels
        // progress updates and resets the flags and the play icon.
        val attachedPlayer = binding.playerView.player
        if (attachedPlayer != null) {
            attachedPlayer.stop()
            attachedPlayer.release()
            // Removes any pending progress update so it does not run after the player is released.
            progressHandler.removeCallbacks(progressRunnable)
            isPlaying = false
            isPaused = false
            binding.btnPlayPause.setImageResource(R.drawable.ic_play)
        }
    }

    override fun onResume() {
        super.onResume()
        soundEnabled = preferenceHelper.prefs.getBoolean("is_sound_my_video", true)
        setVolume(soundEnabled)
        com.nlbn.ads.util.AdsHelper.getInstance().enableAdResume()

    }

    /**
     * Each run updates the time labels once; it does not post itself again.
     */
    val progressRunnable = Runnable {
        updateProgress(this)
    }

    fun pausePlayback() {
        binding.btnPlayPause.setImageResource(R.drawable.ic_play)
        // A GLSurfaceView is paused as well, which stops its render thread.
        if (binding.playerView.videoSurfaceView is GLSurfaceView) {
            (binding.playerView.videoSurfaceView as GLSurfaceView).onPause()
        }
        isPaused = true
        isPlaying = false
        player.pause()
        // Read after pause(), so the saved position matches the frame where playback stopped.
        savedPosition = player.currentPosition
    }

    fun scheduleHide() {
        // Clearing earlier posts leaves only the newest hide pending, so touching once a second
        // keeps the controls up until 3 s after the last touch.
        hideHandler.removeCallbacksAndMessages(null)
        hideHandler.postDelayed({
            controlsVisible = false
            // INVISIBLE hides the panels but keeps their layout space.
            binding.llControlVideo.visibility = View.INVISIBLE
            binding.llControl.visibility = View.INVISIBLE
        }, controlsHideDelay)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun handleTouch(event: MotionEvent) {
        // Other actions, such as ACTION_CANCEL, change nothing.
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                binding.llControlVideo.visibility = View.VISIBLE
                binding.llControl.visibility = View.VISIBLE
                controlsVisible = true
                scheduleHide()
            }

            MotionEvent.ACTION_UP -> {
                // Lifting the finger fires llControlVideo's click handler, and the hide timer restarts after
                // it.
                binding.llControlVideo.performClick()
                scheduleHide()
            }
        }
    }

    fun setUpMediaPlayer(data: MyVideo) {
        binding.tvName.text = data.name
        // No existence check is made on the path before the Uris are built.
        val file = File(data.pathVideo)
        fileUri = Uri.fromFile(file)
        contentUri = FileProvider.getUriForFile(this, "${packageName}.provider", file)
        Log.d("ntt", "setUpMediaPlayer: $fileUri")
        val mediaItem: MediaItem = MediaItem.fromUri(fileUri)
        player.setMediaItem(mediaItem)
        // prepare() loads the media, but playback starts only when playWhenReady is true, which is
        // not set here.
        player.prepare()
    }

    fun setVolume(sound: Boolean) {
        if (::player.isInitialized) {
            // Volume 1f is full and 0f is muted, and the toggle icon is updated to match.
            if (sound) {
                player.volume = 1f
                binding.btnToggleVolume.setImageResource(R.drawable.ic_enable_volume)
            } else {
                player.volume = 0f
                binding.btnToggleVolume.setImageResource(R.drawable.ic_disable_volume)
            }
        }
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, MyVideoDetailActivity::class.java)

        fun updateProgress(activity: MyVideoDetailActivity) {
            val player = activity.binding.playerView.player
            // With no player attached, both times fall back to 0 and show as 00:00.
            val duration = player?.duration ?: 0L
            val position = player?.currentPosition ?: 0L

            activity.binding.tvTimeRunning.text = formatTime(position)
            activity.binding.tvDuration.text = formatTime(duration)
        }

        fun formatTime(milliseconds: Long): String {
            // Example: 125000 ms gives 125 % 60 = 5 seconds and 2 minutes, so "02:05". Hours are
            // dropped: 3725000 ms also gives "02:05".
            val seconds = (milliseconds / 1000).toInt() % 60
            val minutes = (milliseconds / 60000).toInt() % 60

            return String.format("%02d:%02d", minutes, seconds)
        }
    }
}
