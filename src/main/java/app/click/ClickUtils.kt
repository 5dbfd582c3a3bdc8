package app.click

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore a second tap within half a second, so a screen opens once. */
object ClickUtils {
    private const val MIN_INTERVAL_MS = 500L

    @JvmStatic
    fun setOnSingleClickListener(view: View, action: (View) -> Any?) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= MIN_INTERVAL_MS) {
                lastClick = now
                action(it)
            }
        }
    }

    @JvmStatic
    fun setSafeClickListener(view: View, listener: (View) -> Any?) =
        setOnSingleClickListener(view, listener)

    @JvmStatic
    fun setClickAction(view: View, listener: (View) -> Any?) = setSafeClickListener(view, listener)
}
