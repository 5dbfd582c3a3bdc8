/*
 * Handles clicks on the send-letter screen, with action choosing what each listener instance does.
 * Action 0 flips the music flag and saves it, and 1 closes the screen. Action 2 moves on to the
 * success screen, sometimes by way of an interstitial ad. Any other value shows the letter editing
 * controls again and hides the main layout. All the state it reads or changes belongs to the
 * SendLetterActivity it was given.
 */
package letter

import android.content.Intent
import android.view.View
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivitySendLetterBinding as SendLetterBinding
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterSuccessActivity
import config.AdConfig
import interstitial.InterstitialDoneCallback
import utils.ServiceUtils

class SendLetterClickListener(
    val activity: SendLetterActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // apply returns the old flag after flipping it, so negating that value passes the
                // new state; for example, if true becomes false, updateMusicState receives false.
                activity.updateMusicState(!activity.isMusicOn.apply { activity.isMusicOn = !activity.isMusicOn })
                // Saved under is_music_main, so the choice is kept in preferences beyond this
                // click.
                activity.preferenceHelper.prefs.edit().putBoolean("is_music_main", activity.isMusicOn).apply()

            }

            1 -> {
                activity.finish()
            }

            2 -> {
                val currentTimeMillis = System.currentTimeMillis()
                // No interstitial within 15 seconds of the last one
                if (currentTimeMillis - AdConfig.lastInterstitialShownAt < 15000L) {
                    activity.startActivity(Intent(activity, SendLetterSuccessActivity::class.java))
                } else if (AdConsentHelper.getInstance(activity).canRequestAds() && ServiceUtils.isNetworkAvailable(activity) && !activity.preferenceHelper.isCall() && AdConfig.interstitialEnabled) {
                    // In this branch the success screen is not started here; the callback receives
                    // the click time, the activity and 1.
                    AdsHelper.getInstance().showInterstitial(
                        activity, AdConfig.interstitialAdId,
                        InterstitialDoneCallback(currentTimeMillis, activity, 1)
                    )
                } else {
                    activity.startActivity(Intent(activity, SendLetterSuccessActivity::class.java))
                }

            }

            else -> {
                // Any action other than 0, 1 or 2 lands here.
                with(activity.binding as SendLetterBinding) {
                    toolbar.visibility = View.VISIBLE
                    lytSample.visibility = View.VISIBLE
                    btnSend.visibility = View.VISIBLE
                    btnPreview.visibility = View.VISIBLE
                    lytMain.visibility = View.GONE
                }

            }


        }

    }

}
