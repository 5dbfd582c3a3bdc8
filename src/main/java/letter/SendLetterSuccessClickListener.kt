/*
 * Each button gets its own instance with an action number. Every action finishes the success
 * screen. Only action 2 first starts MainActivity with CLEAR_TOP and SINGLE_TOP, which drops the
 * screens above an existing MainActivity and reuses it rather than stacking a new one.
 */
package letter

import android.content.Intent
import android.view.View
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterSuccessActivity

/** The letter-sent screen: 0 back to the letter, 1 thank you (closes), 2 home. */
class SendLetterSuccessClickListener(val activity: SendLetterSuccessActivity, val action: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (action == 2) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
