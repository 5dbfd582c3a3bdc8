/*
 * Gives the wallpaper preview screen typed fields for its six views, with getWallpaperImage as a
 * second name for ivPreview.
 */
package databinding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The wallpaper preview, activity_preview_wallpaper. */
public final class ActivityPreviewWallpaperBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout btnApply;
    public final ImageButton btnBack;
    public final ImageView ivPreview;
    public final FrameLayout nativeAds;
    public final RelativeLayout rlNative;

    /**
     * Stores each argument as given with no null checks; there is no inflate method here, so the
     * caller supplies views already found in the layout.
     */
    public ActivityPreviewWallpaperBinding(ConstraintLayout root, LinearLayout btnApply, ImageButton btnBack,
            ImageView ivPreview, FrameLayout nativeAds, RelativeLayout rlNative) {
        this.root = root;
        this.btnApply = btnApply;
        this.btnBack = btnBack;
        this.ivPreview = ivPreview;
        this.nativeAds = nativeAds;
        this.rlNative = rlNative;
    }

    /** The preview screen's name for the picture. */
    public ImageView getWallpaperImage() {
        // Returns the very object held in ivPreview, so a change made through either name shows on
        // the same view.
        return ivPreview;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
