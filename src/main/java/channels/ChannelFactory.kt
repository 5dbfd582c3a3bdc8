/*
 * Creates the two channel objects without registering them: a low-importance one for screen
 * recording and a high-importance one for calls.
 */
package channels

import android.app.NotificationChannel
import android.app.NotificationManager

/** Builds the notification channels that the recording and call services post to. */
object ChannelFactory {
    fun createRecordingChannel() = NotificationChannel(
        "MediaProjectionServiceChannelWc", "Screen Recording", NotificationManager.IMPORTANCE_LOW
    )

    /** The call channel's id is the package name, which the call notifications name. */
    fun createCallChannel(name: String) = NotificationChannel(
        "com.brivatro.clause.christmas.prankcall.fakecall", name, NotificationManager.IMPORTANCE_HIGH
    )

    /**
     * Call this before the channel is registered with NotificationManager, because the system
     * keeps a registered channel's vibration and lockscreen settings and ignores later changes.
     */
    fun configureCallChannel(channel: NotificationChannel) {
        channel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
        channel.enableVibration(true)
    }
}
