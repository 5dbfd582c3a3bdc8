package language

import android.app.Activity
import app.ads.cache.InterstitialSlotCallback
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.nlbn.ads.util.a_2

/** Preloads the interstitial that shows before a chat opens. */
fun check(activity: Activity) {
    a_2.l().u(activity, activity.getString(R.string.inter_intro), InterstitialSlotCallback(0))
}
