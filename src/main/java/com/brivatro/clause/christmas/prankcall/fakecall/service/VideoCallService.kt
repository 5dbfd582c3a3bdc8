/*
 * Foreground service that stages a fake incoming video call. From the start intent it reads a
 * Video and a delay, and it saves the video as JSON under video_call. It builds a caller bitmap
 * from a bundled drawable or a content URI, then posts a high-priority full-screen notification
 * that opens MainActivity. A brief wake lock turns the screen on for the post, and a Timer then
 * runs CallNotificationTask with the intent after the delay. onDestroy calls setCall(false),
 * cancels the timer and leaves the foreground.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import channels.ChannelFactory
import com.google.android.gms.ads.internal.util.NotificationOutline
import com.google.gson.Gson
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.unity3d.services.core.device.reader.ForegroundCompat
import java.io.IOException
import java.util.Timer
import app.model.Video
import app.preferences.CallPreferences
import wallpaper.video.CallNotificationTask
import support.VideoCallServiceBase

class VideoCallService : VideoCallServiceBase() {
    /**
     * Held only around the notify call in onStartCommand.
     */
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * Created in onCreate and cancelled in onDestroy; a cancelled Timer throws if asked to
     * schedule again.
     */
    private lateinit var callTimer: Timer
    lateinit var notificationManager: NotificationManager
    private lateinit var notification: Notification
    lateinit var video: Video
    /**
     * Milliseconds to wait before CallNotificationTask runs.
     */
    private var delay: Long = 0
    var bitmap: Bitmap? = null
    lateinit var preferenceHelper: CallPreferences

    override fun onCreate() {
        super.onCreate()

        callTimer = Timer()
    }

    override fun onDestroy() {
        super.onDestroy()
        preferenceHelper.setCall(false)
        // purge drops cancelled tasks and cancel discards any pending call task, so none fires
        // after the service is destroyed.
        callTimer.purge()
        callTimer.cancel()
        Log.d("ntt", "onDestroy: Service")
        // Below API 24, stopForeground(true) leaves the foreground and also removes the
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ForegroundCompat.stopForegroundCompat(this)
        } else {
            stopForeground(true)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // defaultValue is 0, so a missing timer extra makes the task run at once.
            delay = intent.getLongExtra("timer", defaultValue.toLong())
            if (intent.hasExtra("video")) {
                (intent.getSerializableExtra("video") as? Video)?.let { vd ->
                    this.video = vd
                    // Gson turns the video into a JSON tree, and the tree's text is stored under
                    // video_call.
                    preferenceHelper.prefs.edit {
                        putString("video_call", Gson().toJsonTree(video).asJsonObject.toString())
                    }
                    // For type 1, uriImage is matched against the preset keys "1" to "10", and any
                    // other value falls back to ic_noel_1; other types treat uriImage as a content
                    // URI.
                    bitmap = if (video.type == 1) {
                        val drawable = when (video.uriImage) {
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
                        val imageDrawable = resources.getDrawable(drawable, null)
                        // A BitmapDrawable already wraps a bitmap, so that bitmap is reused
                        // without drawing.
                        if (imageDrawable is BitmapDrawable) {
                            imageDrawable.bitmap
                        } else {
                            // Render non-bitmap drawables onto a canvas of their intrinsic size
                            val bm = Bitmap.createBitmap(
                                imageDrawable.intrinsicWidth,
                                imageDrawable.intrinsicHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(bm)
                            imageDrawable.setBounds(0, 0, canvas.width, canvas.height)
                            imageDrawable.draw(canvas)
                            bm
                        }
                    } else {
                        // The file is opened read-only through the ContentResolver. An IOException
                        // leaves image null, so the notification gets no large icon.
                        val uri = Uri.parse(video.uriImage)
                        var image: Bitmap? = null
                        try {
                            val parcelFileDescriptor = contentResolver.openFileDescriptor(uri!!, "r")
                            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
                            image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                            parcelFileDescriptor.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // Scaled to 480 px wide with the aspect ratio kept; for example, 1200x1600
                        // becomes 480x640.
                        image?.let { bm ->
                            Bitmap.createScaledBitmap(bm, 480, (bm.height * 480) / bm.width, false)
                        }
                    }
                    val intentRoot = Intent(this, MainActivity::class.java)
                    // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 and
                    // above.
                    val pendingIntent = PendingIntent.getActivity(
                        this, 0, intentRoot, PendingIntent.FLAG_IMMUTABLE
                    )

                    notificationManager = getSystemService(NotificationManager::class.java)
                    // From API 26 a notification's importance comes from its channel, so the call
                    // channel is configured and registered here first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationOutline.prepare()
                        val channel: NotificationChannel =
                            ChannelFactory.createCallChannel(getString(R.string.app_name))
                        ChannelFactory.configureCallChannel(channel)
                        notificationManager.createNotificationChannel(channel)
                    }
                    val notiBuilder =
                        NotificationCompat.Builder(this, "com.brivatro.clause.christmas.prankcall.fakecall")
                            .setContentTitle(getString(R.string.app_name))
                            .setSmallIcon(R.mipmap.ic_logo_app_foreground)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setFullScreenIntent(pendingIntent, true)
                            .setLargeIcon(bitmap)
                    notification = notiBuilder.build()
                    // Foreground and the notify below both use ID 1999, so notify updates this
                    // same notification and does not add a second one.
                    startForeground(1999, notification)
                    val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                    // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken. The 1000
                    // ms timeout caps the hold, and the lock is released right after notify.
                    wakeLock = powerManager.newWakeLock(
                        PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "YourApp:WakeLockTag"
                    )
                    wakeLock?.acquire(1000)
                    notificationManager.notify(1999, notification)
                    wakeLock?.release()
                    // The task gets this service and the original intent; each start command with
                    // a video schedules one more task on the same timer.
                    callTimer.schedule(CallNotificationTask(this, intent), delay)
                }
            }
        }
        // After a sticky restart the intent is null and nothing is rescheduled.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        const val defaultValue = 0
    }
}
