package app.chat

import android.content.ContentValues
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.model.TextChat

/** The textChat table: each character's script, the received messages and the replies to send. */
class ChatDao(@JvmField val database: RoomDatabase) {

    /** The replies the user can send in chat idChat, in script order. */
    fun getChats(idChat: Int): List<TextChat> = select(idChat, "send", 0)

    /** The messages the character sends in chat idChat, in script order. */
    fun getChatHistory(idChat: Int): List<TextChat> = select(idChat, "receiver", 1)

    @Suppress("UNCHECKED_CAST")
    private fun select(idChat: Int, type: String, mode: Int): List<TextChat> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM textChat WHERE _idChat = ? AND _type = ? ORDER BY _position ASC", 2)
        query.bindLong(1, idChat.toLong())
        query.bindString(2, type)
        return MessageListLoader(this, query, mode).call() as List<TextChat>
    }

    fun insert(textChat: TextChat) {
        val values = ContentValues().apply {
            if (textChat.id != 0) put("_id", textChat.id)
            put("_idChat", textChat.idChat)
            put("_text", textChat.text)
            put("_imageAvatar", textChat.imageAvatar)
            put("_imageMessage", textChat.imageMessage)
            put("_position", textChat.position)
            put("_type", textChat.type)
        }
        database.replaceRow("textChat", values)
    }
}
