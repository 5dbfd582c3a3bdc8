/*
 * Thin layer over TextChatRepository: the two fetch functions suspend and turn any exception into
 * an empty list, the list and insert calls run on the caller's thread, and saveTextChat alone
 * moves its write onto the IO dispatcher.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.viewmodel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import textchat.TextChatRepository

import app.model.ChatMessage
import app.model.ChatProfile
import app.model.TextChat

class TextChatViewModel(val textChatRepository: TextChatRepository) : ViewModel() {
    /**
     * A failed request is only logged at debug level under tag ntt, so callers get the same empty
     * list as for a code with no chats.
     */
    suspend fun fetchChats(code: Int): List<*> = try {
        textChatRepository.getChats(code)
    } catch (ex: Exception) {
        Log.d("ntt", "Exeption$ex")
        emptyList<Any>()
    }

    suspend fun fetchChatHistory(code: Int): List<*> = try {
        textChatRepository.getChatHistory(code)
    } catch (ex: Exception) {
        Log.d("ntt", "Exeption$ex")
        emptyList<Any>()
    }

    fun getChatsList(): MutableList<ChatProfile> = textChatRepository.getChatsList()

    fun insertAll(profiles: List<ChatProfile>) = textChatRepository.insertAll(profiles)

    fun insertMessage(message: ChatMessage) = textChatRepository.insertMessage(message)

    fun saveTextChat(textChat: TextChat) {
        viewModelScope.launch(Dispatchers.IO) {
            textChatRepository.insertTextChat(textChat)
        }
    }
}
