package app.settings

import android.content.Intent
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageSettingActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.PolicyActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import com.brivatro.clause.christmas.prankcall.fakecall.app.dialogs.RatingDialog
import app.dispatch.DispatchLambda

class SettingsOptionHandler(
    private val activity: SettingsActivity,
    private val isRated: Boolean
) : (Int) -> Unit {

    /**
     * index is the tapped row. 0 opens language settings. 1 shares the app once rated, otherwise
     * shows the rating dialog. 2 opens the policy screen once rated, otherwise shares. Any other index,
     * including negative ones, opens the policy screen.
     */
    override fun invoke(index: Int) {
        when (index) {
            0 -> {
                val intent = Intent(activity, LanguageSettingActivity::class.java)
                activity.startActivity(intent)
            }

            1 -> {
                if (isRated) {
                    SettingsActivity.shareApp(activity)
                    return
                }
                val manager = activity.supportFragmentManager
                RatingDialog.showRatingDialog(manager, DispatchLambda(activity, 9), {})
            }

            2 -> {
                val classType = if (isRated) {
                    PolicyActivity::class.java
                } else {
                    SettingsActivity.shareApp(activity)
                    return
                }
                val intent = Intent(activity, classType)
                activity.startActivity(intent)
            }

            else -> {
                val intent = Intent(activity, PolicyActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
