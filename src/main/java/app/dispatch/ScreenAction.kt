package app.dispatch

import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import app.model.MyVideo
import app.videocall.MyVideoAdapter
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo.MyVideoActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail.MyVideoDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import com.brivatro.clause.christmas.prankcall.fakecall.service.MyWallpaperService
import com.brivatro.clause.christmas.prankcall.fakecall.service.MyWallpaperService2
import wallpaper.LiveWallpaperFragment

/**
 * One screen action, chosen by kind: 2 and 3 take the recorded calls of the my-videos list and of
 * the player, 4 turns the letter back a page, 5 opens my videos from the settings, 7 sets the
 * tapped live wallpaper.
 */
class ScreenAction(val target: Any, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            2 -> {
                val activity = target as MyVideoActivity
                activity.videoList.clear()
                activity.videoList.addAll(value as List<MyVideo>? ?: emptyList())
                if (!activity.isAdapterReady()) {
                    activity.adapter = MyVideoAdapter(activity, activity.videoList, activity)
                    activity.binding.rcvMyVideo.adapter = activity.adapter
                }
                activity.adapter.notifyDataSetChanged()
                activity.binding.llSample.visibility = if (activity.videoList.isEmpty()) View.VISIBLE else View.GONE
            }
            3 -> {
                val activity = target as MyVideoDetailActivity
                activity.mediaItems.clear()
                activity.mediaItems.addAll(value as List<MyVideo>? ?: emptyList())
            }
            4 -> {
                val activity = target as SendLetterActivity
                if (activity.binding.viewPager.currentItem > 0) {
                    activity.binding.viewPager.currentItem = activity.binding.viewPager.currentItem - 1
                }
            }
            5 -> {
                val activity = target as SettingsActivity
                activity.startActivity(Intent(activity, MyVideoActivity::class.java))
            }
            else -> {
                val fragment = target as LiveWallpaperFragment
                val path = fragment.adapter.items[value as Int] as String
                fragment.preferenceHelper!!.prefs.edit().putString("live_wallpaper", path).apply()
                // The chooser asks for the service that is not the live wallpaper now, so the
                // system starts a new engine on the new video
                val current = WallpaperManager.getInstance(fragment.requireContext()).wallpaperInfo?.serviceName
                val service = if (current == MyWallpaperService::class.java.name) MyWallpaperService2::class.java
                else MyWallpaperService::class.java
                LiveWallpaperFragment.setLiveWallpaper(fragment, service)
            }
        }
    }
}
