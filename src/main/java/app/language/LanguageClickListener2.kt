/*
 * Handles a button on LanguageSettingActivity and uses that activity's languageAdapter and
 * preferenceHelper. When saving, it applies the code of the adapter's active language, stores it
 * in two preference places, and starts MainActivity. It then calls finishAffinity, which finishes
 * this activity and the activities below it in the task that share its affinity.
 */
package app.language

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageSettingActivity
import util.applyLanguage

// Action 0 closes the screen; any other action saves the selected language and restarts the app
class LanguageClickListener2(private val activity: LanguageSettingActivity, private val action: Int): View.OnClickListener
{
    override fun onClick(v: View?)
    {
        when (action)
        {
            0 -> activity.finish()

            else ->
            {
                val selectedLanguage = activity.languageAdapter.getSelectedLanguage()
                // With no active row, nothing is saved or restarted, and the user sees a toast
                // instead.
                if (selectedLanguage != null)
                {
                    val lang = selectedLanguage.code
                    applyLanguage(activity, lang)
                    activity.preferenceHelper.saveString("pref_current_language", lang)

                    // The second store is skipped for an empty code, while the preferenceHelper
                    // entry above is written in every case.
                    if (lang != "")
                        activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().putString("KEY_LANGUAGE", lang).apply()

                    val intent = MainActivity.createIntent(activity)
                    // Assigning flags replaces any flags the intent already carried.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                    activity.finishAffinity()
                }
                else
                    Toast.makeText(activity, activity.getString(R.string.string_please_select_language), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
