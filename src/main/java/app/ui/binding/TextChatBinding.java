/*
 * Gives the chat screen typed fields for its views, so code reaches each one directly instead of
 * searching by id. The constructor stores every argument as given and checks none for null, so
 * whatever builds it must pass views already found in the inflated layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/** A chat with one character: its messages, the replies to pick, call and restart. */
public final class TextChatBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    public final ImageButton btnRecord;
    public final TextView btnRestart;
    public final CircleImageView imgChat;
    public final RecyclerView rcvMessage;
    public final RecyclerView rcvSend;
    public final TextView tvName;

    public TextChatBinding(ConstraintLayout root, ImageButton btnBack, ImageButton btnRecord, TextView btnRestart,
            CircleImageView imgChat, RecyclerView rcvMessage, RecyclerView rcvSend, TextView tvName) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnRecord = btnRecord;
        this.btnRestart = btnRestart;
        this.imgChat = imgChat;
        this.rcvMessage = rcvMessage;
        this.rcvSend = rcvSend;
        this.tvName = tvName;
    }

    @Override
    public View getRoot() {
        // Returns the same layout passed in as root, which the screen sets as its content view.
        return root;
    }
}
