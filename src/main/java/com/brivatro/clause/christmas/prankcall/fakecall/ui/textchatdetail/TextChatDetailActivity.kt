/*
 * Shows a single chat conversation. setupViews reads the Chat passed in the "chat" intent extra
 * and fills in its name and image. It then prepares a non-looping MediaPlayer from a raw sound and
 * starts loadChatMessages on the IO dispatcher with this activity. The toolbar buttons all use
 * ToolbarClickListener and are told apart only by the index passed with the activity. onDestroy
 * releases the player.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail

import android.media.MediaPlayer
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.bootstrap.HiltActivityWrapper
import com.bumptech.glide.Glide
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.model.Chat
import app.model.TextChat
import app.ui.listeners.IndexedClickListener
import android.content.Context
import android.content.Intent
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.TextChatViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TextChatBinding as ActivityTextChatDetailBinding
import textchat.ActivityTextChatDetailBindingInflater
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.preferences.CallPreferences
import textchat.SendMessageAdapter
import textchat.TextChatAdapter
import textchat.loadChatMessages
import textchat.ChatClickListener as ToolbarClickListener

@AndroidEntryPoint
class TextChatDetailActivity : HiltActivityWrapper<ActivityTextChatDetailBinding>(12, ActivityTextChatDetailBindingInflater) {
    val viewModel: TextChatViewModel by viewModels()
    @Inject
    lateinit var preferenceHelper: CallPreferences
    lateinit var chat: Chat
    lateinit var textChatAdapter: TextChatAdapter
    lateinit var sendMessageAdapter: SendMessageAdapter
    lateinit var mediaPlayer: MediaPlayer
    val items: ArrayList<TextChat> = arrayListOf()
    val selectedItems: ArrayList<TextChat> = arrayListOf()
    val pendingItems: ArrayList<TextChat> = arrayListOf()

    companion object {
        // The intent carries no extras. Callers must add a serializable Chat under "chat", or the
        // cast in setupViews fails.
        fun newIntent(context: Context) = Intent(context, TextChatDetailActivity::class.java)
    }

    /** A reply tapped in the list of replies is sent. */
    fun onClickItemSendMessage(position: Int) = IndexedClickListener(sendMessageAdapter, position, 2).onClick(null)

    override fun onDestroy() {
        super.onDestroy()
        // The lateinit check means destroying the activity before setupViews has assigned the
        // player does not throw. After release the player cannot be used again.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.pause()
            mediaPlayer.stop()
            mediaPlayer.release()
        }
    }

    override fun setupAnimations() {
        binding.btnBack.setOnClickListener(ToolbarClickListener(this, 0))
        binding.btnRecord.setOnClickListener(ToolbarClickListener(this, 1))
        binding.btnRestart.setOnClickListener(ToolbarClickListener(this, 2))
    }

    override fun setupViews() {
        chat = intent.getSerializableExtra("chat") as Chat
        mediaPlayer = MediaPlayer.create(this, R.raw.raw_receiver_message)
        mediaPlayer.isLooping = false
        binding.tvName.text = chat.name
        Glide.with(binding.imgChat).load(chat.image).into(binding.imgChat)
        // lifecycleScope cancels this load when the activity is destroyed, and the IO dispatcher
        // keeps it off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            loadChatMessages(this@TextChatDetailActivity)
        }
    }

}
