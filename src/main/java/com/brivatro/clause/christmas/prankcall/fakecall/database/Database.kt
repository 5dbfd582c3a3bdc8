/*
 * Declares the database's four DAO accessors, which Database_Impl implements over the video and
 * chat tables.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.database

import app.chat.ChatDao
import app.chat.ChatMessageDao
import app.chat.MediaDao
import app.chat.MyVideoDao
import androidx.room.RoomDatabase

abstract class Database : RoomDatabase() {
    abstract fun videoDao(): MediaDao
    abstract fun chatDao(): ChatMessageDao
    abstract fun textChatDao(): ChatDao
    abstract fun myVideoDao(): MyVideoDao
}
