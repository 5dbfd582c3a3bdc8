// Stand-in for Google Mobile Ads' interstitial; none is ever loaded.
package com.google.android.gms.ads.interstitial

abstract class InterstitialAd
