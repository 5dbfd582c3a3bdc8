package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Same field shape as RecyclerLayoutBinding with the list named rvAudio. They are separate types
 * and not interchangeable.
 */
public final class GalleryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView btnReportBefore;
    public final ImageView btnReportAfter;
    public final FrameLayout rvAdStickyContainer;
    public final RelativeLayout tvEmpty;
    public final RecyclerView rvAudio;

    /**
     * Argument order matches field order. The two ImageViews can be swapped without a compile
     * error.
     */
    public GalleryBinding(
            ConstraintLayout root,
            ImageView btnReportBefore,
            ImageView btnReportAfter,
            FrameLayout rvAdStickyContainer,
            RelativeLayout tvEmpty,
            RecyclerView rvAudio
    ) {
        this.root = root;
        this.btnReportBefore = btnReportBefore;
        this.btnReportAfter = btnReportAfter;
        this.rvAdStickyContainer = rvAdStickyContainer;
        this.tvEmpty = tvEmpty;
        this.rvAudio = rvAudio;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
