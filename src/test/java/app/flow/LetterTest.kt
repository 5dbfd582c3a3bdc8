/*
 * Drives the letter screen, opened from home's send-letter button, through three paths: a wish
 * typed into the third letter design, an empty letter, and the music button. Each test acts on
 * view-binding controls and then checks the next started activity, the stored preference or the
 * media player. The two music tests depend on the "is_music_main" preference carrying over between
 * instances, so a toggle on one screen decides how the next one starts.
 */
package app.flow

import androidx.recyclerview.widget.RecyclerView
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivitySendLetterBinding
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivitySendLetterSuccessBinding
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterSuccessActivity
import letter.LetterHolderThree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class LetterTest {
    private fun letters(): SendLetterActivity {
        return Flow.fromHome(R.id.btnSendLetter) as SendLetterActivity
    }

    @Test
    fun thirdDesignWithAWishIsSentAndHomeReturns() {
        val screen = letters()
        val binding = screen.binding as ActivitySendLetterBinding
        // Paging to position 2 and idling lets the pager bind the third page; without the idle,
        // the holder looked up below may not exist yet.
        binding.viewPager.currentItem = 2
        Flow.idle()
        // ViewPager2 keeps its pages in a RecyclerView as its first child, so the third design's
        // holder is found by adapter position.
        val pages = binding.viewPager.getChildAt(0) as RecyclerView
        val third = pages.findViewHolderForAdapterPosition(2) as LetterHolderThree
        third.binding.edtDescription.setText("Dear Santa, a sledge please.")
        binding.spinner.setSelection(3)
        binding.btnNext.performClick()
        val success = Flow.follow(screen) as SendLetterSuccessActivity
        (success.binding as ActivitySendLetterSuccessBinding).btnHome.performClick()
        // The Home button must both start MainActivity and finish the success screen, as the next
        // assertion checks.
        assertEquals(MainActivity::class.java.name, Flow.next(success)!!.component!!.className)
        assertTrue(success.isFinishing)
    }

    @Test
    fun anEmptyLetterIsSentAsWell() {
        val screen = letters()
        (screen.binding as ActivitySendLetterBinding).btnNext.performClick()
        // No text and no spinner choice are set, yet the success screen must still follow.
        assertEquals(SendLetterSuccessActivity::class.java.name, Flow.next(screen)!!.component!!.className)
    }

    @Test
    fun musicToggleIsStored() {
        val screen = letters()
        val on = screen.isMusicOn
        (screen.binding as ActivitySendLetterBinding).btnMusic.performClick()
        // The old value is the default, so the assertion fails whether the click stored nothing or
        // stored the unchanged value.
        assertEquals(!on, screen.preferenceHelper.prefs.getBoolean("is_music_main", on))
    }

    @Test
    fun musicTurnedOffThenOnAfterLeavingPlays() {
        Flow.sounds()
        val screen = Robolectric.buildActivity(SendLetterActivity::class.java).setup().get()
        // Clicks only when music is on, so this first screen always leaves the stored flag off,
        // whatever state the test began in.
        if (screen.isMusicOn) (screen.binding as ActivitySendLetterBinding).btnMusic.performClick()
        val again = Robolectric.buildActivity(SendLetterActivity::class.java).setup()
        // Set on the second screen's player before the lifecycle round trip, so pause, stop,
        // restart and resume act on the player as its state allows.
        shadowOf(again.get().mediaPlayer).invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE
        // After leaving and returning with music off, the click below turns music back on and must
        // leave the player playing.
        again.pause().stop().restart().start().resume()
        (again.get().binding as ActivitySendLetterBinding).btnMusic.performClick()
        assertTrue(again.get().mediaPlayer.isPlaying)
    }
}
