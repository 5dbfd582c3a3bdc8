package textchat

import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import model.TextChat

/**
 * Fetches the chats for the activity's current chat id through its view model.
 */
suspend fun loadChatCoroutine(activity: TextChatDetailActivity): List<TextChat> {
    val viewModel = activity.viewModel
    val chat = activity.chat
    return viewModel.fetchChats(chat.id)
}
