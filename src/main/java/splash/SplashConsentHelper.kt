package splash

import android.os.Handler
import android.os.Looper
import com.nlbn.ads.util.i_2
import com.brivatro.clause.christmas.prankcall.fakecall.ui.splash.SplashActivity

class SplashConsentHelper(val activity: SplashActivity) {

    fun navigateAfterConsent() {
        // When isCall() holds, consent is skipped and the language screen opens after 3 s.
        if (activity.preferenceHelper.isCall()) {
            Handler(Looper.getMainLooper()).postDelayed(
                SplashTask(activity, 1), 3000L
            )
        } else {
            val consentHelper = i_2.f(activity)

            // The consent state resets only when neither d() nor e() holds.
            if (!consentHelper.d() && !consentHelper.e()) {
                consentHelper.b?.reset()
            }

            consentHelper.g(activity, SplashTask(activity, 2))
        }
    }
}
