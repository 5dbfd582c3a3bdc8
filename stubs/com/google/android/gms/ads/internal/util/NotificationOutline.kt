// Stand-in for an ad SDK helper that is not served. The services call prepare() before they make
// their notification channels; there is nothing for it to set up here.
package com.google.android.gms.ads.internal.util

object NotificationOutline {
    @JvmStatic
    fun prepare() {
    }
}
