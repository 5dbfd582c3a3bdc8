/*
 * The single call a chat row needs from its screen: open the given chat.
 */
package app.ui2

import app.model.Chat

/** The chat list as its rows see it: a tapped chat opens. */
interface ChatContract {
    fun openChatDetail(chat: Chat)
}
