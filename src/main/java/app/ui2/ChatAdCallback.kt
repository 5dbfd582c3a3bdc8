/*
 * Runs after a full-screen ad ends: it first stores its creation timestamp in
 * AdConfig.lastChatAdTime, then opens the chosen chat in the activity.
 */
package app.ui2

import app.model.Chat
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity
import config.AdConfig

/** Kind 0: once the chat-list ad is done, the tapped chat opens. */
class ChatAdCallback(val timestamp: Long, val activity: TextChatActivity, val chat: Chat, val kind: Int) : AdConfig() {
    override fun onFinished() {
        AdConfig.lastChatAdTime = timestamp
        activity.openChatDetail(chat)
    }
}
