/*
 * Decides MainActivity's bottom ad layout when posted: the collapsible banner flag takes priority
 * over the standard banner, remote config supplies the banner height, and ServiceUtils.canLoadAds
 * gates any load. The same Runnable type also serves as the delayed re-enable step for the
 * settings debounce in MainClickListener.
 */
package app.bootstrap

import config.AdConfig
import android.view.ViewGroup
import banner.BannerAdConfig
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import remoteconfig.RemoteConfigManager
import utils.ServiceUtils
import app.ui.BaseActivity

/** Index 0 sets up the banner and native ads; any other index makes the activity clickable again. */
class DelayedBannerTask(
    @JvmField val activity: MainActivity,
    @JvmField val index: Int
) : Runnable {

    override fun run() {
        when (index) {
            0 -> {
                // Once useCollapsibleBanner is true, bannerEnabled is never consulted, so a
                // disabled collapsible banner hides the area even when the standard banner is
                // enabled.
                if (AdConfig.useCollapsibleBanner) {
                    if (AdConfig.collapsibleBannerEnabled) {
                        // When ads cannot load the container goes through BaseActivity.clearViews,
                        // while a disabled flag uses ServiceUtils.hideView instead.
                        if (ServiceUtils.canLoadAds(activity)) {
                            val config = BannerAdConfig()
                            config.adUnitId = activity.getString(R.string.banner_collapse)
                            config.bannerType = 4
                            // One remote value, converted with toInt, sets both primary and
                            // secondary size, so the banner height follows remote config without a
                            // new release.
                            val heightPx = RemoteConfigManager.getInstance().bannerSize().toInt()
                            config.primarySize = heightPx
                            config.secondarySize = heightPx
                            // The containers are looked up by id rather than through binding, so
                            // both R.id.banner and R.id.shimmer must exist in the activity's
                            // layout.
                            AdsHelper.adManager().loadBanner(
                                activity,
                                activity.findViewById<ViewGroup>(R.id.banner),
                                activity.findViewById<ViewGroup>(R.id.shimmer),
                                config
                            )
                        } else {
                            BaseActivity.clearViews(activity.binding.banner)
                        }
                    } else {
                        ServiceUtils.hideView(activity.binding.banner)
                    }
                } else if (AdConfig.bannerEnabled) {
                    if (ServiceUtils.canLoadAds(activity)) {
                        val config = BannerAdConfig()
                        config.adUnitId = activity.getString(R.string.banner)
                        config.bannerType = 2
                        val heightPx = RemoteConfigManager.getInstance().bannerSize().toInt()
                        config.primarySize = heightPx
                        config.secondarySize = heightPx
                        AdsHelper.adManager().loadBanner(
                            activity,
                            activity.findViewById<ViewGroup>(R.id.banner),
                            activity.findViewById<ViewGroup>(R.id.shimmer),
                            config
                        )
                    } else {
                        BaseActivity.clearViews(activity.binding.banner)
                    }
                } else {
                    ServiceUtils.hideView(activity.binding.banner)
                }
                // Native ads are handled apart from the banner branch, so they still load when the
                // banner is hidden or cleared.
                if (AdConfig.nativeEnabled) {
                    activity.loadAllNative()
                } else {
                    BaseActivity.clearViews(activity.binding.rlNative)
                }
            }
            // Indices 1 and above both set canOpenWallpapers again. MainClickListener index 2 needs
            // that flag before it opens settings again.
            1 -> {
                activity.canOpenWallpapers = true
            }
            else -> {
                activity.canOpenWallpapers = true
            }
        }
    }
}
