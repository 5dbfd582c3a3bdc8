package textchat

import app.chat.ChatDao
import app.model.TextChat

/** The textChat repository behind TextChatViewModel. */
class TextChatRepository(val textChatDao: ChatDao) {
    fun getChats(code: Int): List<TextChat> = textChatDao.getChats(code)

    fun getChatHistory(code: Int): List<TextChat> = textChatDao.getChatHistory(code)

    fun insertTextChat(textChat: TextChat) = textChatDao.insert(textChat)
}
