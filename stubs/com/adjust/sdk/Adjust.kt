// Stand-in for the Adjust attribution SDK: it keeps the configuration and sends nothing.
package com.adjust.sdk

object Adjust {
    var config: AdjustConfig? = null

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        this.config = config
    }
}
