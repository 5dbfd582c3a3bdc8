// Stand-in for the ad library's consent helper (the user-messaging consent form). No form is
// shown and no ad may be requested; gathering consent goes straight to the callback.
package com.nlbn.ads.util

import android.app.Activity
import android.content.Context

class i_2 private constructor() {
    /** The consent information, which a real helper can reset; none here. */
    @JvmField
    var b: ConsentInformation? = null

    /** Whether ads may be requested. */
    fun c(): Boolean = false

    /** Whether consent was given. */
    fun d(): Boolean = false

    /** Whether consent is not required. */
    fun e(): Boolean = false

    /** Gathers consent, then runs callback. */
    fun g(activity: Activity, callback: Runnable) {
        callback.run()
    }

    interface ConsentInformation {
        fun reset()
    }

    companion object {
        private val instance = i_2()

        @JvmStatic
        fun f(context: Context): i_2 = instance
    }
}
