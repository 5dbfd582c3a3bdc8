/*
 * Each call adds another listener, never removed, that walks the whole tree after every layout.
 * The named control is looked up only under the label's parent; if it isn't found there, the label
 * is left as it is.
 */
package views

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The word beside an icon-only control names it with android:labelFor. Screens hide and show those
 * controls by mode (ringing or in a call, selecting or not), so after each layout pass every such
 * label takes the visibility of the control it names.
 */
fun View.followLabels() {
    viewTreeObserver.addOnGlobalLayoutListener { matchLabels(this) }
}

private fun matchLabels(view: View) {
    if (view is TextView && view.labelFor != View.NO_ID) {
        (view.parent as? View)?.findViewById<View>(view.labelFor)?.let { view.visibility = it.visibility }
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) matchLabels(view.getChildAt(i))
}
