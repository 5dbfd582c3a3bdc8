/*
 * Turns one numeric action code, fixed at construction, into the behaviour of a button on the
 * video call detail screen, so each listener instance does one job. Every branch works through the
 * owning VideoCallDetailActivity: its preference helper, media player, call task, torch, timer
 * handler, recording, player and binding. Codes 2, 3 and 6 tear down the running call. Codes 2, 3
 * and the fallback also start a new screen in a fresh task and finish this activity.
 */
package callDetail

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivityVideoCallDetailBinding
import com.brivatro.clause.christmas.prankcall.fakecall.service.ScreenCaptureService
import com.brivatro.clause.christmas.prankcall.fakecall.service.VideoCallService
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocalldetail.VideoCallDetailActivity
import utils.ServiceUtils

/**
 * action selects the branch in onClick. Values 0 to 6 are matched explicitly, and any other value,
 * negative ones included, takes the fallback branch.
 */
class CallDetailClickListener(private val action: Int, private val activity: VideoCallDetailActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.requestPermissions()
                return
            }

            1 -> {
                activity.requestPermissions()
                return
            }

            // Ends the call and returns home. It marks the call inactive, asks AdsHelper to
            // dismiss its loading, then silences audio, the call task, the timer and the torch
            // before leaving.
            2 -> {
                activity.preferenceHelper.setActive(false)
                AdsHelper.getInstance().dismissLoading()
                activity.getMediaPlayer()?.let {
                    activity.getMediaPlayer()?.pause()
                    activity.getMediaPlayer()?.stop()
                }
                // The task is cancelled only when the activity reports it active, so a task that
                // exists but is inactive is left alone.
                activity.getCallTask()?.let {
                    if (activity.getCallTaskActive()) {
                        activity.getCallTask()?.cancel()
                    }
                }
                // The torch is switched off only when a controller exists and the activity reports
                // the torch as on.
                activity.getTorchController()?.let {
                    if (activity.getTorchActive()) {
                        activity.getTorchController()?.turnOffTorch()
                    }
                }

                // Removing the timer runnable from the handler drops any pending post, so the
                // timer cannot fire again once this screen is finishing.
                activity.getHandler().removeCallbacks(activity.getTimerRunnable())

                val intent = Intent(activity, MainActivity::class.java)
                // NEW_TASK together with CLEAR_TASK clears the existing task before MainActivity
                // starts, so it becomes the task's root and back does not return to the call
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The video call service is stopped only when it is found running. In this branch
                // that happens before MainActivity is launched.
                if (ServiceUtils.isServiceRunning(activity, VideoCallService::class.java)) {
                    activity.stopService(
                        Intent(
                            activity,
                            VideoCallService::class.java
                        )
                    )
                }

                activity.startActivity(intent)
                activity.finish()
                return
            }

            // Same teardown as code 2, with one difference in order: MainActivity is started
            // before the video call service is stopped.
            3 -> {
                activity.preferenceHelper.setActive(false)
                AdsHelper.getInstance().dismissLoading()
                activity.getMediaPlayer()?.let {
                    activity.getMediaPlayer()?.pause()
                    activity.getMediaPlayer()?.stop()
                }
                activity.getCallTask()?.let {
                    if (activity.getCallTaskActive()) {
                        activity.getCallTask()?.cancel()
                    }
                }
                activity.getTorchController()?.let {
                    if (activity.getTorchActive()) {
                        activity.getTorchController()?.turnOffTorch()
                    }
                }

                activity.getHandler().removeCallbacks(activity.getTimerRunnable())

                val intent = Intent(activity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                if (ServiceUtils.isServiceRunning(activity, VideoCallService::class.java)) {
                    activity.stopService(
                        Intent(
                            activity,
                            VideoCallService::class.java
                        )
                    )
                }
                activity.finish()
                return
            }

            // Codes 4 and 5 only show a short toast with the txt_not_function string and leave all
            // state unchanged.
            4 -> {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.txt_not_function),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            5 -> {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.txt_not_function),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // Ends the call but stays on this screen. It stops recording and both services, then
            // switches the layout to an ended-call view with a home button.
            6 -> {
                activity.preferenceHelper.setActive(false)
                AdsHelper.getInstance().dismissLoading()
                activity.stopRecording()
                // ScreenCaptureService is stopped unconditionally, unlike the video call service
                // below, which is checked for first.
                activity.stopService(
                    Intent(
                        activity,
                        ScreenCaptureService::class.java
                    )
                )
                if (ServiceUtils.isServiceRunning(
                        activity,
                        VideoCallService::class.java
                    )
                ) {
                    activity.stopService(
                        Intent(
                            activity,
                            VideoCallService::class.java
                        )
                    )
                }
                (activity.binding as ActivityVideoCallDetailBinding).run {
                    viewChronometer.visibility = View.GONE
                    viewChronometer.stop()
                    imgBackground.visibility = View.VISIBLE
                    tvName.visibility = View.VISIBLE
                    tvCalling.visibility = View.VISIBLE
                    imgAvatar.visibility = View.VISIBLE
                    llAccept.visibility = View.GONE
                    llDecline.visibility = View.GONE
                    // Only btnHome is left as an action, since the accept, decline and call
                    // control views are hidden.
                    btnHome.visibility = View.VISIBLE
                    tvCalling.setText(R.string.string_call_end)
                    llControlCall.visibility = View.GONE
                    ctlVideo.visibility = View.GONE
                    playerView.visibility = View.GONE
                }
                // Pause, stop and release the video player
                activity.getPlayer().pause()
                activity.getPlayer().stop()
                activity.getPlayer().release()
                return
            }

            else -> {
                // Fallback for any other code. It resets the stored preferences, reopens
                // CallActivity in a fresh task with the extra open=call_detail, and finishes this
                // screen.
                activity.preferenceHelper.reset()
                val intent = Intent(activity, CallActivity::class.java)
                intent.putExtra("open", "call_detail")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
                return
            }
        }
    }
}
