/*
 * On run, calls onAdImpression on nativeAd.c when eventType is 0 and onAdClicked for any other
 * value. If c is null, nothing is called.
 */
package nativead

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

class NativeAdEventTask(val nativeAd: LevelPlayNativeAd, val adInfo: AdInfo, val eventType: Int) : Runnable { override fun run() { if (eventType == 0) nativeAd.c?.onAdImpression(nativeAd, adInfo) else nativeAd.c?.onAdClicked(nativeAd, adInfo) } }
