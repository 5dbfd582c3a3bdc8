/*
 * Runs a Room query against mediaDao's database and maps the result by mode: mode 0 turns every
 * row into a Video, and any other mode reads the first column of the first row as a nullable Int.
 * Mode 0 leaves the query unreleased, so call can run again on it, and releases it only in
 * finalize. Other modes release it right after their single read.
 */
package app.chat

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.model.Video
import androidx.room.util.query
import java.util.concurrent.Callable

class MediaListLoader(
    val mediaDao: MediaDao,
    val query: RoomSQLiteQuery,
    val mode: Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (mode) {
            0 -> {
                val cursor = query(mediaDao.database, query, false, null)
                try {
                    // Each lookup throws if the result lacks that column, before any row is read,
                    // and the finally block still closes the cursor.
                    val idIdx = getColumnIndexOrThrow(cursor, "_id")
                    val nameIdx = getColumnIndexOrThrow(cursor, "_name")
                    val imageIdx = getColumnIndexOrThrow(cursor, "_uriImage")
                    val videoIdx = getColumnIndexOrThrow(cursor, "_uriVideo")
                    val typeIdx = getColumnIndexOrThrow(cursor, "_type")
                    // Sized from the row count up front, so an empty result gives an empty list,
                    // not null.
                    ArrayList<Video>(cursor.count).apply {
                        while (cursor.moveToNext()) {
                            add(
                                Video().apply {
                                    id = cursor.getInt(idIdx)
                                    name = cursor.getString(nameIdx)
                                    uriImage = cursor.getString(imageIdx)
                                    uriVideo = cursor.getString(videoIdx)
                                    type = cursor.getInt(typeIdx)
                                }
                            )
                        }
                    }
                } finally {
                    cursor.close()
                }
            }
            else -> {
                val cursor = query(mediaDao.database, query, false, null)
                try {
                    if (cursor.moveToFirst()) {
                        // Null covers both an empty result and a SQL NULL in the first row.
                        if (cursor.isNull(0)) null else cursor.getInt(0)
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
            }
        }
    }

    protected fun finalize() {
        when (mode) {
            0 -> {
                query.release()
                return
            }
            else -> return
        }
    }
}
