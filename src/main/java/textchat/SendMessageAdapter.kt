/*
 * Shows the activity's reply options as tappable rows and reports a tap to the activity with the
 * row's position. Each row is built by inflating item_send and binding its two text views, and it
 * throws NullPointerException if either view is missing. The list is used by reference, so changes
 * to it appear after a notify call.
 */
package textchat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import app.ui.binding.ItemSendBinding
import app.model.TextChat
import util.ViewBinder

class SendMessageAdapter(
    private val listSendMessage: ArrayList<TextChat>,
    private val iOnClickItemSendMessage: TextChatDetailActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemId: Long = 0

    /** The replies, the screen they are sent on and when one was last tapped, for IndexedClickListener. */
    val messages get() = listSendMessage
    val listener get() = iOnClickItemSendMessage
    var mLastTimeClickItem = 0L

    override fun getItemCount() = listSendMessage.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ItemSendViewHolder
        val message = listSendMessage[position]
        holder.binding.apply {
            tvMessage.text = message.text
            // The time is hidden on every bound row.
            tvTime.visibility = View.GONE
        }
        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it was last bound to.
        holder.binding.root.setOnClickListener(View.OnClickListener {
            iOnClickItemSendMessage.onClickItemSendMessage(position)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_send, parent, false)
        // This records which check is running: it starts at tv_message and moves to tv_time once
        // tv_message is found, so the exception names the first absent view.
        var missingId = R.id.tv_message
        val tvMessage = ViewBinder.findChildViewById(R.id.tv_message, view) as TextView?
        if (tvMessage != null) {
            missingId = R.id.tv_time
            val tvTime = ViewBinder.findChildViewById(R.id.tv_time, view) as TextView?
            if (tvTime != null) {
                // The root cast assumes that item_send's top view is a ConstraintLayout.
                return ItemSendViewHolder(
                    ItemSendBinding(view as ConstraintLayout, tvMessage, tvTime)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
