/*
 * Fills a list row with a native ad. showNativeAd picks an enable flag from keyNative, and any
 * unknown key falls back to the wallpaper3 flag. When enabled, it shows the cached
 * AdConfig.nativeAd, or else loads one through a NativeAdDispatcher if ad consent allows requests
 * and a network is available. In every other case the ad container is hidden. inflateAdView picks
 * the full or the normal small layout depending on isShowFullAds.
 */
package wallpaper

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.NativeAdDispatcher
import app.ui.binding.AdsWallpaperBinding
import config.AdConfig
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import utils.hide
import utils.isNetworkAvailable
import utils.show

class NativeAdViewHolder(val binding: AdsWallpaperBinding) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context

    fun showNativeAd(keyNative: String) {
        binding.run {
            // Shown up front, so each path below only has to hide it when no ad will appear.
            nativeAds.show()

            // Xác định loại quảng cáo dựa trên keyNative
            val (isAdsEnabled, adType) = when (keyNative) {
                "wallpaper1" -> AdConfig.wallpaper1Enabled to "wallpaper1"
                "wallpaper2" -> AdConfig.wallpaper2Enabled to "wallpaper2"
                else -> AdConfig.wallpaper3Enabled to "wallpaper3"
            }

            if (isAdsEnabled) {
                AdConfig.nativeAd?.let { ad ->
                    inflateAdView().apply {
                        // Clearing first keeps a recycled holder from stacking a second ad view.
                        nativeAds.removeAllViews()
                        nativeAds.addView(this)
                        AdsHelper.getInstance().populateNativeAd(ad, this)
                    }
                } ?: run {
                    // Both conditions must hold; otherwise the row is hidden without making any
                    // request.
                    val shouldShowFallbackAd = AdConsentHelper.getInstance(context).canRequestAds() &&
                            context.isNetworkAvailable()
                    if (shouldShowFallbackAd) {
                        AdsHelper.getInstance()
                            .loadNative(
                                context,
                                NativeAdDispatcher(this@NativeAdViewHolder, 9),
                                context.getString(R.string.native_all)
                            )
                    } else {
                        nativeAds.hide()
                        Log.d("dncWallpaper", "hide ads 1 live : ")
                    }
                }
            } else {
                nativeAds.hide()
                Log.d("dncWallpaper", "hide ads 2 live : $adType")
            }
        }
    }

    fun inflateAdView(): NativeAdView {
        val layoutRes = if (AdsHelper.getInstance().isShowFullAds()) {
            R.layout.layout_native_ads_small_full_ads
        } else {
            R.layout.layout_native_ads_small_normal
        }
        // Inflated with no parent, so the layout's root layout params are not applied; the layout
        // root must be a NativeAdView or the cast throws.
        return LayoutInflater.from(context).inflate(layoutRes, null) as NativeAdView
    }


    companion object {
        const val viewType = 0
    }
}
