package com.brivatro.clause.christmas.prankcall.fakecall.database

import app.chat.ChatDao
import app.chat.ChatMessageDao
import app.chat.MediaDao
import app.chat.MyVideoDao
import app.db.DatabaseOpenDelegate
import c4.e0_2
import c4.p_2
import g4.d_2
import g4.f_2
import java.util.Arrays
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class Database_Impl : Database() {
    /**
     * Each DAO is built on first use and then reused, so every call to its accessor returns the
     * same instance.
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

    override fun d(): p_2 = p_2(
        this, HashMap<String, String>(0),
        HashMap<String, Set<String>>(0), "video", "chat","textChat",  "my_video")

    override fun e(config: c4.e_2): f_2 {
        val openHelper = e0_2(config, DatabaseOpenDelegate(this, 1, 1), "5faece45fe04b63b2ebb60648248d287",
            "63298c5c48f61c160c13de6409689f33")
        val configuration = d_2(config.a, config.b, openHelper, false)
        return config.c.b(configuration)
    }

    /**
     * Returns an empty list whatever the map holds.
     */
    override fun f(map: LinkedHashMap<*, *>): List<d4.a_2> = Arrays.asList(*arrayOf<d4.a_2>())

    override fun h(): Set<Class<*>> = HashSet()

    /**
     * All four DAO classes are registered here, each with an empty list. The map is rebuilt on
     * every call.
     */
    override fun i(): Map<Class<*>, List<Class<*>>> {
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
}
