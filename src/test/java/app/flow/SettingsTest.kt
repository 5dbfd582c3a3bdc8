/*
 * Exercises the Settings screen reached from home's settings icon: the hardware toggle list, the
 * settings list with language, rate, share and policy rows taken by position, and the My videos
 * button. rate() opens RatingDialogFragment from row 1, optionally taps a star and presses Rate;
 * results are read from the "is_rated" preference, the list's item count and toasts. Row positions
 * shift: once rated, the list shrinks from 4 items to 3, and row 1 then becomes the share row that
 * opens a chooser.
 */
package app.flow

import app.settings.RatingDialogFragment
import app.ui.binding.ActivitySettingsBinding
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageSettingActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo.MyVideoActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun settings(): SettingsActivity {
        val home = Flow.start(MainActivity::class.java)
        Flow.click(home, R.id.img_setting)
        return Flow.follow(home) as SettingsActivity
    }

    private fun binding(screen: SettingsActivity) = screen.binding as ActivitySettingsBinding

    private fun rate(screen: SettingsActivity, star: Int?) {
        Flow.clickRow(binding(screen).settingsRecycler, 1)
        // single() fails if the click opened no rating dialog or more than one.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<RatingDialogFragment>().single()
        val view = dialog.requireView()
        // A null star skips tapping, so Rate is pressed with the dialog's default choice.
        star?.let { view.findViewById<android.view.View>(it).performClick() }
        view.findViewById<android.view.View>(R.id.btnRate).performClick()
        // Idles so the stored rating, list refresh and any toast happen before the caller asserts.
        Flow.idle()
    }

    @Test
    fun soundTurnedOffStaysOffAfterARestart() {
        val screen = settings()
        // Row 0 of the hardware list toggles sound; the default of true means a missing key reads
        // as on, so only a stored false passes.
        Flow.clickRow(binding(screen).hardwareRecycler, 0)
        assertFalse(screen.preferenceHelper.prefs.getBoolean("is_sound", true))
        val again = Flow.start(SettingsActivity::class.java)
        // The new screen's list is measured and laid out by hand so it creates the holder for
        // position 0.
        val row = binding(again).hardwareRecycler.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.ImageView>(R.id.btnEnable)
        // The restarted screen must show the stored off state in its icon.
        assertEquals(R.drawable.ic_disable, shadowOf(row.drawable).createdFromResId)
    }

    @Test
    fun languageChangeRestartsHomeInIt() {
        val screen = settings()
        Flow.clickRow(binding(screen).settingsRecycler, 0)
        val language = Flow.follow(screen) as LanguageSettingActivity
        // Row 2 is French, matching the "fr" checks below.
        Flow.clickRow(language.findViewById(R.id.rvLanguage), 2)
        Flow.click(language, R.id.btnDone)
        val home = Flow.follow(language)
        assertEquals(MainActivity::class.java, home.javaClass)
        assertEquals("fr", home.resources.configuration.locales[0].language)
        // The choice must also be stored under "pref_current_language".
        assertEquals("fr", screen.preferenceHelper.prefs.getString("pref_current_language", null))
    }

    @Test
    fun fiveStarsStoreTheRatingAndRefreshTheList() {
        val screen = settings()
        assertEquals(4, binding(screen).settingsRecycler.adapter!!.itemCount)
        rate(screen, R.id.img_5_star)
        assertTrue(screen.preferenceHelper.prefs.getBoolean("is_rated", false))
        // The rate row drops out after rating, leaving 3 rows.
        assertEquals(3, binding(screen).settingsRecycler.adapter!!.itemCount)
        // Five stars produce no toast.
        assertNull(ShadowToast.getLatestToast())
        // Row 1 is now the share row, so a chooser follows.
        Flow.clickRow(binding(screen).settingsRecycler, 1, wait = false)
        assertEquals(android.content.Intent.ACTION_CHOOSER, Flow.next(screen)!!.action)
    }

    @Test
    fun ratingWithNoStarChosenCountsAsFive() {
        val screen = settings()
        // Pressing Rate with no star stores "is_rated" and shows no toast, exactly like five
        // stars.
        rate(screen, null)
        assertTrue(screen.preferenceHelper.prefs.getBoolean("is_rated", false))
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun twoStarsAreThanked() {
        val screen = settings()
        rate(screen, R.id.img_star_2)
        // A two-star rating is answered with the thank-you toast.
        assertEquals(screen.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myVideosButtonOpensThem() {
        val screen = settings()
        binding(screen).btnMyVideo.performClick()
        assertEquals(MyVideoActivity::class.java.name, Flow.next(screen)!!.component!!.className)
    }

    @Test
    fun shareSendsTheStoreLinkAndPolicyLoadsItsPage() {
        val screen = settings()
        Flow.clickRow(binding(screen).settingsRecycler, 2)
        val chooser = Flow.next(screen)!!
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
        // The shared text must contain the package name.
        assertTrue(send.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains(screen.packageName))
        // Row 3 opens a web screen whose WebView must have loaded policy_url.
        Flow.clickRow(binding(screen).settingsRecycler, 3)
        val policy = Flow.follow(screen)
        val web = (policy as app.ui.BaseActivity<*>).binding as app.ui.binding.WebViewBinding
        assertEquals(policy.getString(R.string.policy_url), shadowOf(web.webView).lastLoadedUrl)
    }
}
