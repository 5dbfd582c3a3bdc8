// Stand-in for the ad library's debug switch.
package com.nlbn.ads.util

object DebugConfig {
    @JvmField
    var isDebug = false
}
