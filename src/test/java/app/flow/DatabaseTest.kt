package app.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import app.db.migration.RoomOpenDelegate
import app.model.ChatProfile
import app.model.MyVideo
import app.model.TextChat
import app.model.Video
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.ChatViewModel
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.TextChatViewModel
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pi.DeleteCallVideoCoroutine
import pi.DeleteVideoCoroutine

/** The four tables through the view models that the screens get from the app's own factory. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val screen = Flow.start(SettingsActivity::class.java)
    private val models = ViewModelProvider(screen)

    /** Waits for Room's background work until the LiveData's value passes the check. */
    private fun <T> await(data: LiveData<T>, check: (T?) -> Boolean): T? {
        data.observeForever { }
        repeat(100) {
            if (check(data.value)) return data.value
            Thread.sleep(20)
            Flow.idle()
        }
        throw AssertionError("LiveData never reached the expected value: ${data.value}")
    }

    private fun <T> io(block: suspend kotlinx.coroutines.CoroutineScope.() -> T) = runBlocking(Dispatchers.IO, block)

    @Test
    fun callVideosAreWrittenLookedUpAndDeleted() {
        val vm = models[VideoViewModel::class.java]
        vm.insertVideo(Video(name = "Santa", uriImage = "1", uriVideo = "v.mp4", type = 1))
        val rows = await(vm.videoLiveData) { (it as List<*>?)?.any { v -> (v as Video).name == "Santa" } == true }
        val id = (rows as List<*>).map { it as Video }.first { it.name == "Santa" }.id
        assertEquals(1, io { app.viewmodel.VideoLookupTask(vm, "Santa", null).invoke(this) })
        io { DeleteCallVideoCoroutine(vm, id, null).invoke(this) }
        await(vm.videoLiveData) { (it as List<*>?)?.none { v -> (v as Video).name == "Santa" } == true }
    }

    @Test
    fun recordedVideosAreWrittenAndDeleted() {
        val vm = models[MyVideoViewModel::class.java]
        vm.insertMyVideo(MyVideo(name = "Call", pathVideo = "/x.mp4", date = "12:00 - 24/12/2026"))
        val rows = await(vm.myVideoLiveData) { (it as List<*>?)?.size == 1 } as List<*>
        GlobalScope.launch { DeleteVideoCoroutine(vm, (rows[0] as MyVideo).id, null).invoke(this) }
        await(vm.myVideoLiveData) { (it as List<*>?)?.isEmpty() == true }
    }

    @Test
    fun chatProfilesAndScriptsAreWrittenAndRead() {
        val chats = models[ChatViewModel::class.java]
        val texts = models[TextChatViewModel::class.java]
        val before = io { chats.getAllChatProfiles().size }
        io { chats.insertAllChatProfiles(listOf(ChatProfile(id = 900, title = "Elf"))) }
        assertEquals(before + 1, io { chats.getAllChatProfiles().size })
        assertTrue(io { texts.getChatsList() }.any { it.id == 900 && it.title == "Elf" })
        texts.saveTextChat(TextChat(idChat = 900, text = "Ho ho", type = "send", position = 1))
        texts.saveTextChat(TextChat(idChat = 900, text = "Hi", type = "receiver", position = 1))
        Flow.idle()
        var sent = io { texts.fetchChats(900) }
        repeat(100) { if (sent.isEmpty()) { Thread.sleep(20); sent = io { texts.fetchChats(900) } } }
        assertEquals("Ho ho", (sent[0] as TextChat).text)
        assertEquals("Hi", (io { texts.fetchChatHistory(900) }[0] as TextChat).text)
    }

    @Test
    fun schemaCheckPassesOnTheAppsDatabase() {
        val vm = models[VideoViewModel::class.java]
        val db = vm.videoRepository.videoDao.database as RoomDatabase
        val result = RoomOpenDelegate(db, 1, 1).onValidateSchema(db.openHelper.writableDatabase)
        assertTrue(result.expectedFoundMsg, result.isValid)
    }
}
