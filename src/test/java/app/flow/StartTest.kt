/*
 * Checks launch behaviour. The splash, started with the package's launcher intent, must hand over
 * to the language screen with "from_splash" set, both offline and online. A second splash started
 * over a running task must finish without starting anything. startWalksToHome delegates the whole
 * first-run walk to StartApp.
 */
package app.flow

import android.content.Intent
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun splashOpensLanguage() {
        // The launcher intent from the package manager, so the splash starts exactly as a launch
        // from the home screen would.
        val launch = Flow.app.packageManager.getLaunchIntentForPackage(Flow.app.packageName)!!
        val splash = Flow.start(SplashActivity::class.java, launch)
        // Gives the splash's deferred work time to run before the started activity is read.
        Flow.idle(8)
        val next = Flow.next(splash)!!
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("from_splash", false))
    }

    /** The README's start: splash, a language, the intro, the permissions, home; it fails where it stops. */
    @Test
    fun startWalksToHome() = com.brivatro.clause.christmas.prankcall.fakecall.StartApp().start()

    @Test
    fun offlineStartReachesLanguage() {
        // Set before the splash starts, so it takes the no-network path.
        Flow.offline()
        splashOpensLanguage()
    }

    @Test
    fun onlineStartGoesThroughTheAdHelperToLanguage() = splashOpensLanguage()

    @Test
    fun secondSplashOverARunningTaskFinishes() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(Flow.app, SplashActivity::class.java)
        val controller = org.robolectric.Robolectric.buildActivity(SplashActivity::class.java, intent)
        // Set before setup, so onCreate sees an existing task below it, as when the app is
        // launched again while running.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val splash = controller.setup().get()
        assertTrue(splash.isFinishing)
        // Finishing must also start nothing.
        assertEquals(null, Flow.next(splash))
    }
}
