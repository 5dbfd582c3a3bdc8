/*
 * Runs a Room query against chatDao's database and maps every row into a TextChat, reading id,
 * chat id, avatar, message image and position as ints and text and type as strings. Both mode
 * branches read the same seven columns and build the same list. Each branch closes the cursor and
 * releases the query in its finally block, so the query is not run again after call returns.
 */
package app.chat

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.model.TextChat
import androidx.room.util.query
import java.util.concurrent.Callable

class MessageListLoader(
    val chatDao: ChatDao,
    val query: RoomSQLiteQuery,
    val mode: Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (mode) {
            0 -> {
                val cursor = query(chatDao.database, query, false, null)

                try {
                    // All seven column indices are resolved once before the loop, and a missing
                    // column throws here. The finally block still closes the cursor and releases
                    // the query.
                    val idIdx = getColumnIndexOrThrow(cursor, "_id")
                    val chatIdIdx = getColumnIndexOrThrow(cursor, "_idChat")
                    val textIdx = getColumnIndexOrThrow(cursor, "_text")
                    val avatarIdx = getColumnIndexOrThrow(cursor, "_imageAvatar")
                    val msgImgIdx = getColumnIndexOrThrow(cursor, "_imageMessage")
                    val posIdx = getColumnIndexOrThrow(cursor, "_position")
                    val typeIdx = getColumnIndexOrThrow(cursor, "_type")

                    // Capacity comes from the row count, and no rows yields an empty list. Rows
                    // keep the order the query returns them in.
                    ArrayList<TextChat>(cursor.count).apply {
                        while (cursor.moveToNext()) {
                            add(
                                TextChat().apply {
                                    id = cursor.getInt(idIdx)
                                    idChat = cursor.getInt(chatIdIdx)
                                    text = cursor.getString(textIdx)
                                    // imageAvatar and imageMessage are read with getInt, while
                                    // text and type use getString.
                                    imageAvatar = cursor.getInt(avatarIdx)
                                    imageMessage = cursor.getInt(msgImgIdx)
                                    position = cursor.getInt(posIdx)
                                    type = cursor.getString(typeIdx)
                                }
                            )
                        }
                    }
                } finally {
                    cursor.close()
                    // Release runs after close even when mapping throws, so this loader cannot run
                    // the query a second time.
                    query.release()
                }
            }
            else -> {
                // Reads the same columns into the same TextChat fields as mode 0.
                val cursor = query(chatDao.database, query, false, null)

                try {
                    val idIdx = getColumnIndexOrThrow(cursor, "_id")
                    val chatIdIdx = getColumnIndexOrThrow(cursor, "_idChat")
                    val textIdx = getColumnIndexOrThrow(cursor, "_text")
                    val avatarIdx = getColumnIndexOrThrow(cursor, "_imageAvatar")
                    val msgImgIdx = getColumnIndexOrThrow(cursor, "_imageMessage")
                    val posIdx = getColumnIndexOrThrow(cursor, "_position")
                    val typeIdx = getColumnIndexOrThrow(cursor, "_type")

                    ArrayList<TextChat>(cursor.count).apply {
                        while (cursor.moveToNext()) {
                            add(
                                TextChat().apply {
                                    id = cursor.getInt(idIdx)
                                    idChat = cursor.getInt(chatIdIdx)
                                    text = cursor.getString(textIdx)
                                    imageAvatar = cursor.getInt(avatarIdx)
                                    imageMessage = cursor.getInt(msgImgIdx)
                                    position = cursor.getInt(posIdx)
                                    type = cursor.getString(typeIdx)
                                }
                            )
                        }
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        }
    }
}
