/*
 * Handles clicks on the wallpaper preview screen. Action 0 closes the activity. Any other action
 * sets the activity's wallpaper resource through its wallpaper manager and then shows a
 * confirmation toast.
 */
package preview.wallpaper

import android.view.View
import android.widget.Toast
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.preview.PreviewWallpaperActivity

class WallpaperClickHandler(val activity: PreviewWallpaperActivity, val action: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> activity.finish()
            else -> {
                // Opened without a wallpaper there is nothing to apply.
                if (activity.wallpaperResId == PreviewWallpaperActivity.NO_WALLPAPER) return
                val manager = activity.wallpaperManager
                manager.setResource(activity.wallpaperResId)
                // The toast comes after setResource, so it does not show if that call throws.
                Toast.makeText(activity, activity.getString(R.string.wallpaper_has_been_updated), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
