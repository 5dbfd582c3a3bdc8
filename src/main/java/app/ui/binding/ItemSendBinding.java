/*
 * Holds one message row's text and time views; getRoot returns its ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A reply the user can send, or one sent: its text and time. */
public final class ItemSendBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView tvMessage;
    public final TextView tvTime;

    /**
     * tvMessage and tvTime are both TextViews, so only argument order tells the message from the
     * time.
     */
    public ItemSendBinding(ConstraintLayout root, TextView tvMessage, TextView tvTime) {
        this.root = root;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
