/*
 * Walks the first-run screens: the language picker opened as the splash opens it, the intro pager
 * and the permission screen, checking what each one starts next. The language test also proves the
 * choice took effect: the intro's configuration reports "fr", its view tree holds a French string,
 * and the language settings list preselects the same code. The permission tests grant permissions
 * through the Robolectric application shadow and read each row's icon background, ic_enable or
 * ic_disable. Grants made after the screen opened are checked only after a pause and resume, so
 * the icons are expected to update on resume.
 */
package app.flow

import android.Manifest
import android.content.Intent
import android.widget.Toast
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.intro.IntroActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageSettingActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.permission.PermissionActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import app.ui.binding.ActivityPermissionBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * Carries the same "from_splash" extra that StartTest expects the splash to set, so the screen
     * runs as the first-run picker.
     */
    private fun language() = Flow.start(
        LanguageActivity::class.java,
        Intent(Flow.app, LanguageActivity::class.java).putExtra("from_splash", true)
    )

    @Test
    fun chosenLanguageShowsInTheIntroAndIsChosenInTheSettings() {
        val screen = language()
        // Row 2 is the language whose code is "fr", as asserted below.
        Flow.clickRow(screen.findViewById(R.id.rvLanguage), 2)
        Flow.click(screen, R.id.btnDone)
        val intro = Flow.follow(screen)
        assertEquals(IntroActivity::class.java, intro.javaClass)
        assertEquals("fr", intro.resources.configuration.locales[0].language)
        val texts = mutableListOf<CharSequence>()
        // Recursively gathers the text of every TextView under a view, so the check does not
        // depend on which view holds the title.
        fun collect(v: android.view.View) {
            if (v is android.widget.TextView) texts.add(v.text)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(intro.window.decorView)
        assertTrue(texts.contains("Reçois un appel vidéo du Père Noël"))
        val settings = Flow.start(LanguageSettingActivity::class.java)
        // A fresh settings screen preselecting "fr" shows the choice was stored, not only applied
        // to the intro.
        assertEquals("fr", settings.languageAdapter.getSelectedLanguage()!!.code)
    }

    @Test
    fun doneBeforeAChoiceOnlyAsksForOne() {
        val screen = language()
        Flow.click(screen, R.id.btnDone)
        // A null next intent means nothing was started; a toast is the only response.
        assertNull(Flow.next(screen))
        assertEquals(screen.getString(R.string.string_please_select_language), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun introPagesThroughToPermissionsThenHome() {
        val intro = Flow.start(IntroActivity::class.java)
        // Presses Next at most five times, stopping once the intro has started an activity, so
        // there is no extra press after the last page.
        repeat(5) { if (Flow.next(intro) == null) Flow.click(intro, R.id.btnNext) }
        val permission = shadowOf(intro).peekNextStartedActivity()
        assertEquals(PermissionActivity::class.java.name, permission.component!!.className)
        val screen = Flow.follow(intro)
        Flow.click(screen, R.id.tvContinue)
        val home = Flow.next(screen)!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // Home must be told this is the first run.
        assertEquals(true, home.getBooleanExtra("isFirstTime", false))
    }

    @Test
    fun grantedAndDeniedPermissionRows() {
        // Both camera-row permissions are granted up front, so the camera click finds nothing to
        // ask for and shows enabled, while storage is not granted and stays disabled after its
        // request.
        shadowOf(Flow.app as android.app.Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screen = Flow.start(PermissionActivity::class.java)
        val binding = screen.binding as ActivityPermissionBinding
        Flow.click(screen, R.id.btn_allow_camera)
        assertEquals(R.drawable.ic_enable, shadowOf(binding.cameraIcon.background).createdFromResId)
        Flow.click(screen, R.id.btn_allow_storage)
        assertNotNull(shadowOf(screen).lastRequestedPermission)
        assertEquals(R.drawable.ic_disable, shadowOf(binding.storageIcon.background).createdFromResId)
    }

    @Test
    fun cameraRowAsksForTheCameraAndMicrophoneItShows() {
        val controller = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        val screen = controller.get()
        Flow.click(screen, R.id.btn_allow_camera)
        // The camera row requests the camera and microphone together, in this order.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        val camera = (screen.binding as ActivityPermissionBinding).cameraIcon
        // Granting only the camera keeps the row disabled; it turns enabled only once the
        // microphone is granted as well.
        shadowOf(Flow.app as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        assertEquals(R.drawable.ic_disable, shadowOf(camera.background).createdFromResId)
        shadowOf(Flow.app as android.app.Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        controller.pause().resume()
        assertEquals(R.drawable.ic_enable, shadowOf(camera.background).createdFromResId)
    }

    @Test
    fun allowedStorageRowShowsGrantedAndHomeThenOpensTheCallList() {
        val controller = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        val screen = controller.get()
        Flow.click(screen, R.id.btn_allow_storage)
        // The pending storage request is answered through Flow.allow, and the resume re-reads the
        // result.
        Flow.allow(screen)
        controller.pause().resume()
        assertEquals(R.drawable.ic_enable, shadowOf((screen.binding as ActivityPermissionBinding).storageIcon.background).createdFromResId)
        // With every other permission and the overlay allowed, Continue leads to home, whose call
        // button must open the call list.
        shadowOf(Flow.app as android.app.Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        Flow.click(screen, R.id.tvContinue)
        val home = Flow.follow(screen)
        Flow.click(home, R.id.btnCall)
        assertEquals(CallActivity::class.java.name, Flow.next(home)?.component?.className)
    }
}
