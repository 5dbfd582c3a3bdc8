/*
 * Handles the buttons on the voice-call detail screen with one listener class and picks the
 * behaviour by the action code given at construction. Codes 0 and 1 start the call. Codes 2 and 3
 * stop the ringing media, vibration, torch and pending stop callback, stop the video call service
 * if it is running, and return to the main screen in a fresh task. Code 4 ends an accepted call in
 * place and shows the call-ended state, code 5 shows a not-available toast, and any other code
 * resets preferences and reopens the call screen. Each branch reads and changes the activity's
 * public fields directly.
 */
package app.voicecall

import android.content.Intent
import android.view.View
import android.widget.Toast
import utils.ServiceUtils
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.service.VideoCallService
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.voicecall.VoiceCallDetailActivity

/**
 * Only action decides the branch; the clicked view is ignored, so one instance can serve any view.
 */
class VoiceCallDetailClickListener(val activity: VoiceCallDetailActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.action) {
            // Codes 0 and 1 behave identically and both delegate to the activity's startCall.
            0 -> {
                activity.startCall()
            }

            1 -> {
                activity.startCall()
            }

            // Marks the call inactive and re-enables ad resume first, then shuts things down in a
            // fixed order: audio, vibration, torch, scheduled stop, service, navigation.
            2 -> {
                activity.preferenceHelper.setActive(false)
                AdsHelper.getInstance().enableAdResume()
                // mediaPlayer is lateinit and may not be set up yet
                val mediaPlayer = try {
                    activity.mediaPlayer
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // In this branch the player is paused and stopped but not released.
                if (mediaPlayer != null) {
                    mediaPlayer.pause()
                    mediaPlayer.stop()
                }
                // Vibration and the torch are switched off only when their feature flag is on; a
                // null manager skips the step.
                activity.vibrationManager?.let {
                    if (activity.isVibrationEnabled) {
                        it.cancel()
                    }
                }
                activity.flashLightManager?.let {
                    if (activity.isFlashlightEnabled) {
                        it.turnOffTorch()
                    }
                }
                // Removes any pending post of stopRunnable, so it does not run after the screen
                // has been left.
                activity.handler.removeCallbacks(activity.stopRunnable)
                val startIntent = Intent(activity, MainActivity::class.java)
                // NEW_TASK combined with CLEAR_TASK clears the existing task, so the main screen
                // starts as the only activity and Back does not return here.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                if (ServiceUtils.isServiceRunning(activity, VideoCallService::class.java)) {
                    activity.stopService(Intent(activity, VideoCallService::class.java))
                }
                activity.startActivity(startIntent)
                activity.finish()
            }

            // Same shutdown as code 2, except that the main screen is started before the video
            // call service is stopped.
            3 -> {
                activity.preferenceHelper.setActive(false)
                AdsHelper.getInstance().enableAdResume()
                // mediaPlayer is lateinit and may not be set up yet
                val mediaPlayer = try {
                    activity.mediaPlayer
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (mediaPlayer != null) {
                    mediaPlayer.pause()
                    mediaPlayer.stop()
                }
                activity.vibrationManager?.let {
                    if (activity.isVibrationEnabled) {
                        it.cancel()
                    }
                }
                activity.flashLightManager?.let {
                    if (activity.isFlashlightEnabled) {
                        it.turnOffTorch()
                    }
                }
                activity.handler.removeCallbacks(activity.stopRunnable)
                val startIntent = Intent(activity, MainActivity::class.java)
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(startIntent)
                if (ServiceUtils.isServiceRunning(activity, VideoCallService::class.java)) {
                    activity.stopService(Intent(activity, VideoCallService::class.java))
                }
                activity.finish()
            }

            4 -> {
                activity.preferenceHelper.setActive(false)
                AdsHelper.getInstance().enableAdResume()
                // An uninitialized mediaPlayer lands in this generic catch; the player is stopped
                // and released only while it is playing.
                try {
                    if (activity.mediaPlayer.isPlaying) {
                        activity.mediaPlayer.stop()
                        activity.mediaPlayer.release()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (ServiceUtils.isServiceRunning(activity, VideoCallService::class.java)) {
                    activity.stopService(Intent(activity, VideoCallService::class.java))
                }
                // Switches the layout to the call-ended state: chronometer, video, call controls,
                // accept and decline are hidden, while the background, caller details and home
                // button are shown.
                activity.binding.viewChronometer.visibility = View.GONE
                activity.binding.viewChronometer.stop()
                activity.binding.imgBackground.visibility = View.VISIBLE
                activity.binding.tvName.visibility = View.VISIBLE
                activity.binding.tvCalling.visibility = View.VISIBLE
                activity.binding.imgAvatar.visibility = View.VISIBLE
                activity.binding.llAccept.visibility = View.GONE
                activity.binding.llDecline.visibility = View.GONE
                activity.binding.btnHome.visibility = View.VISIBLE
                activity.binding.tvCalling.setText(R.string.string_call_end)
                activity.binding.llControlCall.visibility = View.GONE
                activity.binding.ctlVideo.visibility = View.GONE
                activity.binding.playerView.visibility = View.GONE
                // The video player is released while the activity stays open, unlike codes 2 and
                // 3, which finish the activity.
                activity.player.pause()
                activity.player.stop()
                activity.player.release()
            }

            // Code 5 changes no state and only shows a short toast.
            5 -> {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.txt_not_function),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                // Any code outside 0 to 5 ends up here: preferences are reset and the call screen
                // is reopened in a cleared task with the extra open set to call_detail.
                activity.preferenceHelper.reset()
                val intent = Intent(activity, CallActivity::class.java)
                intent.putExtra("open", "call_detail")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
