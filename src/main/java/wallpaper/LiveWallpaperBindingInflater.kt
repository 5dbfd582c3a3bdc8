/*
 * Builds the live-wallpaper fragment binding by inflating its layout without a parent and looking
 * up the list view by id. The root must be a ConstraintLayout or the cast throws, and a missing
 * list view throws a NullPointerException that names the resource.
 */
package wallpaper

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import util.ViewBinder
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.FragmentLiveWallpaperBinding

object LiveWallpaperBindingInflater :
    (LayoutInflater) -> FragmentLiveWallpaperBinding {

    override fun invoke(
        inflater: LayoutInflater
    ): FragmentLiveWallpaperBinding {
        val root = inflater.inflate(R.layout.fragment_live_wallpaper, null, false)
        return FragmentLiveWallpaperBinding(
            root as ConstraintLayout,
            ViewBinder.findChildViewById(R.id.rcLiveWallpaper, root) as RecyclerView?
                ?: root.resources.getResourceName(R.id.rcLiveWallpaper)
                    .let { throw NullPointerException("Missing required view with ID: $it") },
        )
    }
}
