package runner

import android.app.Activity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.nlbn.ads.util.a_2
import splash.SplashAdHelper

/** Kind 13: shows the splash interstitial over activity; helper runs the next step after it. */
class AdShowRunnable(val adHelper: a_2, val activity: Activity, val helper: SplashAdHelper?, val kind: Int) : Runnable {
    override fun run() {
        adHelper.x(activity, activity.getString(R.string.inter_splash), helper)
    }
}
