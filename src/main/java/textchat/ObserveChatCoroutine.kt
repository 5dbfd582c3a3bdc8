/*
 * Fetches the history of the activity's current chat by id through the view model, with an
 * unchecked cast to List<TextChat>.
 */
package textchat

import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import app.model.TextChat

suspend fun observeChatCoroutine(activity: TextChatDetailActivity): List<TextChat> {
    val viewModel = activity.viewModel
    val chat = activity.chat
    @Suppress("UNCHECKED_CAST")
    return viewModel.fetchChatHistory(chat.id) as List<TextChat>
}
