// Stand-in for the Adjust SDK's configuration.
package com.adjust.sdk

import android.content.Context

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var attributionListener: OnAttributionChangedListener? = null

    fun interface OnAttributionChangedListener {
        /**
         * Adjust's own listener receives an AdjustAttribution, not Any?.
         */
        fun onAttributionChanged(attribution: Any?)
    }

    fun setOnAttributionChangedListener(listener: OnAttributionChangedListener) {
        attributionListener = listener
    }
}
