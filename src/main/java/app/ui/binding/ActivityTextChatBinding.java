/*
 * Holds the chat list screen's two views beside the root, storing them as given; getRoot returns
 * the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The chat list: back and the chats. */
public final class ActivityTextChatBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    /**
     * rcvTextChat shows nothing until an adapter and a layout manager are attached by whoever uses
     * this binding.
     */
    public final RecyclerView rcvTextChat;

    public ActivityTextChatBinding(ConstraintLayout root, ImageButton btnBack, RecyclerView rcvTextChat) {
        this.root = root;
        this.btnBack = btnBack;
        this.rcvTextChat = rcvTextChat;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
