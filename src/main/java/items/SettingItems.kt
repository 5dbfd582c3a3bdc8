package items

import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity

/** The settings rows once the app is rated: language, share and the privacy policy. */
fun SettingsActivity.getItemsSetting() = arrayListOf(
    Pair(R.drawable.ic_language, getString(R.string.language)),
    Pair(R.drawable.ic_share, getString(R.string.share)),
    Pair(R.drawable.ic_private_policy, getString(R.string.privacy_policy))
)
