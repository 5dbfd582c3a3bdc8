/*
 * Covers two paths: how the messaging service logs incoming push messages, counted through
 * ShadowLog under LogTree.TAG, and how the remote-config "force_update" flag sends the splash
 * through the in-app update check. The flag test writes to the shared config defaults and removes
 * the key in a finally block, so later tests see the flag off again.
 */
package app.flow

import com.brivatro.clause.christmas.prankcall.fakecall.Application
import com.brivatro.clause.christmas.prankcall.fakecall.service.MyFirebaseMessagingService
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import logging.LogTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import remoteconfig.RemoteConfigManager

@RunWith(RobolectricTestRunner::class)
class PushAndFlagsTest {
    @Test
    fun pushMessageIsLoggedPartByPart() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage("santa", mapOf("call" to "now"), RemoteMessage.Notification("Ho", "ho")))
        // A message with data and a notification gives three log lines.
        assertEquals(3, ShadowLog.getLogsForTag(LogTree.TAG).size)
        service.onMessageReceived(RemoteMessage("santa", emptyMap()))
        // A message with neither data nor a notification adds only one line, for four in total.
        assertEquals(4, ShadowLog.getLogsForTag(LogTree.TAG).size)
    }

    @Test
    fun forceUpdateFlagSendsTheSplashThroughTheUpdateCheck() {
        val config = RemoteConfigManager.getInstance()
        // The flag must read off before the default is set, so the true read below comes from this
        // test's default.
        assertFalse(Application.getFlag("force_update"))
        config.setDefaults(mapOf("force_update" to true))
        try {
            assertTrue(Application.getFlag("force_update"))
            val splash = Flow.start(SplashActivity::class.java)
            // With the flag on, the splash must have built an update manager.
            assertTrue(splash.inAppUpdate.manager != null)
            // Waits for the update check to fail before the next started activity is read.
            settle(8)
            Flow.idle(8)
            // Without Play the update check fails, and the splash goes on to the languages
            assertEquals(LanguageActivity::class.java.name, Flow.next(splash)?.component?.className)
        } finally {
            // Removes the key even when an assertion fails, so the default does not leak into
            // other tests.
            config.defaults.remove("force_update")
        }
    }
}
