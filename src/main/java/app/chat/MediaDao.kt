package app.chat

import android.content.ContentValues
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.model.Video

/** The video table: the call videos the call list shows. */
class MediaDao(@JvmField val database: RoomDatabase) {

    fun insertVideo(video: Video) {
        val values = ContentValues().apply {
            // id 0 lets SQLite pick the next id
            if (video.id != 0) put("_id", video.id)
            put("_name", video.name)
            put("_uriImage", video.uriImage)
            put("_uriVideo", video.uriVideo)
            put("_type", video.type)
        }
        database.replaceRow("video", values)
    }

    fun deleteVideo(id: Int) {
        database.deleteRow("video", id)
    }

    /** The id of the video with this name, or null when there is none. */
    fun getIdByName(name: String): Int? {
        val query = RoomSQLiteQuery.acquire("SELECT _id FROM video WHERE _name = ?", 1)
        query.bindString(1, name)
        return MediaListLoader(this, query, 1).call() as Int?
    }
}
