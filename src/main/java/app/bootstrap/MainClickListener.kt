/*
 * A single click handler type serves several MainActivity buttons and chooses its action from the
 * index given at construction. The music toggle saves its new state, and the settings action works
 * with DelayedBannerTask so repeated quick taps are ignored.
 */
package app.bootstrap

import android.content.Intent
import android.view.View
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity

class MainClickListener(
    @JvmField val activity: MainActivity,
    @JvmField val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> activity.openScreen("wallpaper")
            1 -> {
                // The state flips in memory, playback is updated, then the value is saved under
                // is_music_main; apply writes it in the background.
                activity.isMusicOn = !activity.isMusicOn
                activity.updateMusicState(activity.isMusicOn)
                activity.preferenceHelper.prefs.edit().putBoolean("is_music_main", activity.isMusicOn).apply()
            }
            2 -> {
                // canOpenWallpapers acts as a debounce. It is cleared on open and set again by
                // DelayedBannerTask 500 ms later, so taps in between do nothing.
                if (activity.canOpenWallpapers) {
                    activity.canOpenWallpapers = false
                    activity.startActivity(Intent(activity, SettingsActivity::class.java))
                    // Index 1 selects the re-enable branch of DelayedBannerTask, and posting on
                    // imgSetting runs it on the main thread.
                    activity.binding.imgSetting.postDelayed(
                        DelayedBannerTask(activity, 1),
                        500L
                    )
                }
            }
            else -> {
                // finishAffinity closes this activity and those below it in the same task, which
                // exits the app's visible stack.
                activity.finishAffinity()
                activity.finish()
            }
        }
    }
}
