package app.flow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.model.Video
import app.ui.binding.ActivityVideoCallBinding
import app.ui.binding.ActivityVideoCallSetupBinding
import app.ui.binding.CreateNewVideoBinding
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.service.VideoCallService
import com.brivatro.clause.christmas.prankcall.fakecall.ui.createnew.CreateNewVideoActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup.VideoCallSetupActivity
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class CallsTest {
    private fun videos(screen: Activity): List<Video> {
        settle()
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(screen as androidx.activity.ComponentActivity)[VideoViewModel::class.java]
            .videoLiveData.value as List<Video>? ?: emptyList()
    }

    /** Answers the picker that [screen] opened with [uri]. */
    private fun pick(screen: Activity, uri: String) {
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(uri)))
        Flow.idle()
    }

    private fun callList(): CallActivity {
        return Flow.fromHome(R.id.btnCall) as CallActivity
    }

    @Test
    fun createdVideoIsListed() {
        val list = callList()
        settle()
        Flow.clickRow((list.binding as ActivityVideoCallBinding).rcvVideoCall, 0)
        val create = Flow.follow(list) as CreateNewVideoActivity
        val binding = create.binding as CreateNewVideoBinding
        binding.layoutName.performClick()
        pick(create, "content://media/external/images/1")
        binding.layoutTime.performClick()
        pick(create, "content://media/external/video/2")
        binding.edtName.setText("My Santa")
        binding.btnCreate.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_ok).performClick()
        assertTrue(create.isFinishing)
        val made = videos(list).single { it.name == "My Santa" }
        assertEquals(2, made.type)
        assertEquals("content://media/external/video/2", made.uriVideo)
        assertEquals("My Santa", (list.binding as ActivityVideoCallBinding).rcvVideoCall.adapter!!.let {
            (it as videocall.ui.VideoAdapter).videos.last().name
        })
    }

    @Test
    fun createWithAnEmptyNameInsertsNothing() {
        val create = Flow.start(CreateNewVideoActivity::class.java)
        val binding = create.binding as CreateNewVideoBinding
        binding.layoutName.performClick()
        pick(create, "content://media/external/images/1")
        binding.btnCreate.performClick()
        assertEquals(create.getString(R.string.string_please_enter_complete_information), ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)
        assertTrue(videos(create).none { it.type == 2 })
    }

    @Test
    fun setupWithFiveSecondsStartsTheCallService() {
        val video = Video(id = 7, name = "Mine", uriImage = "1", uriVideo = "content://media/external/video/2", type = 2)
        val setup = Flow.start(VideoCallSetupActivity::class.java,
            VideoCallSetupActivity.createIntent(Flow.app).putExtra("video", video))
        val binding = setup.binding as ActivityVideoCallSetupBinding
        binding.spinnerDelay.setSelection(1)
        Flow.idle()
        binding.btnCall.performClick()
        val service = shadowOf(Flow.app as android.app.Application).nextStartedService
        assertEquals(VideoCallService::class.java.name, service.component!!.className)
        assertEquals(5000L, service.getLongExtra("timer", -1))
        assertEquals(video, service.getSerializableExtra("video"))
        assertFalse(service.hasExtra("voice"))
    }

    @Test
    fun santaVideosAreWrittenOnce() {
        repeat(2) { Flow.start(MainActivity::class.java); settle() }
        val santa = videos(Flow.start(CallActivity::class.java)).filter { it.type == 1 }
        assertEquals((1..10).toList(), santa.map { it.uriImage.toInt() }.sorted())
        assertEquals(10, santa.map { it.name }.toSet().size)
    }

    /** A Santa video from the first-run list, its clip served at the setting's address. */
    @Test
    fun santaVideoDownloadsAndBothCallsAreEnabled() {
        Flow.start(MainActivity::class.java)
        val video = videos(Flow.start(CallActivity::class.java)).first { it.type == 1 && it.uriImage == "1" }
        val address = Uri.parse(Flow.app.getString(R.string.santa_video_server))
        val bytes = ByteArray(2048) { it.toByte() }
        val served = java.util.concurrent.CountDownLatch(1) // the clip is held back until the screen is checked
        val server = HttpServer.create(InetSocketAddress(address.host, address.port), 0)
        server.createContext("/1.mp4") { ex ->
            served.await(10, java.util.concurrent.TimeUnit.SECONDS)
            ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            assertEquals("${address}1.mp4", video.uriVideo)
            val setup = Flow.start(VideoCallSetupActivity::class.java,
                VideoCallSetupActivity.createIntent(Flow.app).putExtra("video", video))
            val binding = setup.binding as ActivityVideoCallSetupBinding
            assertFalse(binding.btnCall.isEnabled || binding.btnDone.isEnabled)
            served.countDown()
            repeat(100) { if (!binding.btnCall.isEnabled) settle(1) }
            val file = File(setup.mediaItem.localConfiguration!!.uri.toString())
            assertTrue(file.path.endsWith("CallSanta194/Video/${video.name}"))
            assertTrue(bytes.contentEquals(file.readBytes()))
            assertTrue(binding.btnCall.isEnabled && binding.btnDone.isEnabled)
            assertEquals(setup.mediaItem, setup.player.currentMediaItem)
            val again = Flow.start(VideoCallSetupActivity::class.java,
                VideoCallSetupActivity.createIntent(Flow.app).putExtra("video", video))
            assertEquals(file.path, again.mediaItem.localConfiguration!!.uri.toString()) // the downloaded file plays
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun ratingIsAskedAfterTheFirstCallSetUpNotTheSecond() {
        fun setUpACall() {
            val video = Video(id = 9, name = "Mine", uriVideo = "file:///mine.mp4", type = 2)
            val setup = Flow.start(VideoCallSetupActivity::class.java,
                VideoCallSetupActivity.createIntent(Flow.app).putExtra("video", video))
            (setup.binding as ActivityVideoCallSetupBinding).btnCall.performClick()
        }
        fun prompt() = Flow.start(CallActivity::class.java).supportFragmentManager.findFragmentByTag("rating")
        assertNull(prompt())
        setUpACall()
        assertNotNull(prompt())
        setUpACall()
        assertNull(prompt())
    }

    @Test
    fun deletedVideoIsGoneFromTheDatabase() {
        val list = callList()
        ViewModelProvider(list)[VideoViewModel::class.java].insertVideo(Video(id = 50, name = "Old", type = 2))
        settle()
        val binding = list.binding as ActivityVideoCallBinding
        binding.btnCheck.performClick()
        assertEquals(android.view.View.GONE, binding.btnDelete.visibility)
        Flow.clickRow(binding.rcvVideoCall, videos(list).indexOfFirst { it.id == 50 })
        assertEquals(android.view.View.VISIBLE, binding.btnDelete.visibility)
        binding.btnDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_delete).performClick()
        assertTrue(videos(list).none { it.id == 50 })
    }
}
