/*
 * Holds one ad row and builds its native ad view. Each call inflates a new NativeAdView from the
 * adapter's context, choosing between a full-ads layout and a normal small layout by the ads
 * library's flag.
 */
package videocall.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdsItemBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R

class AdViewHolder(
    private val adapter: VideoAdapter,
    val binding: AdsItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE_AD = 0
    }

    // The ads library flag selects the full-ads layout variant
    fun inflateNativeAdView(): NativeAdView {
        return if (AdsHelper.getInstance().isShowFullAds()) {
            // Inflated with a null parent, so no parent layout params are applied, and the caller
            // must attach the returned view itself.
            LayoutInflater.from(adapter.context)
                .inflate(
                    R.layout.layout_native_ads_small_full_ads_chat,
                    null
                ) as NativeAdView
        } else {
            LayoutInflater.from(adapter.context)
                .inflate(R.layout.layout_native_ads_small_normal, null) as NativeAdView
        }

    }

}
