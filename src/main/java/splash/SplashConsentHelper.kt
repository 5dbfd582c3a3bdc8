/*
 * Chooses the splash path. When preferenceHelper.isCall() is true, it posts SplashTask type 1 on
 * the main looper after 3 s. Otherwise it gathers consent through AdConsentHelper, with SplashTask
 * type 2 as the follow-up.
 */
package splash

import android.os.Handler
import android.os.Looper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.ui.splash.SplashActivity

class SplashConsentHelper(val activity: SplashActivity) {

    fun navigateAfterConsent() {
        if (activity.preferenceHelper.isCall()) {
            Handler(Looper.getMainLooper()).postDelayed(
                SplashTask(activity, 1), 3000L
            )
        } else {
            val consentHelper = AdConsentHelper.getInstance(activity)

            // The consent state resets only when consent is neither given nor not required.
            if (!consentHelper.isConsentGiven() && !consentHelper.isConsentNotRequired()) {
                consentHelper.consentInformation?.reset()
            }

            consentHelper.gatherConsent(activity, SplashTask(activity, 2))
        }
    }
}
