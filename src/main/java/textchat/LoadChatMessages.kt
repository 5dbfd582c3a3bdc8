/*
 * The two loads run one after another on the caller's dispatcher. Only setUpDataCoroutine, which
 * gets both results, switches to the main thread.
 */
package textchat

import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the chat's replies and its script, then shows them on the main thread. */
suspend fun loadChatMessages(activity: TextChatDetailActivity) {
    val chatItems = loadChatCoroutine(activity)
    val otherChatItems = observeChatCoroutine(activity)
    withContext(Dispatchers.Main) {
        setUpDataCoroutine(activity, chatItems, otherChatItems)
    }
}
