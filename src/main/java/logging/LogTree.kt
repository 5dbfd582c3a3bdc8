/*
 * LogHolder holds one shared LogTree. log() writes only if begin() ran since the last log(), then
 * clears the flag, so begin, log, log writes one line.
 */
package logging

import android.util.Log

/** Debug log for the push service: begin() opens an entry and log() writes it. */
class LogTree {
    var open = false

    fun begin() {
        open = true
    }

    companion object {
        const val TAG = "FakeCallPush"

        @JvmStatic
        fun log() {
            if (LogHolder.tree.open) Log.d(TAG, "message part received")
            LogHolder.tree.open = false
        }

        @JvmStatic
        fun logFormatted(args: Array<Any?>) {
            Log.d(TAG, "new token " + args.joinToString())
        }
    }
}

object LogHolder {
    val tree = LogTree()
}
