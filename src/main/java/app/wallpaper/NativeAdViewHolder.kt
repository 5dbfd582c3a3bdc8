/*
 * Shows a native ad inside a wallpaper list row. showNativeAd checks a per-key config flag, then
 * fills the row from an ad already stored in AdConfig. If no ad is stored and consent and network
 * allow it, it asks AdsHelper to load one through a NativeAdDispatcher tied to this holder. In
 * every other case the container is hidden.
 */
package app.wallpaper

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import config.AdConfig
import app.bootstrap.NativeAdDispatcher
import utils.hide as gone
import utils.invisible
import utils.show
import utils.isNetworkAvailable as isOnline
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdsHelper
import com.nlbn.ads.util.AdConsentHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.ui.binding.AdsWallpaperBinding

class NativeAdViewHolder(val binding: AdsWallpaperBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }

    val context = binding.root.context

    fun createAdView(): NativeAdView {
        // Picks one of two small native layouts by the full-ads setting. Inflating with a null
        // parent leaves the view unattached until showNativeAd adds it.
        return if (AdsHelper.getInstance().isShowFullAds()) {
            LayoutInflater.from(context).inflate(
                R.layout.layout_native_ads_small_full_ads, null
            ) as NativeAdView
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.layout_native_ads_small_normal, null
            ) as NativeAdView
        }
    }

    fun showNativeAd(keyNative: String) {
        // Hidden first so nothing stale shows while the outcome is decided.
        binding.nativeAds.invisible()
        // Unknown keys fall back to the default wallpaper flag.
        val isEnabled = when (keyNative) {
            "wallpaper1" -> {
                AdConfig.nativeWallpaper1
            }

            "wallpaper2" -> {
                AdConfig.nativeWallpaper2
            }

            else -> {
                AdConfig.nativeWallpaperDefault
            }
        }

        if (isEnabled) {
            if (AdConfig.nativeWallpaperAd != null) {
                val adView = createAdView()
                // Old children are cleared so that repeated binds of a recycled holder keep only
                // one ad view.
                binding.nativeAds.removeAllViews()
                binding.nativeAds.addView(adView)
                binding.nativeAds.show()
                AdsHelper.getInstance().populateNativeAd(
                    AdConfig.nativeWallpaperAd, adView
                )
            } else {
                if (AdConsentHelper.getInstance(context).canRequestAds()) {
                    if (context.isOnline()) {
                        AdsHelper.getInstance().loadNative(
                            context,
                            NativeAdDispatcher(this, 10),
                            context.getString(R.string.native_all)
                        )
                    } else binding.nativeAds.gone()
                } else binding.nativeAds.gone()
            }
        } else binding.nativeAds.gone()
    }


}
