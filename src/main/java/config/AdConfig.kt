/*
 * Holds the process-wide ad state as static JVM fields in one companion: on switches, ad unit ids,
 * ads loaded ahead of time and the times ads last showed. Subclasses override onFinished to record
 * a time and move on once an ad closes, as ChatAdCallback and InterstitialDoneCallback do.
 */
package config

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The app's ad state: which ads are switched on, the ads loaded ahead of the screens that show
 * them and when an ad last showed. An instance is the step to run once a full-screen ad is done.
 */
open class AdConfig {
    /** Runs once the ad closed, or at once when none showed. */
    open fun onFinished() {}

    companion object {
        /**
         * Every switch starts false, so all ads stay off until other code sets them.
         */
        @JvmField var adsEnabled = false
        @JvmField var appOpenShown = false
        @JvmField var bannerEnabled = false
        @JvmField var isBannerEnabled = false
        @JvmField var showBanner = false
        @JvmField var collapsibleBannerEnabled = false
        @JvmField var useCollapsibleBanner = false
        @JvmField var interstitialEnabled = false
        @JvmField var isInterstitialEnabled = false
        @JvmField var showIntroInterstitial = false
        @JvmField var nativeEnabled = false
        @JvmField var isNativeEnabled = false
        @JvmField var showNativeAds = false
        @JvmField var isShowNativeHome = false
        @JvmField var nativeAllEnabled = false
        @JvmField var nativeIntroEnabled = false
        @JvmField var nativeLanguageEnabled = false
        @JvmField var nativeOnboardingEnabled = false
        @JvmField var wallpaper1Enabled = false
        @JvmField var wallpaper2Enabled = false
        @JvmField var wallpaper3Enabled = false
        @JvmField var nativeWallpaper1 = false
        @JvmField var nativeWallpaper2 = false
        @JvmField var nativeWallpaperDefault = false
        @JvmField var remoteConfig = false
        @JvmField var nativeShown = false

        /**
         * Null until assigned; code reading them must handle null.
         */
        @JvmField var adUnitId: String? = null
        @JvmField var interstitialAdId: String? = null
        @JvmField var introInterstitialId: String? = null

        /**
         * Interstitials held across screens; each is null until a load stores it.
         */
        @JvmField var interstitialAd: InterstitialAd? = null
        @JvmField var interIntro: InterstitialAd? = null

        /**
         * Native ads loaded ahead of the screen that shows them; each stays null until a load
         * stores it, as IntroNativeCallback does with nativeIntro for kind 1.
         */
        @JvmField var nativeAd: NativeAd? = null
        @JvmField var nativeAdAll: NativeAd? = null
        @JvmField var nativeAll: NativeAd? = null
        @JvmField var nativeAdHome: NativeAd? = null
        @JvmField var nativeIntro: NativeAd? = null
        @JvmField var nativeLanguage: NativeAd? = null
        @JvmField var nativeLanguageSelect: NativeAd? = null
        @JvmField var firstNativeAd: NativeAd? = null
        @JvmField var secondNativeAd: NativeAd? = null
        @JvmField var thirdNativeAd: NativeAd? = null
        @JvmField var nativeWallpaperAd: NativeAd? = null

        /**
         * Every time starts at 0; ChatAdCallback writes lastChatAdTime and
         * InterstitialDoneCallback writes lastInterstitialShownAt, each with the timestamp it was
         * built with, before taking its next step.
         */
        @JvmField var lastTimestamp = 0L
        @JvmField var lastAdShownTime = 0L
        @JvmField var lastChatAdTime = 0L
        @JvmField var lastInterstitialShownAt = 0L
        @JvmField var lastVideoAdTime = 0L

        /** The pending permission request of the my-videos screen, while one is open. */
        @JvmField var permissionHelper: Any? = null
    }
}
