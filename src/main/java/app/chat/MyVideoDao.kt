package app.chat

import android.content.ContentValues
import androidx.room.RoomDatabase
import app.model.MyVideo

/** The my_video table: the recorded calls. */
class MyVideoDao(@JvmField val database: RoomDatabase) {

    fun insert(myVideo: MyVideo) {
        val values = ContentValues().apply {
            if (myVideo.id != 0) put("_id", myVideo.id)
            put("_name", myVideo.name)
            put("_uriImage", myVideo.uriImage)
            put("_uriVideo", myVideo.pathVideo)
            put("_date", myVideo.date)
            put("_type", myVideo.type)
        }
        database.replaceRow("my_video", values)
    }

    fun delete(id: Int) {
        database.deleteRow("my_video", id)
    }
}
