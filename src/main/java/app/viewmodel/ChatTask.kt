/*
 * Inserts one chat by passing a one-item list to the DAO's insertAll, on the caller's coroutine
 * context rather than on a dispatcher of its own.
 */
package app.viewmodel

import app.model.Chat
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.ChatViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Writes one chat row. */
class ChatTask(val viewModel: ChatViewModel, val chat: Chat, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatRepository.chatDao.insertAll(listOf(chat))
    }
}
