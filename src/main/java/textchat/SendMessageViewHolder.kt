/*
 * Finds the message and time text views of an item_send row once, for TextChatAdapter's
 * sent-message rows.
 */
package textchat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatro.clause.christmas.prankcall.fakecall.R

class SendMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val messageText: TextView = itemView.findViewById(R.id.tv_message)
    val timeText: TextView = itemView.findViewById(R.id.tv_time)
}
