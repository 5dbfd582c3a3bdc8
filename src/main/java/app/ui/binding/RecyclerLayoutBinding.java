package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list screen with report buttons, a sticky ad container, an empty-state view and a
 * RecyclerView. tvEmpty is a RelativeLayout.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView btnReportBefore;
    public final ImageView btnReportAfter;
    public final FrameLayout rvAdStickyContainer;
    public final RelativeLayout tvEmpty;
    public final RecyclerView recyclerView;

    /**
     * The two ImageView arguments share a type, so swapping them still compiles.
     */
    public RecyclerLayoutBinding(
            ConstraintLayout root,
            ImageView btnReportBefore,
            ImageView btnReportAfter,
            FrameLayout rvAdStickyContainer,
            RelativeLayout tvEmpty,
            RecyclerView recyclerView
    ) {
        this.root = root;
        this.btnReportBefore = btnReportBefore;
        this.btnReportAfter = btnReportAfter;
        this.rvAdStickyContainer = rvAdStickyContainer;
        this.tvEmpty = tvEmpty;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
