package app.chat

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase

/** Writes a row, replacing any row with the same id, in a transaction so observers are told. */
fun RoomDatabase.replaceRow(table: String, values: ContentValues) {
    runInTransaction {
        openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
    }
}

/** Deletes the row with this id, in a transaction so observers are told. */
fun RoomDatabase.deleteRow(table: String, id: Int) {
    runInTransaction {
        openHelper.writableDatabase.delete(table, "_id = ?", arrayOf<Any>(id))
    }
}
