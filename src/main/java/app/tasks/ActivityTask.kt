/*
 * Defers one re-enabling step: run casts target to the type its kind expects, then sets a flag or
 * shows the banner.
 */
package app.tasks

import app.ui2.ChatAdapter
import app.videocall.MyVideoAdapter
import com.brivatro.clause.christmas.prankcall.fakecall.ui.createnew.CreateNewVideoActivity

/**
 * Runs a moment after a tap, once the screen it opened has had time to start: kind 4 lets the chat
 * list take taps again, 6 the my-videos list, 5 shows the banner of the video creator again once
 * the keyboard has closed.
 */
class ActivityTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 4 and 6 goes to the video creator, and a target of the wrong type
        // for its kind throws ClassCastException.
        when (kind) {
            4 -> (target as ChatAdapter).isClickChat = true
            6 -> (target as MyVideoAdapter).selectable = true
            else -> (target as CreateNewVideoActivity).updateBannerVisibility(true)
        }
    }
}
