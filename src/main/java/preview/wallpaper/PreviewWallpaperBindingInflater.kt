/*
 * Inflates the preview wallpaper layout and builds its binding by looking up each required child
 * view in a fixed order. Before each lookup, id is set to that view's ID. If any lookup returns
 * null, the nested checks fall through, and the thrown exception names that view. The lytPreview,
 * toolbar and tv_preview views are only checked for presence and are not stored in the binding.
 * The root is cast to ConstraintLayout, so the layout's root must be one.
 */
package preview.wallpaper

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import util.ViewBinder
import com.brivatro.clause.christmas.prankcall.fakecall.R
import databinding.ActivityPreviewWallpaperBinding

object PreviewWallpaperBindingInflater : (LayoutInflater) -> ActivityPreviewWallpaperBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPreviewWallpaperBinding {
        // With a null parent and attachToRoot false, inflate returns the layout's own root,
        // detached from any view group.
        val view = inflater.inflate(R.layout.activity_preview_wallpaper, null, false)
        // id tracks the required child looked up last, for the error message
        var id = R.id.btnApply
        // A view that exists but has a different class fails this cast with a ClassCastException
        // instead of the missing-view error.
        val btnApply = ViewBinder.findChildViewById(R.id.btnApply, view) as LinearLayout?
        if (btnApply != null) {
            id = R.id.btn_back
            val btnBack = ViewBinder.findChildViewById(R.id.btn_back, view) as ImageButton?
            if (btnBack != null) {
                id = R.id.ivPreview
                val ivPreview = ViewBinder.findChildViewById(R.id.ivPreview, view) as ImageView?
                if (ivPreview != null) {
                    id = R.id.lytPreview
                    if (ViewBinder.findChildViewById(R.id.lytPreview, view) != null) {
                        id = R.id.native_ads
                        val nativeAds = ViewBinder.findChildViewById(R.id.native_ads, view) as FrameLayout?
                        if (nativeAds != null) {
                            id = R.id.rl_native
                            val rlNative = ViewBinder.findChildViewById(R.id.rl_native, view) as RelativeLayout?
                            if (rlNative != null) {
                                id = R.id.toolbar
                                if (ViewBinder.findChildViewById(R.id.toolbar, view) != null) {
                                    id = R.id.tv_preview
                                    if (ViewBinder.findChildViewById(R.id.tv_preview, view) != null) {
                                        // Reached only when all eight lookups return a view.
                                        return ActivityPreviewWallpaperBinding(
                                            view as ConstraintLayout,
                                            btnApply,
                                            btnBack,
                                            ivPreview,
                                            nativeAds,
                                            rlNative
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if native_ads is absent, id still holds R.id.native_ads here, and
        // getResourceName gives its full package:type/entry name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
