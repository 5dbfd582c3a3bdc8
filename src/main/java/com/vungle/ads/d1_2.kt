/*
 * Receives playback callbacks for an i1_2 ad and turns them into state changes, UI-thread listener
 * notifications and timing metrics. Each update to adInternal.adState happens before the matching
 * runnable is posted to z_2.runOnUiThread. The companion's public a to f are static entry points
 * that each call one adListener method on the given ad, doing nothing when no listener is set. An
 * impression closes showToDisplayMetric and opens displayToClickMetric, which a later click
 * closes, so that second metric spans impression to click.
 */
package com.vungle.ads

import dispatch.DispatchRunnable

class d1_2(private val `this$0`: i1_2, private val placementId: String) :
    com.vungle.ads.internal.presenter.c_2 {

    companion object {
        @JvmStatic
        fun a(ad: i1_2) {
            `onAdClick$lambda_3`(ad)
        }

        @JvmStatic
        fun b(ad: i1_2, error: v2_2) {
            `onFailure$lambda_5`(ad, error)
        }

        @JvmStatic
        fun c(ad: i1_2) {
            `onAdEnd$lambda_2`(ad)
        }

        @JvmStatic
        fun d(ad: i1_2) {
            `onAdImpression$lambda_1`(ad)
        }

        @JvmStatic
        fun e(ad: i1_2) {
            `onAdStart$lambda_0`(ad)
        }

        @JvmStatic
        fun f(ad: i1_2) {
            `onAdLeftApplication$lambda_4`(ad)
        }

        @JvmStatic
        private fun `onAdClick$lambda_3`(this_: i1_2) {
            this_.adListener?.onAdClicked(this_)
        }

        @JvmStatic
        private fun `onAdEnd$lambda_2`(this_: i1_2) {
            this_.adListener?.onAdEnd(this_)
        }

        @JvmStatic
        private fun `onAdImpression$lambda_1`(this_: i1_2) {
            this_.adListener?.onAdImpression(this_)
        }

        @JvmStatic
        private fun `onAdLeftApplication$lambda_4`(this_: i1_2) {
            this_.adListener?.onAdLeftApplication(this_)
        }

        @JvmStatic
        private fun `onAdStart$lambda_0`(this_: i1_2) {
            this_.adListener?.onAdStart(this_)
        }

        @JvmStatic
        private fun `onFailure$lambda_5`(this_: i1_2, error: v2_2) {
            this_.adListener?.onAdFailedToPlay(this_, error)
        }
    }

    /**
     * The codes given to c1_2 here and below are 1 on start, 4 on impression, 3 on end, 0 on click
     * and 2 on leaving the app.
     */
    override fun onAdStart(s: String?) {
        `this$0`.adInternal.adState = com.vungle.ads.internal.g_2.PLAYING
        com.vungle.ads.internal.util.z_2.runOnUiThread(c1_2(`this$0`, 1))
    }

    override fun onAdImpression(s: String?) {
        com.vungle.ads.internal.util.z_2.runOnUiThread(c1_2(`this$0`, 4))
        // markEnd comes before logMetric so the logged metric includes its end mark; placementId
        // is the one this callback was built with.
        `this$0`.showToDisplayMetric.markEnd()
        m_2.logMetric(
            `this$0`.showToDisplayMetric,
            placementId,
            `this$0`.creativeId,
            `this$0`.eventId
        )
        `this$0`.displayToClickMetric.markStart()
    }

    override fun onAdEnd(s: String?) {
        `this$0`.adInternal.adState = com.vungle.ads.internal.g_2.FINISHED
        com.vungle.ads.internal.util.z_2.runOnUiThread(c1_2(`this$0`, 3))
    }

    override fun onAdRewarded(s: String?) {
        // no-op
    }

    override fun onAdClick(s: String?) {
        com.vungle.ads.internal.util.z_2.runOnUiThread(c1_2(`this$0`, 0))
        `this$0`.displayToClickMetric.markEnd()
        m_2.logMetric(
            `this$0`.displayToClickMetric,
            placementId,
            `this$0`.creativeId,
            `this$0`.eventId
        )
    }

    override fun onAdLeftApplication(s: String?) {
        com.vungle.ads.internal.util.z_2.runOnUiThread(c1_2(`this$0`, 2))
    }

    /**
     * Unlike the other callbacks, failure is posted as a DispatchRunnable with code 11 that
     * carries the error along.
     */
    override fun onFailure(error: v2_2) {
        `this$0`.adInternal.adState = com.vungle.ads.internal.g_2.ERROR
        com.vungle.ads.internal.util.z_2.runOnUiThread(DispatchRunnable(11, `this$0`, error))
    }
}
