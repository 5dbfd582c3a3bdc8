/*
 * Runs after the letter screen's full-screen ad: it first stores its creation timestamp in
 * AdConfig.lastInterstitialShownAt, then starts the letter-sent screen without finishing the
 * letter screen.
 */
package interstitial

import android.content.Intent
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterSuccessActivity
import config.AdConfig

/** Kind 1: once the letter's ad is done, the letter-sent screen opens. */
class InterstitialDoneCallback(val timestamp: Long, val activity: SendLetterActivity, val kind: Int) : AdConfig() {
    override fun onFinished() {
        AdConfig.lastInterstitialShownAt = timestamp
        activity.startActivity(Intent(activity, SendLetterSuccessActivity::class.java))
    }
}
