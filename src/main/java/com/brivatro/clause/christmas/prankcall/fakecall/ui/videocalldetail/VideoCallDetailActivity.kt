/*
 * Plays a fake incoming video call and can screen-record it. setupViews loads a Video from the
 * intent or from CallPreferences, prepares a looping ExoPlayer without playing it, draws the
 * caller images and starts ringtone, vibration and torch as the preferences allow. startCall stops
 * those alerts and plays the video. Recording runs checkPermissions, then startScreenCapture, then
 * the consent result, then startRecording, which hands off to ScreenCaptureService; saveRecording
 * later stores outputFile through the view model. The isScreenRecording flag ties these steps to
 * stopRecording and onDestroy, and CallDetailClickListener reaches the call's parts through the
 * public getters at the end.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.videocalldetail

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.service.ScreenCaptureService
import com.brivatro.clause.christmas.prankcall.fakecall.service.VideoCallService
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel
import app.ads.cache.AudioCacheHolder
import app.ads.cache.TorchController
import app.bootstrap.HiltActivityWrapper
import app.model.MyVideo
import app.model.Video
import app.preferences.CallPreferences
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivityVideoCallDetailBinding as VideoCallDetailBinding
import utils.ServiceUtils
import app.vibration.CallTask
import callDetail.CallDetailClickListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Everything here runs on the main thread. setupViews must have run before startCall,
 * saveRecording or getPlayer, because player, mediaProjectionManager and video are only assigned
 * there.
 */
class VideoCallDetailActivity : HiltActivityWrapper<VideoCallDetailBinding>(14, VideoCallDetailBinding::inflate) {
    companion object {
        const val DEFAULT_FLAG = 0
        const val REQUEST_CODE = 3

        /**
         * Maps a built-in video's uriImage id to a drawable. For example, "7" gives ic_grinch, and
         * any id outside "1".."10", such as "11", falls back to ic_noel_1.
         */
        fun getImageResource(id: String): Int {
            return when (id) {
                "1" -> R.drawable.ic_noel_1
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
    }

    private val viewModel: MyVideoViewModel by viewModels()
    /**
     * Assigned in setupViews; startScreenCapture relies on it for the consent intent.
     */
    lateinit var mediaProjectionManager: MediaProjectionManager
    lateinit var mediaItem: MediaItem
    /**
     * Set true as soon as consent is requested, before the user answers. The launcher callback
     * clears it on refusal, and saveRecording clears it after storing. onDestroy and stopRecording
     * save only while it is true.
     */
    private var isScreenRecording = false
    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. A refusal clears the flag that startScreenCapture set in
     * advance; a grant starts the recording.
     */
    private val screenCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            isScreenRecording = false
        } else {
            startRecording(result.resultCode, result.data)
        }
    }
    lateinit var player: ExoPlayer
    lateinit var outputFile: File
    /**
     * Built during construction on the main thread, so it posts to the main looper. Both runnable
     * and the listener (via getHandler) use it.
     */
    private val handler = Handler()
    private val requestCode = 3
    /**
     * Only onActivityResult compares against this.
     */
    private val screenCaptureRequestCode = 1
    private var counter = 0

    /**
     * Toggles btnCamera's selected state through its click listener. setupViews posts it once, and
     * onDestroy removes it if it is still pending.
     */
    private val runnable = Runnable {
        Log.d("ntt", "runnable: ")
        binding.btnCamera.performClick()
    }
    /**
     * Read in setupViews and onDestroy, so it must be set before either runs.
     */
    lateinit var preferenceHelper: CallPreferences

