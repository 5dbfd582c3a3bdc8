package com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail

import android.media.MediaPlayer
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.bootstrap.HiltActivityWrapper
import com.bumptech.glide.Glide
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.model.Chat
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.TextChatViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTextChatDetailBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.preferences.CallPreferences
import textchat.ChatClickListener
import textchat.SendMessageAdapter
import textchat.TextChatAdapter
import textchat.ToolbarClickListener

@AndroidEntryPoint
class TextChatDetailActivity : HiltActivityWrapper<ActivityTextChatDetailBinding>(12, ActivityTextChatDetailBinding::inflate),
    ChatClickListener {
    val viewModel: TextChatViewModel by viewModels()
    @Inject
    lateinit var preferenceHelper: CallPreferences
    lateinit var chat: Chat
    var messageAdapter: TextChatAdapter? = null
    var chatAdapter: SendMessageAdapter? = null
    lateinit var mediaPlayer: MediaPlayer
    val items: MutableList<Any> = mutableListOf()
    val selectedItems: MutableList<Any> = mutableListOf()
    val pendingItems: MutableList<Any> = mutableListOf()

    companion object

    override fun onDestroy() {
        super.onDestroy()
        // mediaPlayer is only assigned in setupViews, so this guard keeps onDestroy from throwing
        // if the activity is torn down before that ran.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.pause()
            mediaPlayer.stop()
        }
    }

    override fun setupAnimations() {
        b.imageClose.setOnClickListener(ToolbarClickListener(this, 0))
        b.duplicate.setOnClickListener(ToolbarClickListener(this, 1))
        b.delete.setOnClickListener(ToolbarClickListener(this, 2))
    }

    override fun setupViews() {
        // The caller must put a Serializable Chat under "chat"; a missing or different extra makes
        // this cast throw.
        chat = intent.getSerializableExtra("chat") as Chat
        mediaPlayer = MediaPlayer.create(this, R.raw.raw_receiver_message)
        mediaPlayer.isLooping = false
        b.textName.text = chat.name
        Glide.with(b.imageAvatar).load(chat.image).into(b.imageAvatar)
        // Messages load off the main thread; lifecycleScope cancels this job when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            loadChatMessages(this@TextChatDetailActivity)
        }
    }

}
