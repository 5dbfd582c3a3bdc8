// Stand-in for an ad SDK helper that is not served: it only shows an activity over the lock
// screen and turns the screen on, which is all the call screens ask of it.
package com.google.android.gms.ads.internal.overlay

import android.app.Activity

object a_2 {
    @JvmStatic
    fun d(activity: Activity) = activity.setShowWhenLocked(true)

    @JvmStatic
    fun f(activity: Activity) = activity.setTurnScreenOn(true)
}
