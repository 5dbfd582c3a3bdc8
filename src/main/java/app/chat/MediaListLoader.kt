package app.chat

import app.cursor.CursorColumns
import app.db.PooledQuery
import app.model.Video
import app.util.DatabaseQueries
import java.util.concurrent.Callable

class MediaListLoader(
    val mediaDao: MediaDao,
    val query: PooledQuery,
    val mode: Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (mode) {
            // Mode 0 closes only the cursor here. Its query is released in finalize(), not in
            // finally.
            0 -> {
                val cursor = DatabaseQueries.query(mediaDao.database, query)
                try {
                    val idIdx = CursorColumns.indexOf(cursor, "_id")
                    val nameIdx = CursorColumns.indexOf(cursor, "_name")
                    val imageIdx = CursorColumns.indexOf(cursor, "_uriImage")
                    val videoIdx = CursorColumns.indexOf(cursor, "_uriVideo")
                    val typeIdx = CursorColumns.indexOf(cursor, "_type")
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
                val cursor = DatabaseQueries.query(mediaDao.database, query)
                try {
                    // Returns the first column of the first row. The result is null when there are
                    // no rows.
                    if (cursor.moveToFirst()) {
                        // The isNull check keeps a SQL NULL distinct from a stored 0.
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

    /**
     * Only mode 0 releases the query here, because the other modes already release it in call().
     */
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
