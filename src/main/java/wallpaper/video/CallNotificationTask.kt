/*
 * When run by a Timer, it moves the service into the foreground with a high-priority notification
 * whose full-screen intent opens the video call screen. It then briefly wakes the device and
 * launches either the voice or the video call screen, passing the service's video. It reads the
 * service's video and bitmap, so both must be set before the task runs, and it replaces the
 * service's wakeLock each time.
 */
package wallpaper.video

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import app.model.Video
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.service.VideoCallService
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocalldetail.VideoCallDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.voicecall.VoiceCallDetailActivity
import java.util.TimerTask

class CallNotificationTask(
    val service: VideoCallService, val intent: Intent
) : TimerTask() {
    override fun run() {
        val notification: Notification

        val callService = service
        // The current time in milliseconds, truncated to Int, is the request code, so runs usually
        // get distinct PendingIntents. FLAG_UPDATE_CURRENT refreshes an existing one if the codes
        // match.
        val pendingIntent = PendingIntent.getActivity(
            callService,
            System.currentTimeMillis().toInt(),
            Intent(callService, VideoCallDetailActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // The second argument is the notification channel id. On Android 8 and later, a channel
        // with this id must already exist for the notification to appear.
        val builder = NotificationCompat.Builder(callService, "com.brivatro.clause.christmas.prankcall.fakecall")
        builder.setSmallIcon(R.mipmap.ic_logo_app_foreground)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setFullScreenIntent(pendingIntent, true)
        val video: Video = callService.video
        builder.setContentTitle(video.name)
        builder.setLargeIcon(callService.bitmap)
        builder.setAutoCancel(true)

        notification = builder.build()

        // Id 3 identifies the notification. A later startForeground or notify with the same id
        // replaces it rather than adding another.
        callService.startForeground(3, notification)


        val powerManager = callService.getSystemService(Context.POWER_SERVICE) as PowerManager

        val wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "YourApp:WakeLockTag"
        )
        callService.wakeLock = wakeLock
        // The timeout is 10 * 100L = 1000 ms, but the release just below drops the lock at once.
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at the moment of acquisition.
        callService.wakeLock?.acquire(10 * 100L)
        val lock = callService.wakeLock
        lock?.release()
        val launch: Intent
        // Only the presence of the "voice" extra matters, not its value. Without it, the video
        // screen opens.
        if (intent.hasExtra("voice")) {
            launch = Intent(callService, VoiceCallDetailActivity::class.java)
        } else {
            launch = Intent(callService, VideoCallDetailActivity::class.java)
        }

        val bundle = Bundle()
        bundle.putSerializable("video", callService.video)
        launch.putExtras(bundle)
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK together with
        // it wipes any existing task before the activity starts.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        callService.startActivity(launch)
    }
}
