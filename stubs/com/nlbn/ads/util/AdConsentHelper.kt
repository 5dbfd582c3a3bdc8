// Stand-in for the ad library's consent helper under its public name: no consent, no ads.
package com.nlbn.ads.util

import android.content.Context

class AdConsentHelper private constructor() {
    fun canRequestAds(): Boolean = false

    fun hasConsentGiven(): Boolean = false

    fun isConsentGiven(): Boolean = false

    fun canShowAds(): Boolean = false

    companion object {
        private val instance = AdConsentHelper()

        @JvmStatic
        fun getInstance(context: Context): AdConsentHelper = instance
    }
}
