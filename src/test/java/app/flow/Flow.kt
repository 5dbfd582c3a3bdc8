package app.flow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** Test helpers: start screens as the app does and follow the screens they open. */
object Flow {
    val app: Context get() = RuntimeEnvironment.getApplication()

    fun offline() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        sounds()
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** The bundled sounds, as hour-long clips to Robolectric's media player (a looped short clip spins its clock). */
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) }

    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Follows the intent that [activity] started to the screen it opens. */
    @Suppress("UNCHECKED_CAST")
    fun follow(activity: Activity): Activity {
        val intent = next(activity) ?: error("${activity.javaClass.simpleName} opened no screen")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Opens the screen behind home's [button], with the feature permissions granted. */
    fun fromHome(button: Int): Activity {
        grantFeaturePermissions()
        val home = start(com.brivatro.clause.christmas.prankcall.fakecall.MainActivity::class.java)
        click(home, button)
        return follow(home)
    }

    /** Allows what [activity] last asked for, as the system's prompt does, and returns what it asked for. */
    fun allow(activity: Activity): Array<String> {
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(app as android.app.Application).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        return asked.requestedPermissions
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    fun clickRow(list: RecyclerView, position: Int, wait: Boolean = true) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        if (wait) settle(4) // list diffs run on a background thread
    }
}

/** Grants what the home screen checks before it opens a feature: storage, notifications, overlay. */
fun grantFeaturePermissions() {
    org.robolectric.Shadows.shadowOf(Flow.app as android.app.Application).grantPermissions(
        android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.POST_NOTIFICATIONS,
        android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO
    )
    org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
}

/** Lets Room's background writes finish. */
fun settle(times: Int = 20) = repeat(times) { Thread.sleep(25); Flow.idle() }
