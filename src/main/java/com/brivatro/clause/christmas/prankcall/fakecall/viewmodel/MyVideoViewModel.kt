/*
 * Gives observers a live list of my_video rows and writes new rows off the main thread; the insert
 * and the LiveData meet only through Room's table invalidation.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.MyVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.room.RoomSQLiteQuery

import app.chat.MyVideoDao

import myvideo.MyVideoRepository

import query.DaoQueryCallable

class MyVideoViewModel(val myVideoRepository: MyVideoRepository) : ViewModel() {
    val myVideoLiveData = run {
        val myVideoDao = myVideoRepository.myVideoDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM my_video", 0)
        // Watching the my_video table means any write to it, from insertMyVideo or elsewhere,
        // makes the LiveData rerun the query while it has active observers.
        myVideoDao.database.invalidationTracker.createLiveData(arrayOf("my_video"), DaoQueryCallable(6, myVideoDao, query))
    }

    /** The row is written on IO; myVideoLiveData sees it through Room's invalidation tracker. */
    fun insertMyVideo(myVideo: MyVideo) {
        viewModelScope.launch(Dispatchers.IO) {
            myVideoRepository.myVideoDao.insert(myVideo)
        }
    }
}
