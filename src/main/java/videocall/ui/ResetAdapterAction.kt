/*
 * Function object that ends the adapter's animating state and asks it to redraw. Both branches do
 * the same, so action 0 and any other value behave identically.
 */
package videocall.ui

import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity

class ResetAdapterAction(
    private val activity: CallActivity,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.adapter.apply {
                    isAnimating = false
                    // No position is given, so every row is rebound, not only the ones whose state
                    // changed.
                    notifyDataSetChanged()
                }
            }

            else -> {
                activity.adapter.apply {
                    isAnimating = false
                    notifyDataSetChanged()
                }
            }
        }
    }
}
