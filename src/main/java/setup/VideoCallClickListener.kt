/*
 * Each set-up button gets its own listener with an action number. Back just finishes. Both
 * schedule actions put the chosen video and delay into an intent for VideoCallService, count the
 * call, start the service and close the set-up screen.
 */
package setup

import android.content.Intent
import android.view.View
import com.brivatro.clause.christmas.prankcall.fakecall.service.VideoCallService
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup.VideoCallSetupActivity

/**
 * The call set-up's buttons: 0 schedules a video call, 1 goes back, 2 schedules a voice call.
 * The call rings after the chosen delay: off, 5 s, 15 s, 30 s or 1 min.
 */
class VideoCallClickListener(val activity: VideoCallSetupActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 1) {
            activity.finish()
            return
        }
        val delays = longArrayOf(0L, 5_000L, 15_000L, 30_000L, 60_000L)
        val intent = Intent(activity, VideoCallService::class.java)
        intent.putExtra("video", activity.video)
        // selectedDelay indexes delays, so it must be 0 to 4; for example, 2 gives 15000 ms.
        intent.putExtra("timer", delays[activity.selectedDelay])
        if (action == 2) intent.putExtra("voice", true)
        // Each call set up counts towards the rating prompt that the call list shows
        activity.preferenceHelper.incrementVideoCallCount()
        activity.startService(intent)
        activity.finish()
    }
}
