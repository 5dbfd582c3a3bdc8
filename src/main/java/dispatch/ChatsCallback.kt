/*
 * Rebuilds the chat list each time the observed chats change.
 */
package dispatch

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.Chat
import app.ui2.ChatAdapter
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity

/** Kind 1: the chat list shows the chats of the chat table as they change. */
class ChatsCallback(val activity: TextChatActivity, val kind: Int) : Observer<List<Any>?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: List<Any>?) {
        // A null list becomes empty, and the copy keeps the adapter apart from the observed list;
        // because a new adapter and layout manager are set on every change, the list starts again
        // from its first row.
        activity.chatAdapter = ChatAdapter(ArrayList(value as List<Chat>? ?: emptyList()), activity)
        activity.binding.rcvTextChat.layoutManager = LinearLayoutManager(activity)
        activity.binding.rcvTextChat.adapter = activity.chatAdapter
    }
}
