// Stand-in for the ad library's consent helper under its public name: no consent, no ads.
package com.nlbn.ads.util

import android.app.Activity
import android.content.Context

class AdConsentHelper private constructor() {
    /** The consent information, which a real helper can reset; none here. */
    @JvmField
    var consentInformation: ConsentInformation? = null

    fun canRequestAds(): Boolean = false

    fun hasConsentGiven(): Boolean = false

    fun isConsentGiven(): Boolean = false

    fun canShowAds(): Boolean = false

    fun isConsentNotRequired(): Boolean = false

    /** Gathers consent, then runs callback: no form shows here, so callback runs at once. */
    fun gatherConsent(activity: Activity, callback: Runnable) {
        callback.run()
    }

    interface ConsentInformation {
        fun reset()
    }

    companion object {
        private val instance = AdConsentHelper()

        @JvmStatic
        fun getInstance(context: Context): AdConsentHelper = instance
    }
}
