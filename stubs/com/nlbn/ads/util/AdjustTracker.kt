// Stand-in for the ad library's Adjust attribution tracker: it follows the activities and
// tracks nothing.
package com.nlbn.ads.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * One shared instance whose activity lifecycle callbacks are all empty, so registering it records
 * nothing.
 */
class AdjustTracker private constructor() : Application.ActivityLifecycleCallbacks {
    var application: Application? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = AdjustTracker()

        @JvmStatic
        fun getInstance(): AdjustTracker = instance
    }
}
