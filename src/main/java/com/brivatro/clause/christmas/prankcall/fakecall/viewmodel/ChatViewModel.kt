package com.brivatro.clause.christmas.prankcall.fakecall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery

import com.google.android.material.datepicker.i_2

import app.chat.ChatMessageDao

import query.DaoQueryCallable

class ChatViewModel(val chatRepository: i_2) : ViewModel() {
    val chatLiveData = run {
        val chatDao = chatRepository.c as ChatMessageDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM chat", 0)
        // This LiveData re-runs the query whenever Room reports a change to the chat table.
        chatDao.database.invalidationTracker.createLiveData(arrayOf("chat"), DaoQueryCallable(4, chatDao, query))
    }
}
