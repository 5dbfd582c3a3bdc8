/*
 * Forwards every touch on the video detail screen to the activity's handleTouch, whatever the
 * action code, and never consumes the event.
 */
package ui.myvideodetail.listener

import android.view.MotionEvent
import android.view.View
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail.MyVideoDetailActivity

class VideoDetailTouchListener(val activity: MyVideoDetailActivity, val action: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (action){
            1 -> {
                activity.handleTouch(event)
            }
            2 -> {
                activity.handleTouch(event)
            }
            3 -> {
                activity.handleTouch(event)
            }
            4 -> {
                activity.handleTouch(event)
            }
            5 -> {
                activity.handleTouch(event)
            }
            else -> { activity.handleTouch(event) }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, including
        // any click listener, still runs.
        return false
    }
}
