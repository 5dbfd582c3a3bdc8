/*
 * Asks the ad helper to start loading an interstitial for the inter_intro unit, so it can be shown
 * later without waiting.
 */
package language

import android.app.Activity
import app.ads.cache.InterstitialSlotCallback
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.nlbn.ads.util.AdsHelper

/** Preloads the interstitial that shows before a chat opens. */
fun check(activity: Activity) {
    AdsHelper.getInstance().loadInterstitial(activity, activity.getString(R.string.inter_intro), InterstitialSlotCallback(0))
}
