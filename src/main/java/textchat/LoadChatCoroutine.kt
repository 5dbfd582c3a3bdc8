/*
 * Fetches the messages of the activity's current chat by its id through the view model and casts
 * the result to List<TextChat>.
 */
package textchat

import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import app.model.TextChat

suspend fun loadChatCoroutine(activity: TextChatDetailActivity): List<TextChat> {
    val viewModel = activity.viewModel
    val chat = activity.chat
    @Suppress("UNCHECKED_CAST")
    return viewModel.fetchChats(chat.id) as List<TextChat>
}
