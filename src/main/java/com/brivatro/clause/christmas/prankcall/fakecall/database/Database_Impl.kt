/*
 * Implements Database over four tables: video, chat, textChat and my_video. Each DAO is created
 * lazily on first access and the same instance is reused afterwards. The tables are registered
 * with the invalidation tracker, the SQLite open helper is built from the Room configuration
 * wrapped around DatabaseOpenDelegate, and no auto-migrations or type converters are declared.
 * clearAllTables empties all four tables together. attach and callbacks let DatabaseOpenDelegate
 * reach the base class's connection field and callbacks.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.database

import app.chat.ChatDao
import app.chat.ChatMessageDao
import app.chat.MediaDao
import app.chat.MyVideoDao
import app.db.migration.RoomOpenDelegate as DatabaseOpenDelegate
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class Database_Impl : Database() {
    /**
     * Kotlin lazy is synchronized by default, so concurrent first calls still end up with one DAO
     * each.
     */
    private val _videoDao by lazy {
        MediaDao(this)
    }

    private val _chatDao by lazy {
        ChatMessageDao(this)
    }

    private val _textChatDao by lazy {
        ChatDao(this)
    }

    private val _myVideoDao by lazy {
        MyVideoDao(this)
    }

    /**
     * The table names listed here must match the ones deleted in clearAllTables. The empty maps
     * declare no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this, HashMap<String, String>(0),
        HashMap<String, Set<String>>(0), "video", "chat","textChat",  "my_video")

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelper = RoomOpenHelper(config, DatabaseOpenDelegate(this, 1, 1), "5faece45fe04b63b2ebb60648248d287",
            "63298c5c48f61c160c13de6409689f33")
        val configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, openHelper, false)
        // The helper comes from the factory set in the configuration, not from a fixed SQLite
        // class.
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * With an empty list, Room has no automatic migrations to apply between schema versions.
     */
    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = Arrays.asList(*arrayOf<Migration>())

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    /**
     * Each DAO is listed with an empty list, meaning none of them needs a type converter.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map[MyVideoDao::class.java] = Collections.emptyList()
        map[MediaDao::class.java] = Collections.emptyList()
        map[ChatDao::class.java] = Collections.emptyList()
        map[ChatMessageDao::class.java] = Collections.emptyList()
        return map
    }

    override fun videoDao(): MediaDao = _videoDao

    override fun chatDao(): ChatMessageDao = _chatDao

    override fun textChatDao(): ChatDao = _textChatDao

    override fun myVideoDao(): MyVideoDao = _myVideoDao

    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // All four deletes run in one transaction. If any of them fails, the finally block
            // ends the transaction without success and nothing is deleted.
            beginTransaction()
            db.execSQL("DELETE FROM `video`")
            db.execSQL("DELETE FROM `chat`")
            db.execSQL("DELETE FROM `textChat`")
            db.execSQL("DELETE FROM `my_video`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint and VACUUM run after the transaction, because SQLite can't VACUUM
            // inside one. Together they shrink the file once the rows are gone.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /** The registered callbacks, for DatabaseOpenDelegate. */
    val callbacks: List<Callback>? get() = mCallbacks

    /** Keeps the opened connection and starts invalidation tracking on it, for DatabaseOpenDelegate. */
    fun attach(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }
}
