package app.chat

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.model.Chat
import query.DaoQueryCallable

/** The chat table: one row for each character the user can chat with. */
class ChatMessageDao(@JvmField val database: RoomDatabase) {

    @Suppress("UNCHECKED_CAST")
    fun getAll(): List<Chat> =
        DaoQueryCallable(4, this, RoomSQLiteQuery.acquire("SELECT * FROM chat", 0)).call() as List<Chat>

    fun insertAll(chats: List<Chat>) {
        database.runInTransaction {
            for (chat in chats) {
                val values = ContentValues().apply {
                    put("_id", chat.id)
                    put("_name", chat.name)
                    put("_image", chat.image)
                    put("isAds", chat.isAds)
                }
                database.openHelper.writableDatabase.insert("chat", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        }
    }
}
