/*
 * Saves one call-effect switch, then rebuilds the list from freshly created items.
 */
package handlers

import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity

/**
 * Kind 1: a call-effect toggle of the settings. Row 0 is the sound, 1 the vibration and 2 the
 * flashlight; each choice is stored under the key the call screens read.
 */
class HardwareItemClickListener(val activity: SettingsActivity, val kind: Int) : (Boolean, Int) -> Unit {
    override fun invoke(enabled: Boolean, position: Int) {
        // Any position other than 0 or 1, including -1, writes is_flashlight.
        val key = when (position) {
            0 -> "is_sound"
            1 -> "is_vibration"
            else -> "is_flashlight"
        }
        // apply updates the in-memory values at once and writes to disk later, so the rebuild
        // below already sees the new value.
        activity.preferenceHelper.prefs.edit().putBoolean(key, enabled).apply()
        activity.hardwareAdapter.setItems(activity.createHardwareItems())
    }
}
