/*
 * Stores each loaded native ad in one of three static AdConfig fields chosen by slot: 0 goes to
 * firstNativeAd, 1 to secondNativeAd and anything else to thirdNativeAd.
 */
package app.bootstrap;

import android.util.Log;

import adcallbacks.NativeAdCallback;

import config.AdConfig;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadCallback extends NativeAdCallback {

    public final int slot;

    public NativeAdLoadCallback(int slot) {
        super();
        this.slot = slot;
    }

    @Override
    public final void onAdFailedToLoad() {
    }

    /**
     * Only slot 0 reacts here: once its ad records an impression, firstNativeAd is cleared and a
     * debug line is logged. Other slots keep their stored ad.
     */
    @Override
    public final void onAdImpression() {
        switch (this.slot) {
            case 0:
                AdConfig.firstNativeAd = null;
                Log.d("dncAds", "onAdImpression: preload native All ");
                return;
            default:
                return;
        }
    }

    /**
     * A new load replaces whatever ad the slot's field held before.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (this.slot) {
            case 0:
                AdConfig.firstNativeAd = nativeAd;
                break;
            case 1:
                AdConfig.secondNativeAd = nativeAd;
                break;
            default:
                AdConfig.thirdNativeAd = nativeAd;
        }

    }
}