    /**
     * Used once the system may no longer show the permission prompt. Accept opens this app's
     * details page in Settings. Because the dialog is not cancelable, Back and outside touches do
     * not close it.
     */
    private fun showPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.string_permission))
            .setMessage(getString(R.string.string_permission))
            .setPositiveButton(getString(R.string.string_accept)) { _, _ ->
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:$packageName")
                )
                startActivity(intent)
            }
            .setCancelable(false)
        val dialog = builder.create()

        // Set on the builder after create(), so the shown dialog does not get this listener
        builder.setOnDismissListener {
            it.dismiss()
        }
        dialog.show()
    }

    /**
     * Chooses between the system prompt and the Settings dialog. A rationale is pending when one
     * of these permissions was denied before. If any of the four checks reports that, the dialog
     * is shown instead of the prompt.
     */
    private fun requestMediaPermissions() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.RECORD_AUDIO
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // The answer arrives under permissionRequestCode (200). Pressing record again
                // re-runs checkPermissions, which starts the capture once everything is granted.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,

                        ),
                    permissionRequestCode
                )
            }
            else{
                showPermissionDialog()
            }
        } else {
            // On API 33 and later, the rationale test still checks the two external-storage
            // permissions, while the request below asks for the READ_MEDIA ones.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.RECORD_AUDIO
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                    ), permissionRequestCode
                )
            }
            else{
                showPermissionDialog()
            }
        }
    }

    /**
     * Kept apart from requestCode (3) and screenCaptureRequestCode (1). It is initialized with the
     * object, so it is ready before any method runs.
     */
    private val permissionRequestCode = 200

    /**
     * Gate for the record button. Capture starts only if every permission for this API level is
     * granted: camera, microphone and the storage permissions on API 32 or lower, or the
     * READ_MEDIA ones on API 33 and later. Otherwise the permissions are requested.
     */
    private fun checkPermissions() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                    &&
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startScreenCapture()
            } else {
                // Ad resume is turned off before the permission flow leaves the activity.
                // onDestroy turns it back on.
                AdsHelper.getInstance().disableAdResume()
                requestMediaPermissions()
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_MEDIA_IMAGES
                ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_MEDIA_VIDEO
                ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_MEDIA_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startScreenCapture()
            } else {
                AdsHelper.getInstance().disableAdResume()
                requestMediaPermissions()
            }
        }
    }


    /**
     * Shows the system screen-capture consent. launch returns at once, so the flag and toast below
     * take effect while the consent is still open.
     */
    private fun startScreenCapture() {
        val captureIntent = mediaProjectionManager.createScreenCaptureIntent()
        screenCaptureLauncher.launch(captureIntent)

        isScreenRecording = true
        Toast.makeText(
            this@VideoCallDetailActivity,
            getString(R.string.string_start_recording),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Stores the finished recording as a MyVideo row, stamped with the current time in "HH:mm -
     * dd/MM/yyyy" form. Any exception is printed and swallowed, including reaching a lateinit
     * field that was never set, and in that case no row is inserted.
     */
    private fun saveRecording() {
        try {
            // Only stopped here: onDestroy still pauses and stops it, then releases it.
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            // Cleared before the insert, so a later stopRecording or onDestroy does not save
            // twice.
            isScreenRecording = false
            // A null video skips the insert, but the toast is still shown.
            video?.let {
                val calendar = Calendar.getInstance()
                val simpleDateFormat = SimpleDateFormat("HH:mm - dd/MM/yyyy", Locale.getDefault())
                val date = simpleDateFormat.format(calendar.time)
                // A built-in video (type 1) is tagged "path". Every other type keeps MyVideo's
                // default type. Both point pathVideo at the file that startRecording chose.
                when (it.type) {
                    1 -> {
                        val call = MyVideo(
                            name = it.name,
                            uriImage = it.uriImage,
                            pathVideo = outputFile.absolutePath,
                            date = date,
                            type = "path"
                        )
                        viewModel.insertMyVideo(call)
                    }

                    else -> {
                        val call = MyVideo(
                            name = it.name,
                            uriImage = it.uriImage,
                            pathVideo = outputFile.absolutePath,
                            date = date
                        )
                        viewModel.insertMyVideo(call)
                    }

                }

            }
            Toast.makeText(
                this,
                getString(R.string.string_video_save_in_download_folder),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Legacy callback. It only toasts when a result for request code 1 comes back not OK;
     * screenCaptureLauncher handles the real consent result.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == screenCaptureRequestCode) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(
                    this,
                    getString(R.string.screen_cast_permission_denied),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Listeners are wired after super.onCreate, which the binding access here relies on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnRecord.setOnClickListener {
            checkPermissions()
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnEndCall.setOnClickListener {
            finish()
        }
        // Mic, speaker, camera, switch-camera and message only flip their selected state. They
        // have no other effect on the call.
        binding.btnMic.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        binding.btnSpeaker.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        binding.btnCamera.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        binding.btnSwitchCamera.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        binding.btnMessage.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        // The ringing and ended states' controls, by CallDetailClickListener's actions
        binding.imgAccept.setOnClickListener { startCall() }
        binding.imgRecordVideo.setOnClickListener(CallDetailClickListener(0, this))
        binding.imgRecordAudio.setOnClickListener(CallDetailClickListener(1, this))
        binding.imgDecline.setOnClickListener(CallDetailClickListener(2, this))
        binding.btnHome.setOnClickListener(CallDetailClickListener(3, this))
        binding.imgStop.setOnClickListener(CallDetailClickListener(6, this))
    }

    /**
     * Accept: the ringtone, vibration and torch stop, the ringing views give way to the call's
     * (Santa's video, the controls and a chronometer from 00:00) and the video plays, looping.
     */
    fun startCall() {
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.pause()
            mediaPlayer.stop()
        }
        if (::vibrationTask.isInitialized && isVibration) vibrationTask.stopVibration()
        if (::flashLightManager.isInitialized && isFlashlight) flashLightManager.turnOffTorch()
        binding.run {
            listOf(llAccept, llDecline, tvName, tvCalling, imgAvatar, imgBackground).forEach { it.visibility = View.GONE }
            listOf(ctlVideo, playerView, llControlCall, viewChronometer).forEach { it.visibility = View.VISIBLE }
            viewChronometer.base = SystemClock.elapsedRealtime()
            viewChronometer.start()
        }
        player.play()
    }

    /**
     * Tears the call down. It clears the in-call preference and restores ad resume. An active
     * recording is saved and its service stopped. Both players are released, any enabled vibration
     * and torch are stopped, VideoCallService is stopped if it is running, and the pending
     * runnable is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        preferenceHelper.setCall(false)
        AdsHelper.getInstance().enableAdResume()
        // Saving comes first, while outputFile and video are still usable, and the capture service
        // is stopped after that.
        if (isScreenRecording) {
            saveRecording()
            stopService(Intent(this, ScreenCaptureService::class.java))
        }
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.pause()
            mediaPlayer.stop()
            mediaPlayer.release()
        }
        if (::player.isInitialized) player.release()
        // Only stopped when the matching preference was on, which mirrors the condition that
        // started them in setupViews.
        if (::vibrationTask.isInitialized && isVibration) {
            vibrationTask.stopVibration()
        }
        if (::flashLightManager.isInitialized && isFlashlight) {
            flashLightManager.turnOffTorch()
        }
        if (ServiceUtils.isServiceRunning(
                this@VideoCallDetailActivity,
                VideoCallService::class.java
            )
        ) {
            stopService(Intent(this@VideoCallDetailActivity, VideoCallService::class.java))
        }
        handler.removeCallbacks(runnable)
    }

    /**
     * Assigned in setupViews. The getters below return null for each of them until then.
     */
    lateinit var vibrationTask: CallTask
    lateinit var flashLightManager: TorchController
    lateinit var mediaPlayer: MediaPlayer
    private var video: Video? = null
    /**
     * Preference flags read once in setupViews; each defaults to true when it is unset.
     */
    private var isVibration = false
    private var isSound = false
    private var isFlashlight = false

    /**
     * Builds the ringing screen. It also lets the activity appear over the lock screen and turn
     * the screen on; before API 27 this is done with window flags instead of the two setters.
     */
    override fun setupViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }
        Log.d("ntt", "VideoCallDetail initView: ")
        // The extra is used only if it deserializes to a Video. Otherwise the saved video call is
        // read from preferences.
        video = if (intent.hasExtra("video")) {
            val serializableExtra = intent.getSerializableExtra("video")
            if (serializableExtra is Video) {
                serializableExtra
            } else {
                preferenceHelper.getSavedVideoCall()
            }
        } else {
            preferenceHelper.getSavedVideoCall()
        }
        player = ExoPlayer.Builder(this)
            .build().apply {
                repeatMode = Player.REPEAT_MODE_ALL
            }
        // Needs a non-null video from one of the two sources above; the !! throws if neither
        // yields one. For built-in videos, the Downloads/CallSanta194/Video folder is created here
        // if it is missing.
        if (video!!.type == 1) {
            val folder = Environment.getExternalStorageDirectory().path +
                    "/" + Environment.DIRECTORY_DOWNLOADS + "/CallSanta194/Video/"
            val myFolder = File(folder)
            if (!myFolder.exists()) myFolder.mkdirs()
        }
        binding.playerView.player = player
        // uriVideo is parsed into a progressive source that reads through AudioCacheHolder's data
        // source factory. prepare only buffers; startCall starts playback.
        mediaItem = MediaItem.fromUri(Uri.parse(video?.uriVideo))
        val mediaSourceFactory = ProgressiveMediaSource.Factory(
            AudioCacheHolder.getInstance(this).dataSourceFactory,
            DefaultExtractorsFactory()
        )
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
        player.setMediaSource(mediaSource)
        player.prepare()
        binding.tvName.text = video?.name
        val surfaceView = findViewById<SurfaceView>(R.id.surfaceView)
        mediaProjectionManager =
            getSystemService(MediaProjectionManager::class.java)
        // A type 1 video's uriImage is an id resolved by getImageResource, and any other type's is
        // parsed as a URI. The same rule picks the background here and the circle-cropped avatar
        // below.
        if (video?.type == 1) {
            Glide.with(binding.imgBackground)
                .load(getImageResource(video!!.uriImage))
                .into(binding.imgBackground)
        } else {
            Glide.with(binding.imgBackground)
                .load(Uri.parse(video?.uriImage))
                .into(binding.imgBackground)
        }
        if (video?.type == 1) {
            Glide.with(this)
                .load(getImageResource(video!!.uriImage))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.imgAvatar)
        } else {
            Glide.with(this)
                .load(Uri.parse(video?.uriImage))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.imgAvatar)
        }
        isVibration = preferenceHelper.prefs.getBoolean("is_vibration", true)
        isSound = preferenceHelper.prefs.getBoolean("is_sound", true)
        isFlashlight = preferenceHelper.prefs.getBoolean("is_flashlight", true)
        vibrationTask = CallTask(this@VideoCallDetailActivity)
        flashLightManager = TorchController(this)
        mediaPlayer = MediaPlayer.create(this, R.raw.raw_merry_christmas)

        if (isSound && mediaPlayer != null) {
            // Loops until onDestroy pauses, stops and releases it.
            mediaPlayer.isLooping = true
            mediaPlayer.start()
        }
        // The isRunning guard keeps a second post from starting a parallel vibration loop.
        // CallTask's own runnable runs it on CallTask's handler.
        if (isVibration && !vibrationTask.isRunning) {
            vibrationTask.isRunning = true
            vibrationTask.handler.post(vibrationTask.runnable)
        }
        // torchActive works the same way, guarding against a second loop. delayMillis is set to
        // 1000 before turnOffRunnable is first posted.
        if (isFlashlight && !flashLightManager.torchActive) {
            flashLightManager.torchActive = true
            flashLightManager.delayMillis = 1000L
            flashLightManager.handler.post(flashLightManager.turnOffRunnable)
        }
        // Posted last, so the camera toggle runs after this method returns.
        handler.post(runnable)
    }

    /** Records the screen into Downloads/Fake_Call_Santa; saveRecording stores outputFile. */
    private fun startRecording(resultCode: Int, data: Intent?) {
        // The name is the current time in milliseconds. outputFile is set before the service
        // starts so that saveRecording can store its absolute path.
        val child = "santa_call_${System.currentTimeMillis()}.mp4"
        outputFile = File(ScreenCaptureService.recordingFolder(), child)
        val intent = Intent(this, ScreenCaptureService::class.java)
            .putExtra("resultCode", resultCode).putExtra("data", data).putExtra("child", child)
        // The consent result code and data go to ScreenCaptureService together with the file name.
        // The service runs in the foreground, as media projection requires.
        ContextCompat.startForegroundService(this, intent)
    }

    // The call's parts as callDetail.CallDetailClickListener reaches them
    @JvmName("ringtoneOrNull")
    fun getMediaPlayer(): MediaPlayer? = if (::mediaPlayer.isInitialized) mediaPlayer else null

    /**
     * Returns null until setupViews has created it, so callers must handle null.
     */
    fun getCallTask(): CallTask? = if (::vibrationTask.isInitialized) vibrationTask else null

    /**
     * Reports the vibration preference, not whether vibration is running now.
     */
    fun getCallTaskActive() = isVibration

    fun getTorchController(): TorchController? =
        if (::flashLightManager.isInitialized) flashLightManager else null

    /**
     * Reports the flashlight preference, not whether the torch is on right now.
     */
    fun getTorchActive() = isFlashlight

    /**
     * The main-thread handler, together with the runnable below, so a caller can cancel or repost
     * the camera toggle.
     */
    fun getHandler() = handler

    fun getTimerRunnable() = runnable

    /**
     * The JVM name avoids a clash with getPlayer(), the getter Kotlin generates for the public
     * player property. The same holds for ringtoneOrNull and mediaPlayer. This getter is not
     * null-safe: it throws if called before setupViews.
     */
    @JvmName("videoPlayer")
    fun getPlayer(): ExoPlayer = player

    /**
     * Same path as the record button: the permission check first, then consent and capture.
     */
    fun requestPermissions() = checkPermissions()

    /**
     * Saves only while a recording is flagged. Because saveRecording clears the flag, a later
     * onDestroy does not save again and does not stop ScreenCaptureService.
     */
    fun stopRecording() {
        if (isScreenRecording) saveRecording()
    }
}
