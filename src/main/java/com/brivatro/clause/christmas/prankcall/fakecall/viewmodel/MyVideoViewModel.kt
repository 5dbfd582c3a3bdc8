package com.brivatro.clause.christmas.prankcall.fakecall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery

import app.chat.MyVideoDao

import myvideo.MyVideoRepository

import query.DaoQueryCallable

class MyVideoViewModel(val myVideoRepository: MyVideoRepository) : ViewModel() {
    val myVideoLiveData = run {
        val myVideoDao = myVideoRepository.myVideoDao as MyVideoDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM my_video", 0)
        // Only the my_video table is observed, so writes to other tables never refresh this
        // LiveData.
        myVideoDao.database.invalidationTracker.createLiveData(arrayOf("my_video"), DaoQueryCallable(6, myVideoDao, query))
    }
}
