/*
 * Load callback that reports failure to its f0_2 owner, or on success hands over the advertisement
 * before reporting success with the ad markup.
 */
package com.vungle.ads

import model.Advertisement

class d0_2(private val `this$0`: f0_2, private val adMarkup: String) :
    com.vungle.ads.internal.load.a_2 {

    override fun onFailure(error: v2_2) {
        `this$0`.onLoadFailure(`this$0`, error)
    }

    override fun onSuccess(advertisement: Advertisement) {
        `this$0`.onAdLoaded(advertisement)
        `this$0`.onLoadSuccess(`this$0`, adMarkup)
    }
}
