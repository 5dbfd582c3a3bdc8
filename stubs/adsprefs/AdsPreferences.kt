// Stand-in for the ad library's preference store ("pref_ads_libs").
package adsprefs

import android.content.SharedPreferences

class AdsPreferences(val version: Int) {
    companion object {
        @JvmField
        var instance: AdsPreferences? = null

        @JvmStatic
        lateinit var sharedPreferences: SharedPreferences
    }
}
