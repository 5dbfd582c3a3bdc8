/*
 * Holds the call-video list screen's views for direct access; the constructor keeps its nine
 * arguments unchanged, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The call-video list: the list, the selection controls and the title. */
public final class ActivityVideoCallBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    /**
     * btnCheck and btnClose share the ImageButton type with btnBack, so the constructor cannot
     * tell them apart; they depend entirely on argument order.
     */
    public final ImageButton btnCheck;
    public final ImageButton btnClose;
    /**
     * Select, deselect and delete are TextViews, not buttons, so click listeners attach to text
     * views.
     */
    public final TextView btnDeSelectAll;
    public final TextView btnDelete;
    public final TextView btnSelectAll;
    public final RecyclerView rcvVideoCall;
    public final TextView tvVideoCall;

    public ActivityVideoCallBinding(ConstraintLayout root, ImageButton btnBack, ImageButton btnCheck,
            ImageButton btnClose, TextView btnDeSelectAll, TextView btnDelete, TextView btnSelectAll,
            RecyclerView rcvVideoCall, TextView tvVideoCall) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnCheck = btnCheck;
        this.btnClose = btnClose;
        this.btnDeSelectAll = btnDeSelectAll;
        this.btnDelete = btnDelete;
        this.btnSelectAll = btnSelectAll;
        this.rcvVideoCall = rcvVideoCall;
        this.tvVideoCall = tvVideoCall;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
