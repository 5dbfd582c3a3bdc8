/*
 * Displays a conversation from a shared list and picks the row layout by each message's type:
 * "receiver" messages use item_receiver, and all others use item_send. getItemViewType maps the
 * type to 2 or 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * row according to the holder's class. Received rows load the avatar, and any image, with Glide.
 */
package textchat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import app.model.TextChat

class TextChatAdapter(
    private val context: TextChatDetailActivity,
    private val listTextChat: ArrayList<TextChat>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val receiverViewType = 2
    private val senderViewType = 1

    override fun getItemCount() = listTextChat.size

    override fun getItemViewType(position: Int): Int =
        if (listTextChat[position].type == "receiver") receiverViewType else senderViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReceiverMessageViewHolder) {
            val message = listTextChat[position]

            // Both avatar views load the same imageAvatar, and which one shows depends on the
            // image check below.
            Glide.with(holder.avatar).load(message.imageAvatar).into(holder.avatar)
            Glide.with(holder.avatarImage).load(message.imageAvatar).into(holder.avatarImage)
            holder.topTimeText.text = message.time
            holder.bottomTimeText.text = message.time
            holder.messageText.text = message.text

            // An imageMessage of 0 means the message has no image. The image, avatar and bottom time
            // visibility is set in both branches because recycled holders keep the previous row's
            // state.
            if (message.imageMessage == 0) {
                holder.messageImage.visibility = View.GONE
                holder.avatarLayout.visibility = View.GONE
                holder.avatarImage.visibility = View.GONE
                holder.bottomTimeText.visibility = View.GONE
            } else {
                holder.messageImage.visibility = View.VISIBLE
                holder.avatarLayout.visibility = View.VISIBLE
                holder.avatarImage.visibility = View.VISIBLE
                holder.bottomTimeText.visibility = View.VISIBLE
                // The image is requested only in this branch, so rows without an image start no
                // image load.
                Glide.with(holder.messageImage).load(message.imageMessage)
                    .into(holder.messageImage)
            }
        } else {
            // Any holder that is not a receiver holder is cast to SendMessageViewHolder, which
            // matches the else branch of onCreateViewHolder.
            val holder = holder as SendMessageViewHolder
            val message = listTextChat[position]
            holder.timeText.text = message.time
            holder.messageText.text = message.text
        }
    }

    /**
     * Any viewType other than 2 gets the sent layout. Views are inflated against the parent
     * without attaching, so RecyclerView adds them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == receiverViewType) {
            ReceiverMessageViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_receiver, parent, false)
            )
        } else {
            SendMessageViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_send, parent, false)
            )
        }
}
