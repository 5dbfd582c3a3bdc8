/*
 * Foreground service that records the screen and microphone audio to an MP4 in
 * Downloads/Fake_Call_Santa. onStartCommand posts the recording notification and turns the consent
 * result code and data intent into a MediaProjection. It sizes the video to fit the high-quality
 * camcorder profile, feeds a MediaRecorder surface into a mirrored virtual display and starts
 * recording. onDestroy stops the recorder, then releases the recorder, display and projection and
 * clears all three fields.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.service

import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import capture.RecordingSize
import channels.ChannelFactory
import com.google.android.gms.ads.internal.util.NotificationOutline
import com.brivatro.clause.christmas.prankcall.fakecall.R
import java.io.File
import java.io.IOException
import support.ScreenCaptureCallback

@Suppress("DEPRECATION")
class ScreenCaptureService : Service() {

    /**
     * Assigned in onCreate, which always runs before onStartCommand, so the lateinit is ready
     * there.
     */
    private lateinit var projectionManager: MediaProjectionManager
     /**
      * Created in onStartCommand, then released and set back to null together in onDestroy.
      */
     var mediaProjection: MediaProjection? = null
    var mediaRecorder: MediaRecorder? = null
    var virtualDisplay: VirtualDisplay? = null

    /**
     * Taken from the child extra; if that extra is missing, toString() on null makes the name the
     * text "null".
     */
    var fileName=""

    /**
     * Registered on the projection in onStartCommand, with this service passed to it.
     */
    private val projectionCallback = ScreenCaptureCallback(this)

    override fun onCreate() {
        super.onCreate()
        projectionManager =
            getSystemService(MediaProjectionManager::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("ntt", "onDestroy: ")
        // Cleanup runs only when a recorder was created. MediaRecorder.stop throws a
        // RuntimeException if recording never started or captured no data, so the exception is
        // caught and reset and release still run.
        if (mediaRecorder != null) {

            if (mediaRecorder != null) {
                try {
                    mediaRecorder!!.stop()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }

            }
            mediaRecorder?.reset()
            mediaRecorder?.release()

            virtualDisplay?.release()
            mediaProjection?.stop()

            mediaRecorder = null
            virtualDisplay = null
            mediaProjection = null
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a sticky restart, skips everything below, including
        // startForeground.
        if (intent != null) {
            // Notification channels exist only from API 26, so the recording channel is created
            // only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationOutline.prepare()
                val notificationChannel = ChannelFactory.createRecordingChannel()
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(notificationChannel)
            }
            val description = "Recording your screen and audio"
            val builder = NotificationCompat.Builder(this, "MediaProjectionServiceChannelWc")
            builder.setContentTitle("Screen Recording")
            builder.setContentText(description)
            builder.setSmallIcon(R.drawable.ic_noel_1)
            val notification = builder.build()
            // Going foreground before requesting the projection matters on newer Android versions,
            // which require a running foreground service for media projection.
            startForeground(1, notification)
            // The default 0 equals Activity.RESULT_CANCELED, so a missing extra skips recording
            // while the notification stays up.
            val resultCode = intent.getIntExtra("resultCode", 0)
            val data = intent.getParcelableExtra<Intent>("data")
            fileName=intent.getStringExtra("child").toString()
            if (resultCode == Activity.RESULT_OK && data != null) {
                mediaProjection = projectionManager.getMediaProjection(resultCode, data)
                mediaProjection?.registerCallback(projectionCallback, null)
                Log.d("ntt", "startScreenRecording: ")
                val metrics = DisplayMetrics()
                (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
                val screenWidth = metrics.widthPixels
                val screenHeight = metrics.heightPixels
                val density = metrics.densityDpi
                val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                // The profile's frame size caps the recording size. If the profile is null, both
                // caps become -1, which selects the uncapped branch, and the frame rate falls back
                // to 30.
                val profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
                val maxWidth = profile?.videoFrameWidth ?: -1
                val maxHeight = profile?.videoFrameHeight ?: -1
                val frameRate = profile?.videoFrameRate ?: 30
                // A 100 percent scale, so the scaled sizes equal the real screen size; 1080 stays
                // 1080.
                val scaledWidth = screenWidth * 100 / 100
                val scaledHeight = screenHeight * 100 / 100
                val maxSupportedSizes = if (maxWidth == -1 && maxHeight == -1) {

                    RecordingSize(scaledWidth, scaledHeight, frameRate, density)
                } else {
                    // The caps are swapped in portrait so they line up with the screen's axes; a
                    // 1920x1080 profile gives a 1080x1920 cap.
                    val maxSupportedWidth = if (isLandscape) maxWidth else maxHeight
                    val maxSupportedHeight = if (isLandscape) maxHeight else maxWidth
                    // The screen fits within both caps, so it is recorded at its own size.
                    if (maxSupportedWidth >= scaledWidth && maxSupportedHeight >= scaledHeight) {
                        RecordingSize(scaledWidth, scaledHeight, frameRate, density)
                    } else {
                        // The side that overshoots its cap the most is capped and the other is
                        // rescaled by the screen ratio. For example, 1080x2400 against a 1080x1920
                        // cap becomes 864x1920.
                        var finalWidth = maxSupportedWidth
                        var finalHeight = maxSupportedHeight
                        // Cross-multiplying compares the two aspect ratios without division.
                        // Integer division truncates the rescaled side, e.g. 1080*1920/2400 gives
                        // exactly 864.
                        if (scaledWidth * maxSupportedHeight < scaledHeight * maxSupportedWidth) {
                            finalWidth = scaledWidth * finalHeight / scaledHeight
                        } else {
                            finalHeight = scaledHeight * finalWidth / scaledWidth
                        }
                        RecordingSize(finalWidth, finalHeight, frameRate, density)
                    }

                }
                val finalWidth = maxSupportedSizes.width
                val finalHeight = maxSupportedSizes.height
                val finalDensity = maxSupportedSizes.density
                Log.e("MaxSupportedSizes --", "WIDTH = $finalWidth HEIGHT = $finalHeight")
                // MediaRecorder needs this order of calls: sources, then output format, then
                // encoders and video settings, then output file, then prepare, then start.
                mediaRecorder = MediaRecorder()
                mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
                mediaRecorder!!.setVideoSource(MediaRecorder.VideoSource.SURFACE)
                mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                mediaRecorder!!.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                mediaRecorder!!.setVideoSize(finalWidth, finalHeight)
                // The frame rate is fixed at 30; the profile's rate is stored only in
                // RecordingSize.
                mediaRecorder!!.setVideoFrameRate(30)
                // 8,000,000 bits per second.
                mediaRecorder!!.setVideoEncodingBitRate(8 * 1000 * 1000)
                val folder = recordingFolder()
                // mkdirs also creates any missing parent folders.
                if (!folder.exists()) folder.mkdirs()
                val videoFile = File(folder, fileName)
                mediaRecorder!!.setOutputFile(videoFile.absolutePath)
                try {
                    mediaRecorder!!.prepare()
                    // The recorder's surface exists only after prepare(), so the virtual display
                    // is created between prepare and start. AUTO_MIRROR copies the default display
                    // onto it.
                    virtualDisplay = mediaProjection?.createVirtualDisplay(
                        "ScreenCapture",
                        finalWidth,
                        finalHeight,
                        finalDensity,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mediaRecorder?.surface,
                        null,
                        null
                    )
                    mediaRecorder!!.start()
                    Log.e("TAG", "startScreenRecording: prepare")
                } catch (e: IOException) {
                    Log.e("TAG", "startScreenRecording: $e")
                    e.printStackTrace()
                }
            }
        }
        // START_STICKY asks the system to restart the service with a null intent after it is
        // killed, which the null check above handles.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        /** Downloads/Fake_Call_Santa, where the recordings are written. */
        fun recordingFolder() =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Fake_Call_Santa")
    }
}
