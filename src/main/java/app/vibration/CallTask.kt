/*
 * Loops a vibration on the main thread: runnable buzzes, then reposts itself through handler until
 * isRunning turns false.
 */
package app.vibration

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Vibrator

/**
 * Vibrates the phone in a ring pattern while a fake call rings: runnable vibrates for half a
 * second and posts itself again a second later, until stopVibration clears isRunning.
 */
class CallTask(context: Context) {
    var isRunning = false
    val handler = Handler(Looper.getMainLooper())
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    val runnable: Runnable = object : Runnable {
        @Suppress("DEPRECATION")
        override fun run() {
            // isRunning must be set true before runnable is first posted; otherwise the first run
            // returns at once and the loop never starts.
            if (!isRunning) return
            vibrator?.vibrate(500L)
            // Example: a 500 ms buzz starts at 0 and the next run comes at 1000 ms, so the pattern
            // is 500 ms on and 500 ms off.
            handler.postDelayed(this, 1000L)
        }
    }

    fun stopVibration() {
        isRunning = false
        handler.removeCallbacks(runnable)
        vibrator?.cancel()
    }

    fun stop() = stopVibration()

    fun cancel() = stopVibration()
}
