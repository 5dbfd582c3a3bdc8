/*
 * Holds the recorded-calls screen's views for direct field access; the constructor stores its
 * thirteen arguments as given, and getRoot returns the top ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The recorded calls: the list, selection controls, share, delete and the banner. */
public final class ActivityMyVideoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout banner;
    public final ImageButton btnBack;
    public final ImageButton btnCheck;
    public final ImageButton btnClose;
    /**
     * Select all, deselect, delete and share are TextViews rather than buttons, so listeners and
     * the enabled state are set on text views.
     */
    public final TextView btnDeSelectAll;
    public final TextView btnDelete;
    public final TextView btnSelectAll;
    public final TextView btnShare;
    /**
     * llSample is a ConstraintLayout, the same type as root, so passing one where the other
     * belongs still compiles.
     */
    public final ConstraintLayout llSample;
    public final RecyclerView rcvMyVideo;
    public final View shimmer;
    public final TextView tvMyVideo;

    /**
     * Arguments are positional and several share a type, so swapping two TextViews or two
     * ImageButtons here binds the wrong view with no compile error.
     */
    public ActivityMyVideoBinding(ConstraintLayout root, FrameLayout banner, ImageButton btnBack,
            ImageButton btnCheck, ImageButton btnClose, TextView btnDeSelectAll, TextView btnDelete,
            TextView btnSelectAll, TextView btnShare, ConstraintLayout llSample, RecyclerView rcvMyVideo,
            View shimmer, TextView tvMyVideo) {
        this.root = root;
        this.banner = banner;
        this.btnBack = btnBack;
        this.btnCheck = btnCheck;
        this.btnClose = btnClose;
        this.btnDeSelectAll = btnDeSelectAll;
        this.btnDelete = btnDelete;
        this.btnSelectAll = btnSelectAll;
        this.btnShare = btnShare;
        this.llSample = llSample;
        this.rcvMyVideo = rcvMyVideo;
        this.shimmer = shimmer;
        this.tvMyVideo = tvMyVideo;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
