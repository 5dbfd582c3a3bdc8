/*
 * Passed as the splash ad's completion callback. onFinished only opens the language screen.
 */
package splash

import com.brivatro.clause.christmas.prankcall.fakecall.ui.splash.SplashActivity
import config.AdConfig

/** The splash screen's ad step: once the splash ad is done, or none showed, the language screen opens. */
class SplashAdHelper(val activity: SplashActivity) : AdConfig() {
    override fun onFinished() {
        activity.openLanguageScreen()
    }
}
