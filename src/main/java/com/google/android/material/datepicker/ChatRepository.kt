package com.google.android.material.datepicker

import app.chat.ChatMessageDao

/** The chat repository: ChatViewModel reaches the chat table through its DAO. */
class ChatRepository(@JvmField val chatDao: ChatMessageDao)
