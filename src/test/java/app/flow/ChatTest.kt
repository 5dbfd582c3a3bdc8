package app.flow

import app.dialog.PermissionBottomSheet
import app.model.TextChat
import app.ui.binding.ActivityTextChatBinding
import app.ui.binding.TextChatBinding
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
    fun callWithoutPermissionsOpensTheSheet() {
        val chat = santaChat()
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false)
        (chat.binding as TextChatBinding).btnRecord.performClick()
        Flow.idle()
        assertTrue(chat.supportFragmentManager.fragments.any { it is PermissionBottomSheet })
    }
}
