/*
 * Publishes the video table as LiveData sorted by _type ascending and inserts videos on the IO
 * dispatcher inside viewModelScope.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery

import video.VideoRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.chat.MediaDao
import app.chat.MediaListLoader

import app.model.Video

class VideoViewModel(val videoRepository: VideoRepository) : ViewModel() {

    val videoLiveData = run {
        val videoDao = videoRepository.videoDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM video ORDER BY _type ASC", 0)
        // Only the video table is watched, so each insertVideo call makes observers receive the
        // requeried, resorted list.
        videoDao.database.invalidationTracker.createLiveData(arrayOf("video"), MediaListLoader(videoDao, query, 0))
    }

    fun insertVideo(video: Video) {
        viewModelScope.launch(Dispatchers.IO) {
            videoRepository.insertVideo(video)
        }
    }

}
