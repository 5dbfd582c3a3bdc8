/*
 * Routes clicks on the video detail screen to the activity, with each listener instance carrying a
 * fixed action code that selects one branch of onClick. The branches read and write state held by
 * MyVideoDetailActivity: the sound flag, the playlist index, the controls-visible flag and the
 * playback flags. The activity's player, binding and media list must therefore exist by the time a
 * click arrives.
 */
package ui.myvideodetail.listener

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail.MyVideoDetailActivity
import app.dialog.ActionDialog
import app.videocall.DeleteDialogPayload

// Handles the clicks of the video detail screen; [action] tells which control was clicked.
class VideoDetailClickListener(val activity: MyVideoDetailActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> activity.finish()
            1 -> activity.finish()
            2 -> {
                activity.soundEnabled=!activity.soundEnabled

                activity.setVolume(activity.soundEnabled)

                // The new sound state is saved under is_sound_my_video with apply(), which writes
                // asynchronously, after the player volume has already been changed.
                activity.preferenceHelper.prefs.edit().putBoolean("is_sound_my_video",activity.soundEnabled).apply()
            }
            3 -> {
                val actionDialog = ActionDialog(activity, 1)
                val adapterBinding = DeleteDialogPayload(actionDialog, activity, 1)
                actionDialog.data = adapterBinding
                actionDialog.context = activity

                // show() throws BadTokenException when the activity's window is no longer valid.
                // The exception is only logged, and no dialog appears.
                try {
                    actionDialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
            }
            4 -> {
                AdsHelper.getInstance().disableAdResume()
                val dynamicShortLink = activity.getString(R.string.app_name)
                val shareMessage =
                    ((activity.getString(R.string.app_name) + " " + activity.getString(R.string.string_let_me_recommend_you_this_application) + " ").trimIndent() + "https://play.google.com/store/apps/details?id=com.brivatro.clause.christmas.prankcall.fakecall").trimIndent()

                val intentShare = Intent(Intent.ACTION_SEND).apply {
                    type = "video/*"
                    putExtra(Intent.EXTRA_STREAM, activity.contentUri)
                    putExtra(Intent.EXTRA_TEXT, "${dynamicShortLink}\n\n$shareMessage")
                    // Grants the receiving app read access to the content URI in EXTRA_STREAM;
                    // without this flag the target app may be unable to open the video.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                // Hide the system UI while the chooser is open
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                if (intentShare.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(
                        Intent.createChooser(
                            intentShare, activity.getString(R.string.string_share_video_with)
                        )
                    )
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.string_can_t_find_an_app_to_share_videos),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            5 -> {
                if (activity.position > 0) {
                    // The item at position - 1 is loaded before position is decremented, so
                    // setUpMediaPlayer runs while position still holds the old index; at position
                    // 0 the click does nothing.
                    activity.setUpMediaPlayer(activity.mediaItems[activity.position - 1])
                    activity.position--
                }
            }
            6 -> {
                // With three items, position 2 is the last index and nothing happens; an empty
                // list gives size - 1 = -1, so this branch never runs.
                if (activity.position < activity.mediaItems.size - 1) {
                    activity.setUpMediaPlayer(activity.mediaItems[activity.position + 1])
                    activity.position++
                }
            }
            7 -> {
                activity.binding.llControlVideo.visibility = View.VISIBLE
                activity.binding.llControl.visibility = View.VISIBLE
                activity.controlsVisible = true
                activity.scheduleHide()
            }
            else -> {
                // Toggle play / pause
                if (activity.isPlaying) {
                    activity.pausePlayback()
                } else {
                    if (activity.isPaused) {
                        // Resuming calls play and then seekTo(savedPosition), so playback
                        // continues from the stored position rather than from wherever the player
                        // stands.
                        activity.player.play() // Resume
                        activity.player.seekTo(activity.savedPosition) // Seek back to the saved position
                        activity.isPaused = false
                        activity.isPlaying = true
                    } else {
                        // Otherwise, start playback and the progress updates
                        activity.player.play()
                        // The progress runnable is posted only on this first-start path; the
                        // resume path above does not post it again.
                        activity.progressHandler.post(activity.progressRunnable)
                        activity.isPlaying = true
                        activity.isPaused = false
                    }
                    // Both start paths end here, leaving isPlaying true and isPaused false.
                    activity.binding.btnPlayPause.setImageResource(R.drawable.ic_pause)
                }
            }
        }
    }

}
