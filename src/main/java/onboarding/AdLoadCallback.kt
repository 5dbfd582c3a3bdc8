/*
 * Stores timestamp in the shared AdConfig.lastAdShownTime first, so it is already updated when
 * openNextScreen starts the next screen.
 */
package onboarding

import com.brivatro.clause.christmas.prankcall.fakecall.ui.intro.IntroActivity
import config.AdConfig

/** Kind 0: once the intro's interstitial is done, the next screen opens. */
class AdLoadCallback(val timestamp: Long, val activity: IntroActivity, val kind: Int) : AdConfig() {
    override fun onFinished() {
        AdConfig.lastAdShownTime = timestamp
        activity.openNextScreen()
    }
}
