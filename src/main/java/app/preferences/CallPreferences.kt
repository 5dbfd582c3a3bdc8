package app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.model.Video
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class CallPreferences(context: Context) {
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("call_pref", Context.MODE_PRIVATE)
    }

    fun isCall() = prefs.getBoolean("is_call", false)

    fun setCall(isCall: Boolean) {
        prefs.edit { putBoolean("is_call", isCall) }
    }

    fun setInCall(inCall: Boolean) = setCall(inCall)

    fun setActive(active: Boolean) = setCall(active)

    /** Ends the call and forgets the saved call video. */
    fun reset() = prefs.edit { remove("is_call"); remove("video_call") }

    fun getCurrentVideo() = getSavedVideoCall()

    /** Remembers the picture last chosen in the wallpaper grid. */
    fun setImageWallpaper(resId: Int) = prefs.edit { putInt("image_wallpaper", resId) }

    fun saveString(key: String, value: String) {
        prefs.edit { putString(key, value) }
    }

    fun getSavedVideoCall(): Video? {
        // A missing or non-JSON value makes JSONObject throw JSONException, which is caught so the
        // method returns null instead of failing.
        val videoString = prefs.getString("video_call", "")
        try {
            val json = JSONObject(videoString)
            val video = Gson().fromJson(json.toString(), Video::class.java)
            return video
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /** Whether the user bought the removal of ads; nothing in the app sells it, so false unless stored. */
    fun isAdsRemoved() = prefs.getBoolean("is_ads_removed", false)

    fun incrementVideoCallCount() {
        // The count starts from 0 when nothing is stored, so the first call stores 1.
        prefs.edit { putInt("count_video_call", prefs.getInt("count_video_call", 0) + 1) }
    }

}
