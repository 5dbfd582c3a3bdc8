package textchat

import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import model.TextChat

/**
 * Fetches the chat history for the same chat id.
 */
suspend fun observeChatCoroutine(activity: TextChatDetailActivity): List<TextChat> {
    val viewModel = activity.viewModel
    val chat = activity.chat
    return viewModel.fetchChatHistory(chat.id)
}
