/*
 * Runs the given Room query and turns each cursor row into a Chat or a MyVideo, chosen by kind,
 * keeping cursor order. Any kind other than 4 is read as my_video through MyVideoDao.
 */
package query

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import app.chat.ChatMessageDao
import app.chat.MyVideoDao
import app.model.Chat
import app.model.MyVideo
import java.util.concurrent.Callable

/** Reads a query's rows: kind 4 as Chat rows of the chat table, 6 as MyVideo rows of my_video. */
class DaoQueryCallable(val kind: Int, val dao: Any, val query: RoomSQLiteQuery) : Callable<List<Any>?> {

    override fun call(): List<Any>? {
        val database = if (kind == 4) (dao as ChatMessageDao).database else (dao as MyVideoDao).database
        // Queried without copying the cursor and without a cancellation signal.
        val cursor = queryDatabase(database, query, false, null)
        try {
            // A missing column throws IllegalArgumentException. The remaining columns are looked
            // up per row inside the loop.
            val id = getColumnIndexOrThrow(cursor, "_id")
            val name = getColumnIndexOrThrow(cursor, "_name")
            val rows = ArrayList<Any>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(
                    if (kind == 4) Chat(cursor.getInt(id), cursor.getString(name),
                        cursor.getInt(getColumnIndexOrThrow(cursor, "_image")),
                        cursor.getInt(getColumnIndexOrThrow(cursor, "isAds")))
                    else MyVideo(cursor.getInt(id), cursor.getString(name),
                        cursor.getString(getColumnIndexOrThrow(cursor, "_uriImage")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "_uriVideo")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "_date")),
                        cursor.getString(getColumnIndexOrThrow(cursor, "_type")))
                )
            }
            // With no rows the list is empty, never null. The finally block closes the cursor even
            // when a lookup throws.
            return rows
        } finally {
            cursor.close()
        }
    }

    /** The LiveData runs call() again on every change, so the query is released only here. */
    protected fun finalize() {
        query.release()
    }
}
