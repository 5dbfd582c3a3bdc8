// Stand-in for Google Mobile Ads' native ad; none is ever loaded.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun destroy()
}
