// Stand-in for the ad library's listener of the mobile-ads SDK start.
package com.nlbn.ads.util

class InitCompleteListener : com.google.android.gms.ads.MobileAds.OnInitializationCompleteListener {
    override fun onInitializationComplete() {
    }
}
