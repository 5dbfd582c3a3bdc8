/*
 * Serves messages through textChatDao, and the chat list through the chat DAO. The chat DAO is
 * reached on every access from textChatDao's database cast to Database. ChatProfile and Chat are
 * mapped field to field: id to id, and name to title.
 */
package textchat

import app.chat.ChatDao
import app.model.Chat
import app.model.ChatMessage
import app.model.ChatProfile
import app.model.TextChat
import com.brivatro.clause.christmas.prankcall.fakecall.database.Database

/** The textChat repository behind TextChatViewModel; the chats themselves are rows of the chat table. */
class TextChatRepository(val textChatDao: ChatDao) {
    private val chatDao get() = (textChatDao.database as Database).chatDao()

    fun getChats(code: Int): List<TextChat> = textChatDao.getChats(code)

    fun getChatHistory(code: Int): List<TextChat> = textChatDao.getChatHistory(code)

    fun insertTextChat(textChat: TextChat) = textChatDao.insert(textChat)

    fun getChatsList(): MutableList<ChatProfile> =
        chatDao.getAll().map { ChatProfile(id = it.id, title = it.name) }.toMutableList()

    fun insertAll(profiles: List<ChatProfile>) = chatDao.insertAll(profiles.map { Chat(it.id, it.title) })

    /** A message is stored after the chat's messages of the same side. */
    fun insertMessage(message: ChatMessage) {
        // position is the side's current message count: a chat with three receiver rows stores the
        // next receiver message at position 3. Any status other than receiver is counted against
        // getChats.
        val position = (if (message.status == "receiver") getChatHistory(message.profileOwnerId) else getChats(message.profileOwnerId)).size
        textChatDao.insert(TextChat(idChat = message.profileOwnerId, text = message.text, position = position, type = message.status))
    }
}
