/*
 * Tests the saved-videos list and its detail screen. myVideos() seeds three recorded calls as real
 * files on disk and as rows inserted through MyVideoViewModel, then opens the list from Settings.
 * Deletion is checked from the list, using selection mode and a confirm dialog, and from the
 * detail screen; each time the file must be gone from disk and the remaining rows must be listed.
 * Sharing is checked by reading the content URIs inside the chooser's wrapped intent.
 */
package app.flow

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.model.MyVideo
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo.MyVideoActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail.MyVideoDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyVideoTest {
    // Where a device keeps Downloads/Fake_Call_Santa (Robolectric puts its public folders elsewhere)
    private val folder = File(Environment.getExternalStorageDirectory(), "Download/Fake_Call_Santa")

    /** Three recorded calls, as the call screen saves them, then Settings → My videos. */
    private fun myVideos(): MyVideoActivity {
        // FileProvider keeps its roots in a static cache, which would still name an earlier test's storage
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        val settings = Flow.start(SettingsActivity::class.java)
        // The view model is scoped to Settings and used only to insert rows before the list screen
        // is opened.
        val vm = ViewModelProvider(settings)[MyVideoViewModel::class.java]
        folder.mkdirs()
        // Ids 1 to 3 with names One, Two, Three; the tests expect the rows in this order. Three
        // bytes of content are enough, because tests only check that a file exists and what URI it
        // gets.
        listOf("One", "Two", "Three").forEachIndexed { i, name ->
            val file = File(folder, "$name.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            vm.insertMyVideo(MyVideo(id = i + 1, name = name, uriImage = "1", pathVideo = file.path, date = "10:00 - 24/12/2026"))
        }
        // Lets the inserts complete before the list screen queries them.
        settle()
        Flow.click(settings, R.id.btnMyVideo)
        val screen = Flow.follow(settings) as MyVideoActivity
        // Up to 40 extra settle(1) rounds, stopping once three rows are loaded; if they never
        // arrive, the callers' assertions fail rather than this loop.
        repeat(40) { if (screen.videoList.size < 3) settle(1) }
        return screen
    }

    private fun rows(screen: MyVideoActivity): List<String> {
        // Settles first, so a deletion made just before has reached videoList.
        settle()
        return screen.videoList.map { it.name }
    }

    @Test
    fun videosAreListed() = assertEquals(listOf("One", "Two", "Three"), rows(myVideos()))

    @Test
    fun oneDeletedFromTheListIsGone() {
        val screen = myVideos()
        // Selection mode, then row 0 ("One") is ticked, then delete opens a dialog whose tv_delete
        // confirms.
        Flow.click(screen, R.id.btn_check)
        Flow.clickRow(screen.findViewById(R.id.rcv_my_video), 0)
        Flow.click(screen, R.id.btn_delete)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_delete).performClick()
        assertEquals(listOf("Two", "Three"), rows(screen))
        // The file on disk must be removed too, not only the row.
        assertFalse(File(folder, "One.mp4").exists())
    }

    @Test
    fun detailMovesThroughTheListAndDeletes() {
        val screen = myVideos()
        // Row 1 is "Two", so the detail screen opens in the middle and can step both ways.
        Flow.clickRow(screen.findViewById(R.id.rcv_my_video), 1)
        val detail = Flow.follow(screen) as MyVideoDetailActivity
        settle()
        val name = detail.findViewById<TextView>(R.id.tv_name)
        assertEquals("Two", name.text)
        Flow.click(detail, R.id.btn_next)
        assertEquals("Three", name.text)
        // Two steps back from "Three" reach "One", the first row.
        Flow.click(detail, R.id.btn_previous)
        Flow.click(detail, R.id.btn_previous)
        assertEquals("One", name.text)
        Flow.click(detail, R.id.ll_delete)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_delete).performClick()
        // Deleting from the detail screen closes it, and the list behind it must drop the row
        // after settling.
        assertTrue(detail.isFinishing)
        assertFalse(File(folder, "One.mp4").exists())
        assertEquals(listOf("Two", "Three"), rows(screen))
    }

    @Test
    fun shareSendsTheFilesContentUris() {
        val screen = myVideos()
        // A fake target for video multi-share, registered so the share has an app to resolve to.
        val resolver = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "Share" } }
        shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/*"), resolver)
        Flow.click(screen, R.id.btn_check)
        Flow.clickRow(screen.findViewById<RecyclerView>(R.id.rcv_my_video), 2)
        Flow.click(screen, R.id.btn_share)
        // The started intent is a chooser that wraps the actual send intent in EXTRA_INTENT.
        @Suppress("DEPRECATION")
        val send = Flow.next(screen)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uris = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(1, uris.size)
        assertEquals("content", uris[0].scheme)
        // The authority must be the package name plus ".provider"; the file path itself is not
        // exposed.
        assertEquals(screen.packageName + ".provider", uris[0].authority)
        // Only the ticked row 2, "Three", is shared.
        assertTrue(uris[0].path!!.endsWith("Fake_Call_Santa/Three.mp4"))
    }
}
