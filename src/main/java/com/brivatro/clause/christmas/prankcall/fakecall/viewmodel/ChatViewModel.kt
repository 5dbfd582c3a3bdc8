/*
 * Exposes the chat table: chatLiveData reruns SELECT * FROM chat whenever Room's invalidation
 * tracker sees the chat table change, while getAllChatProfiles reads it once on the calling
 * thread.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery

import com.google.android.material.datepicker.ChatRepository

import app.chat.ChatMessageDao

import app.model.Chat
import app.model.ChatProfile
import query.DaoQueryCallable

class ChatViewModel(val chatRepository: ChatRepository) : ViewModel() {
    val chatLiveData = run {
        val chatDao = chatRepository.chatDao
        // The query takes no bind arguments, hence the zero count.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM chat", 0)
        chatDao.database.invalidationTracker.createLiveData(arrayOf("chat"), DaoQueryCallable(4, chatDao, query))
    }

    fun getAllChatProfiles(): List<Chat> = chatRepository.chatDao.getAll()

    /** Each profile becomes the chat row with its id and its title as the name. */
    fun insertAllChatProfiles(profiles: List<ChatProfile>) =
        chatRepository.chatDao.insertAll(profiles.map { Chat(it.id, it.title) })
}
