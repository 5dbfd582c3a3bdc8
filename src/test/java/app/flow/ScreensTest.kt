/*
 * Checks that each screen opens with its controls shown or hidden as its state requires. open()
 * starts an activity with optional extras, settles it and forces a 1080x1920 pixel layout, which
 * is 360x640 dp times xxhdpi's factor of 3, so visibility checks use real bounds. seen() requires
 * a view to be shown, non-empty and within those bounds. label() finds a control's labelFor
 * caption, so a control and its word can be checked to appear and disappear together.
 */
package app.flow

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Video
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.chat.TextChatActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocalldetail.VideoCallDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.voicecall.VoiceCallDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each screen at phone size (360x640 dp): what its job needs is on the screen, in the state it opens in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ScreensTest {
    /**
     * Passed as the "video" extra to both call detail screens.
     */
    private val santa = Video(id = 7, name = "Rudolph hello", uriImage = "", uriVideo = "android.resource://x/raw/live1", type = 2)

    /**
     * Settles before laying out, so visibility set from loaded data is in place when bounds are
     * measured.
     */
    private fun <T : Activity> open(cls: Class<T>, extra: Intent.() -> Unit = {}): T =
        Flow.start(cls, Intent(Flow.app, cls).apply(extra)).also { settle(); layOut(it) }

    private fun layOut(screen: Activity) = screen.window.decorView.run {
        // EXACTLY specs make the decor view exactly the 1080x1920 screen, whatever it asks for.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Shown, of some size, and inside the 1080x1920 screen. */
    private fun seen(screen: Activity, id: Int) = seen(screen.findViewById(id))

    /**
     * isShown needs every ancestor to be visible; getGlobalVisibleRect is false when the view is
     * wholly clipped; a view ending at bottom 2000 fails the last check.
     */
    private fun seen(view: View): Boolean {
        val r = Rect()
        return view.isShown && view.getGlobalVisibleRect(r) && !r.isEmpty && r.bottom <= 1920 && r.right <= 1080
    }

    /** The word that names the control [id] (android:labelFor). */
    private fun label(view: View, id: Int): TextView? = when {
        // Depth-first: the first TextView found whose labelFor names id wins.
        view is TextView && view.labelFor == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { label(view.getChildAt(it), id) }
        else -> null
    }

    /** The names of the rows that lie wholly inside the list (a longer list scrolls). */
    private fun rowNames(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.bottom <= list.height }.map { it.findViewById<View>(R.id.tv_name) }

    @Test
    fun callScreensOpenRinging() {
        val video = open(VideoCallDetailActivity::class.java) { putExtra("video", santa) }
        // Ringing state: name, calling text, accept and decline are seen, while in-call controls,
        // the player and home are not.
        listOf(R.id.tv_name, R.id.tv_calling, R.id.img_accept, R.id.img_decline).forEach { assertTrue(seen(video, it)) }
        listOf(R.id.ll_control_call, R.id.player_view, R.id.btn_home).forEach { assertFalse(seen(video, it)) }
        val voice = open(VoiceCallDetailActivity::class.java) { putExtra("video", santa) }
        listOf(R.id.tv_name, R.id.tv_incoming_call, R.id.img_accept, R.id.img_decline).forEach { assertTrue(seen(voice, it)) }
        assertFalse(seen(voice, R.id.layout_calling))
    }

    @Test
    fun aControlsWordShowsAndHidesWithIt() {
        val voice = open(VoiceCallDetailActivity::class.java) { putExtra("video", santa) }
        val root = voice.window.decorView
        // The speaker's caption stays hidden until the call is answered.
        assertFalse(seen(label(root, R.id.img_speaker)!!))
        // Answering hides accept's caption and, after a fresh layout, shows the speaker with its
        // caption.
        voice.findViewById<View>(R.id.img_accept).performClick()
        Flow.idle()
        layOut(voice)
        assertEquals(View.GONE, label(root, R.id.img_accept)!!.visibility)
        assertTrue(seen(voice, R.id.img_speaker) && seen(label(root, R.id.img_speaker)!!))
    }

    @Test
    fun listsShowEveryRowAndName() {
        val settings = open(SettingsActivity::class.java)
        listOf(R.id.rvSettingsHardWare, R.id.rvSettings).forEach { id ->
            val list = settings.findViewById<RecyclerView>(id)
            // A child for every adapter item means all rows are laid out on one screen without
            // scrolling.
            assertEquals(list.adapter!!.itemCount, list.childCount)
            (0 until list.childCount).forEach { assertTrue(seen(list.getChildAt(it).findViewById(R.id.txtName))) }
        }
        Flow.start(MainActivity::class.java) // its first run writes the chats
        val chats = open(TextChatActivity::class.java).findViewById<RecyclerView>(R.id.rcv_text_chat)
        assertTrue(chats.childCount > 0 && rowNames(chats).all { seen(it) })
        val calls = open(CallActivity::class.java)
        assertTrue(rowNames(calls.findViewById(R.id.rcv_video_call)).run { isNotEmpty() && all { seen(it) } })
        // Selection-mode buttons are hidden when the call list opens.
        listOf(R.id.btn_select_all, R.id.btn_de_select_all, R.id.btn_delete).forEach { assertFalse(seen(calls, it)) }
    }
}
