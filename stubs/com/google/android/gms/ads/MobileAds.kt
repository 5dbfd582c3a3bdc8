// Stand-in for Google Mobile Ads' entry point: starting it reports completion at once.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun interface OnInitializationCompleteListener {
        /**
         * Google's listener receives an InitializationStatus; this one takes no argument.
         */
        fun onInitializationComplete()
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete()
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {}
}
