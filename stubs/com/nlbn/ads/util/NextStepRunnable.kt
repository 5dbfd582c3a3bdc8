// Stand-in for the ad library's "ad finished" runnable: it runs the callback's next step.
package com.nlbn.ads.util

import config.AdConfig

class NextStepRunnable(val callback: AdConfig?, val kind: Int) : Runnable {
    override fun run() {
        callback?.onFinished()
    }
}
