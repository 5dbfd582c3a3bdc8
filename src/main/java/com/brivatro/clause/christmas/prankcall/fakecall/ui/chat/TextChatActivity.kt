/*
 * Shows the chat list and opens the detail screen for a chosen chat. setupViews subscribes a
 * ChatsCallback to the view model's chatLiveData. openChatDetail puts the selected Chat into a
 * Bundle and starts TextChatDetailActivity with it. openChat is a plain alias that other code can
 * call for the same action.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.bootstrap.HiltActivityWrapper
import app.ui2.ChatAdapter
import app.ui2.ChatContract
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.ChatViewModel
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityTextChatBinding
import app.ui2.ActivityTextChatBindingInflater
import dispatch.ChatsCallback
import javax.inject.Inject
import language.check
import app.ui.listeners.ActionClickListener
import app.model.Chat
import app.preferences.CallPreferences

@AndroidEntryPoint
class TextChatActivity : HiltActivityWrapper<ActivityTextChatBinding>(1, ActivityTextChatBindingInflater), ChatContract {
    companion object {
        /**
         * Creates a new intent for TextChatActivity.
         * @param context The context to create the intent from.
         * @return Intent to start TextChatActivity.
         */
        fun newIntent(context: Context): Intent {
            // The intent has no extras, so the chat list screen needs no arguments to start.
            return Intent(context, TextChatActivity::class.java)
        }
    }

    @Inject
    lateinit var preferenceHelper: CallPreferences

    @Inject
    lateinit var chatAdapter: ChatAdapter

    val viewModel: ChatViewModel by viewModels()

    /**
     * This only delegates to openChatDetail, the ChatContract override, so both entry points
     * behave the same.
     */
    fun openChat(chat: Chat) = openChatDetail(chat)
    private val items = mutableListOf<Any>()

    override fun setupAnimations() {
        binding.btnBack.setOnClickListener(ActionClickListener(this, 15))
    }

    override fun openChatDetail(chat: Chat) {
        val bundle = Bundle()
        // The chat is stored under the key "chat", and putSerializable only accepts it because
        // Chat is Serializable.
        bundle.putSerializable("chat", chat)

        val intent = TextChatDetailActivity.newIntent(this)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun setupViews() {
        // The activity is passed as the lifecycle owner, so LiveData delivers updates only while
        // it is started and drops the observer when it is destroyed.
        viewModel.chatLiveData.observe(this, ChatsCallback(this, 1))

        // check(this) runs only when AdConfig holds no interstitial.
        if (AdConfig.interstitialAd == null) {
            check(this)
        }
    }
}
