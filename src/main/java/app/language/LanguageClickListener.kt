package app.language

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.intro.IntroActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageActivity

/** Action 0 closes the screen; any other action saves the chosen language and opens the intro. */
class LanguageClickListener(private val activity: LanguageActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            else -> {
                val selectedLanguage = activity.languageAdapter.getSelectedLanguage()
                if (selectedLanguage != null) {
                    // KEY_LANGUAGE in MY_PRE is what BaseActivity applies to every screen;
                    // pref_current_language is what the settings' language screen shows as chosen
                    activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit().putString("KEY_LANGUAGE", selectedLanguage.code).apply()
                    activity.preferenceHelper.saveString("pref_current_language", selectedLanguage.code)
                    activity.startActivity(Intent(activity, IntroActivity::class.java))
                    activity.finish()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.string_please_select_language), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
