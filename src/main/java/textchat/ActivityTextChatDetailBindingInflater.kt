/*
 * Inflates the text chat detail layout and builds a TextChatBinding from it. Each required child
 * view is checked in a fixed order, and the checks stop at the first view that is absent. The
 * views that are found go into the binding. A missing view leaves its ID in bindingId, and the
 * code after the nested checks turns that ID into a resource name for a NullPointerException. The
 * object is itself a function from LayoutInflater to TextChatBinding, so it can be passed wherever
 * such a function is expected.
 */
package textchat

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.ui.binding.TextChatBinding
import de.hdodenhof.circleimageview.CircleImageView
import util.ViewBinder

object ActivityTextChatDetailBindingInflater :
    (LayoutInflater) -> TextChatBinding {
    override fun invoke(inflater: LayoutInflater): TextChatBinding {
        // The layout is inflated with no parent and is not attached, so the caller places the root
        // view, and the root's layout attributes are not resolved against a parent here.
        val rootView = inflater.inflate(R.layout.activity_text_chat_detail, null, false)
        // This is assigned only on a failing branch, and the success branch returns before it is
        // read, so it is definitely set when the throw is reached.
        val bindingId: Int
        // The cast to a nullable type lets null through, but a view of a different class throws
        // ClassCastException instead of being reported as missing.
        val btnBack = ViewBinder.findChildViewById(R.id.btn_back, rootView) as ImageButton?
        if (btnBack == null) {
            // For example, if btn_back is absent, the error names btn_back even when later views
            // are also absent, because no later check runs.
            bindingId = R.id.btn_back 
        } else {
            val btnRecord = ViewBinder.findChildViewById(R.id.btn_record, rootView) as ImageButton?
            if (btnRecord == null) {
                bindingId = R.id.btn_record 
            } else {
                val btnRestart = ViewBinder.findChildViewById(R.id.btn_restart, rootView) as TextView?
                if (btnRestart == null) {
                    bindingId = R.id.btn_restart 
                } else {
                    val imgChat = ViewBinder.findChildViewById(R.id.img_chat, rootView) as CircleImageView?
                    if (imgChat == null) {
                        bindingId = R.id.img_chat 
                    } else {
                        val layoutTextChat = ViewBinder.findChildViewById(R.id.layout_text_chat, rootView) as ConstraintLayout?
                        if (layoutTextChat == null) {
                            bindingId = R.id.layout_text_chat 
                        } else {
                            val llInfoVideo = ViewBinder.findChildViewById(R.id.ll_info_video, rootView) as ConstraintLayout?
                            if (llInfoVideo == null) {
                                bindingId = R.id.ll_info_video 
                            } else {
                                val rcvMessage = ViewBinder.findChildViewById(R.id.rcv_message, rootView) as RecyclerView?
                                if (rcvMessage == null) {
                                    bindingId = R.id.rcv_message 
                                } else {
                                    val rcvSend = ViewBinder.findChildViewById(R.id.rcv_send, rootView) as RecyclerView?
                                    if (rcvSend == null) {
                                        bindingId = R.id.rcv_send 
                                    } else {
                                        val toolbar = ViewBinder.findChildViewById(R.id.toolbar, rootView) as RelativeLayout?
                                        if (toolbar == null) {
                                            bindingId = R.id.toolbar 
                                        } else {
                                            val tvName = ViewBinder.findChildViewById(R.id.tv_name, rootView) as TextView?
                                            if (tvName == null) {
                                                bindingId = R.id.tv_name 
                                            } else {
                                                val tvStatus = ViewBinder.findChildViewById(R.id.tv_status, rootView) as TextView?
                                                if (tvStatus == null) {
                                                    bindingId = R.id.tv_status 
                                                } else {
                                                    // The root cast assumes the layout's top view is a
                                                    // ConstraintLayout. layout_text_chat, ll_info_video,
                                                    // toolbar and tv_status must be present to reach
                                                    // this line, but they are not passed into the
                                                    // binding.
                                                    return TextChatBinding(
                                                        rootView as ConstraintLayout,
                                                        btnBack, btnRecord, btnRestart,
                                                        imgChat, rcvMessage, rcvSend,
                                                        tvName,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name in package:type/entry form and throws
        // Resources.NotFoundException for an ID that has no resource.
        val missingId = rootView.resources.getResourceName(bindingId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
