/*
 * Defines how a database holding four tables (video, chat, textChat, my_video) is created,
 * dropped, opened and checked. The open helper that receives this delegate calls createAllTables
 * on a fresh database and dropAllTables on a destructive migration. It calls onPreMigrate and
 * onPostMigrate around a migration, and onValidateSchema to compare the live tables with the
 * expected shape. onCreate and onOpen pass their events on to the database's callback list, and
 * the SQL in createAllTables must stay in step with the maps in onValidateSchema.
 */
package app.db.migration

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper.Delegate
import androidx.room.RoomOpenHelper.ValidationResult
import androidx.room.util.dropFtsSyncTriggers
import com.brivatro.clause.christmas.prankcall.fakecall.database.Database_Impl
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The open delegate of the video/chat schema (variant 1, DatabaseOpenDelegate). Each callback
 * casts the database to Database_Impl, so another database throws ClassCastException.
 */
class RoomOpenDelegate(val database: RoomDatabase, version: Int, val variant: Int) : Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Every value of variant falls through to this single else branch, so the statements run
        // the same whatever variant holds.
        when (variant) {
            else -> {
                // AUTOINCREMENT on _id means SQLite will not reuse the id of a deleted row. These
                // column names, types and NOT NULL flags must match the expected maps in
                // onValidateSchema, or validation fails on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_name` TEXT NOT NULL, `_uriImage` TEXT NOT NULL, `_uriVideo` TEXT NOT NULL, `_type` INTEGER NOT NULL)")
                // Unlike the other three tables, chat declares its key in a separate PRIMARY KEY
                // clause and without AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`_id` INTEGER NOT NULL, `_name` TEXT NOT NULL, `_image` INTEGER NOT NULL, `isAds` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `textChat` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_idChat` INTEGER NOT NULL, `_text` TEXT NOT NULL, `_imageAvatar` INTEGER NOT NULL, `_imageMessage` INTEGER NOT NULL, `_position` INTEGER NOT NULL, `_type` TEXT NOT NULL)")
                // my_video stores _type as TEXT while video stores it as INTEGER, so neither
                // definition can be copied into the other when editing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `my_video` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_name` TEXT NOT NULL, `_uriImage` TEXT NOT NULL, `_uriVideo` TEXT NOT NULL, `_date` TEXT NOT NULL, `_type` TEXT NOT NULL)")
                // IF NOT EXISTS makes a repeated call leave existing tables and their rows
                // untouched.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps one row under the fixed key, so a second call overwrites
                // the stored hash instead of failing on a duplicate id. The open helper compares
                // this stored hash on later opens, so it has to change whenever the statements
                // above change.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5faece45fe04b63b2ebb60648248d287')")
            }
        }
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        when (variant) {
            else -> {
                // Only the four data tables are dropped. room_master_table is kept, so its stored
                // hash survives until createAllTables replaces it.
                db.execSQL("DROP TABLE IF EXISTS `video`")
                db.execSQL("DROP TABLE IF EXISTS `chat`")
                db.execSQL("DROP TABLE IF EXISTS `textChat`")
                db.execSQL("DROP TABLE IF EXISTS `my_video`")
                val _db =  (database as Database_Impl)
                // The null check covers a database with no callback list. The size is read once,
                // and the loop visits the callbacks in list order, starting at index 0.
                if (_db.callbacks != null) {
                    val _size = _db.callbacks!!.size
                    for (_i in 0 until _size) {
                        // Each callback hears of the destructive migration after the four tables
                        // are gone, so it sees none of them.
                        _db.callbacks!!.get(_i).onDestructiveMigration(db)
                    }
                }
            }
        }
    }

    /**
     * Only notifies callbacks; no SQL is run here.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        when (variant) {
            else -> {
                val _db =  (database as Database_Impl)
                if (_db.callbacks != null) {
                    val _size = _db.callbacks!!.size
                    for (_i in 0 until _size) {
                        _db.callbacks!!.get(_i).onCreate(db)
                    }
                }
            }
        }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        when (variant) {
            else -> {
                val _db =  (database as Database_Impl)
                // attach receives the connection before any callback's onOpen runs, and the
                // callbacks are then called in list order.
                _db.attach(db)
                if (_db.callbacks != null) {
                    val _size = _db.callbacks!!.size
                    for (_i in 0 until _size) {
                        _db.callbacks!!.get(_i).onOpen(db)
                    }
                }
            }
        }
    }

    /**
     * Drops FTS sync triggers before a migration.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        when (variant) {
            else -> {
                dropFtsSyncTriggers(db)
            }
        }
    }

    /**
     * Nothing is done after migration.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /**
     * Checks each table in turn against its expected shape and returns at the first mismatch. A
     * failure message therefore names only the first differing table, and later tables are not
     * read. Success is returned only when every table matches.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
        when (variant) {
            else -> {
                // Each Column gives the name, declared type, not-null flag and primary key
                // position. A position of 1 marks _id as the first key column, and 0 marks a
                // column outside the key.
                val _columnsVideo: HashMap<String, Column> = HashMap()
                _columnsVideo.put("_id", Column("_id", "INTEGER", true, 1, null, 1))
                _columnsVideo.put("_name", Column("_name", "TEXT", true, 0, null, 1))
                _columnsVideo.put("_uriImage", Column("_uriImage", "TEXT", true, 0, null, 1))
                _columnsVideo.put("_uriVideo", Column("_uriVideo", "TEXT", true, 0, null, 1))
                _columnsVideo.put("_type", Column("_type", "INTEGER", true, 0, null, 1))
                val _foreignKeysVideo: HashSet<ForeignKey> = HashSet()
                val _indicesVideo: HashSet<Index> = HashSet()
                val _infoVideo: TableInfo = TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo)
                // TableInfo.read builds the same shape from the live table, and equals compares
                // the two. For example, a live _type declared as TEXT would make them differ and
                // end validation here at video.
                val _existingVideo: TableInfo = TableInfo.read(db, "video")
                if (!_infoVideo.equals(_existingVideo)) {
                    // The message names the table and its model class, then prints the expected
                    // shape followed by the found one.
                    return ValidationResult(false, ("video(com.brivatro.clause.christmas.prankcall.fakecall.model.Video).\n"
                            + " Expected:\n" + _infoVideo + "\n"
                            + " Found:\n" + _existingVideo))
                }
                // chat is read only after video has matched. The empty foreign key set means a
                // foreign key present on the live table would count as a mismatch.
                val _columnsChat: HashMap<String, Column> = HashMap()
                _columnsChat.put("_id", Column("_id", "INTEGER", true, 1, null, 1))
                _columnsChat.put("_name", Column("_name", "TEXT", true, 0, null, 1))
                _columnsChat.put("_image", Column("_image", "INTEGER", true, 0, null, 1))
                _columnsChat.put("isAds", Column("isAds", "INTEGER", true, 0, null, 1))
                val _foreignKeysChat: HashSet<ForeignKey> = HashSet()
                val _indicesChat: HashSet<Index> = HashSet()
                val _infoChat: TableInfo = TableInfo("chat", _columnsChat, _foreignKeysChat, _indicesChat)
                val _existingChat: TableInfo = TableInfo.read(db, "chat")
                if (!_infoChat.equals(_existingChat)) {
                    return ValidationResult(false, ("chat(com.brivatro.clause.christmas.prankcall.fakecall.model.Chat).\n"
                            + " Expected:\n" + _infoChat + "\n"
                            + " Found:\n" + _existingChat))
                }
                // textChat holds _idChat as a plain INTEGER with no foreign key, so its link to
                // chat rows is not checked here.
                val _columnsTextChat: HashMap<String, Column> = HashMap()
                _columnsTextChat.put("_id", Column("_id", "INTEGER", true, 1, null, 1))
                _columnsTextChat.put("_idChat", Column("_idChat", "INTEGER", true, 0, null, 1))
                _columnsTextChat.put("_text", Column("_text", "TEXT", true, 0, null, 1))
                _columnsTextChat.put("_imageAvatar", Column("_imageAvatar", "INTEGER", true, 0, null, 1))
                _columnsTextChat.put("_imageMessage", Column("_imageMessage", "INTEGER", true, 0, null, 1))
                _columnsTextChat.put("_position", Column("_position", "INTEGER", true, 0, null, 1))
                _columnsTextChat.put("_type", Column("_type", "TEXT", true, 0, null, 1))
                val _foreignKeysTextChat: HashSet<ForeignKey> = HashSet()
                val _indicesTextChat: HashSet<Index> = HashSet()
                val _infoTextChat: TableInfo = TableInfo("textChat", _columnsTextChat, _foreignKeysTextChat, _indicesTextChat)
                val _existingTextChat: TableInfo = TableInfo.read(db, "textChat")
                if (!_infoTextChat.equals(_existingTextChat)) {
                    return ValidationResult(false, ("textChat(com.brivatro.clause.christmas.prankcall.fakecall.model.TextChat).\n"
                            + " Expected:\n" + _infoTextChat + "\n"
                            + " Found:\n" + _existingTextChat))
                }
                // my_video is the last table checked, and its _type is expected as TEXT, unlike
                // video's INTEGER.
                val _columnsMyVideo: HashMap<String, Column> = HashMap()
                _columnsMyVideo.put("_id", Column("_id", "INTEGER", true, 1, null, 1))
                _columnsMyVideo.put("_name", Column("_name", "TEXT", true, 0, null, 1))
                _columnsMyVideo.put("_uriImage", Column("_uriImage", "TEXT", true, 0, null, 1))
                _columnsMyVideo.put("_uriVideo", Column("_uriVideo", "TEXT", true, 0, null, 1))
                _columnsMyVideo.put("_date", Column("_date", "TEXT", true, 0, null, 1))
                _columnsMyVideo.put("_type", Column("_type", "TEXT", true, 0, null, 1))
                val _foreignKeysMyVideo: HashSet<ForeignKey> = HashSet()
                val _indicesMyVideo: HashSet<Index> = HashSet()
                val _infoMyVideo: TableInfo = TableInfo("my_video", _columnsMyVideo, _foreignKeysMyVideo, _indicesMyVideo)
                val _existingMyVideo: TableInfo = TableInfo.read(db, "my_video")
                if (!_infoMyVideo.equals(_existingMyVideo)) {
                    return ValidationResult(false, ("my_video(com.brivatro.clause.christmas.prankcall.fakecall.model.MyVideo).\n"
                            + " Expected:\n" + _infoMyVideo + "\n"
                            + " Found:\n" + _existingMyVideo))
                }
                // This line is reached only after all four tables have matched, and the null
                // message marks success.
                return ValidationResult(true, null)
            }
        }

    }

}
