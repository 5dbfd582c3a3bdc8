package app.flow

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.dialog.PermissionBottomSheet
import app.model.Chat
import app.model.TextChat
import app.ui.binding.ActivityTextChatBinding
import app.ui.binding.TextChatBinding
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.TextChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import textchat.ReceiverMessageViewHolder
import textchat.TextChatAdapter

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /** Home (which writes the chat script) → chat list → Santa's chat, once its script is loaded. */
    private fun santaChat(): TextChatDetailActivity {
        grantFeaturePermissions()
        val home = Flow.start(MainActivity::class.java)
        settle()
        Flow.click(home, R.id.btnChat)
        val list = Flow.follow(home)
        settle()
        Flow.clickRow(((list as app.ui.BaseActivity<*>).binding as ActivityTextChatBinding).rcvTextChat, 0)
        val chat = Flow.follow(list) as TextChatDetailActivity
        repeat(40) { if (chat.items.isEmpty()) settle(1) }
        return chat
    }

    private fun reply(chat: TextChatDetailActivity): Pair<TextChat, TextChat> {
        val reply = chat.items[0]
        Flow.clickRow((chat.binding as TextChatBinding).rcvSend, 0, wait = false)
        assertEquals(reply, chat.pendingItems.last())
        Flow.idle(0)
        assertEquals(reply, chat.pendingItems.last())
        Flow.idle(1)
        val answer = chat.pendingItems.last()
        assertEquals(reply.position, answer.position)
        assertEquals("receiver", answer.type)
        assertTrue(answer.time.matches(Regex("\\d\\d:\\d\\d")))
        return reply to answer
    }

    @Test
    fun eachReplyGetsItsAnswer() {
        val chat = santaChat()
        val sent = chat.items.size
        val opening = chat.pendingItems.size
        reply(chat)
        Thread.sleep(2100) // replies closer than two seconds apart are ignored
        reply(chat)
        assertEquals(opening + 4, chat.pendingItems.size)
        assertEquals(sent - 2, chat.items.size)
    }

    @Test
    fun restartEmptiesTheConversation() {
        val chat = santaChat()
        val sent = chat.items.size
        val opening = chat.pendingItems.toList()
        reply(chat)
        (chat.binding as TextChatBinding).btnRestart.performClick()
        settle()
        assertEquals(opening, chat.pendingItems)
        assertEquals(sent, chat.items.size)
    }

    @Test
    fun eachCharactersRepliesAreTheirOwn() {
        val home = Flow.start(MainActivity::class.java)
        val texts = ViewModelProvider(home)[TextChatViewModel::class.java]
        fun replies() = (0..7).map { id -> runBlocking(Dispatchers.IO) { texts.fetchChats(id) }.map { it as TextChat } }
        repeat(40) { if (replies().sumOf { it.size } < 74) settle(1) }
        replies().forEach { chat -> assertEquals(chat.size, chat.map { it.position }.toSet().size) }
        assertTrue(replies()[5].any { it.text == home.getString(R.string.string_send_65) })
    }

    @Test
    fun anImageAnswerShowsAvatarAndTimeOnARowThatHeldATextAnswer() {
        val intent = TextChatDetailActivity.newIntent(Flow.app).putExtra("chat", Chat(0, "Santa", R.drawable.ic_noel_1))
        val chat = Flow.start(TextChatDetailActivity::class.java, intent)
        val adapter = TextChatAdapter(chat, arrayListOf(TextChat(text = "Ho ho", type = "receiver"),
            TextChat(imageMessage = R.drawable.ic_noel_1, type = "receiver")))
        val row = adapter.createViewHolder(FrameLayout(chat), 2) as ReceiverMessageViewHolder
        adapter.bindViewHolder(row, 0)
        adapter.bindViewHolder(row, 1)
        assertTrue(row.avatarLayout.visibility == View.VISIBLE && row.bottomTimeText.visibility == View.VISIBLE)
    }

    @Test
    fun callWithoutPermissionsOpensTheSheet() {
        val chat = santaChat()
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false)
        (chat.binding as TextChatBinding).btnRecord.performClick()
        Flow.idle()
        assertTrue(chat.supportFragmentManager.fragments.any { it is PermissionBottomSheet })
    }
}
