/*
 * Inflates the text-chat layout and wraps it in an ActivityTextChatBinding. If the back button,
 * chat list or toolbar is missing, it throws a NullPointerException that names the missing view's
 * resource.
 */
package app.ui2

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityTextChatBinding
import com.brivatro.clause.christmas.prankcall.fakecall.R

object ActivityTextChatBindingInflater : ((LayoutInflater) -> ActivityTextChatBinding) {
    override fun invoke(inflater: LayoutInflater): ActivityTextChatBinding {
        // The layout is inflated with no parent and is not attached, so the caller must attach the
        // root. The root must be a ConstraintLayout, or the cast at the end throws.
        val rootView = inflater.inflate(R.layout.activity_text_chat, null, false)
        val id = R.id.btn_back
        val btnBack = rootView.findViewById<ImageButton?>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(
                            id
                        )
                )
        val rcvTextChat = rootView.findViewById<RecyclerView?>(R.id.rcv_text_chat)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.rcv_text_chat)
            )
        // The toolbar is only checked for presence and is not stored in the binding.
        rootView.findViewById<RelativeLayout?>(R.id.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.getResources().getResourceName(R.id.toolbar)
            )
        return ActivityTextChatBinding(rootView as ConstraintLayout, btnBack, rcvTextChat)
    }
}
