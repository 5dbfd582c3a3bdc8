package app.createvideo.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.tasks.ActivityTask
import com.brivatro.clause.christmas.prankcall.fakecall.ui.createnew.CreateNewVideoActivity

/**
 * Tracks the soft keyboard from layout passes and acts only when its state flips, so repeated
 * layout callbacks in the same state do nothing.
 */
class CreateVideoKeyboardListener(private val activity: CreateNewVideoActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        val rootView = activity.findViewById<View>(android.R.id.content)
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        // The keyboard counts as open once it covers more than 15% of the root height
        val heightDiff = rootView.rootView.height - visibleFrame.bottom
        // For a root height of 2000 and a visible bottom of 1600, the difference is 400, which is over
        // 300, so the keyboard counts as open.
        if (heightDiff > 0.15 * rootView.rootView.height) {
            if (!activity.isKeyboardShown) {
                activity.isKeyboardShown = true
                activity.updateBannerVisibility(false)
            }
        } else {
            if (activity.isKeyboardShown) {
                activity.isKeyboardShown = false
                // On close, work is posted with a 100 ms delay instead of run inside this layout
                // pass.
                activity.handler.postDelayed(ActivityTask(activity, 5), 100L)
            }
        }
    }
}
