/*
 * Stores each loaded interstitial ad in one of three shared static fields of
 * InterstitialLoadHandler. The slot number given at construction picks the field.
 */
package app.ads.cache;

import ads.InterstitialLoadHandler;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialSlotCallback extends InterstitialLoadHandler {
    public final int slot;

    public InterstitialSlotCallback(int slot) {
        this.slot = slot;
    }

    @Override
    public final void onInterstitialLoaded(InterstitialAd interstitialAd) {
        // Slot 0 fills the first field and slot 1 the second. Any other value, such as 2 or -1,
        // fills the third.
        if (this.slot == 0) {
            InterstitialLoadHandler.interstitialFirst = interstitialAd;
        } else if (this.slot == 1) {
            InterstitialLoadHandler.interstitialSecond = interstitialAd;
        } else {
            InterstitialLoadHandler.interstitialThird = interstitialAd;
        }
    }
}
