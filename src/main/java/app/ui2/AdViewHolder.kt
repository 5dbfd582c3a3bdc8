/*
 * Holds one ad row of a RecyclerView. It builds the NativeAdView that a native ad is placed into,
 * choosing the small layout by the ads helper's full-ads setting.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdsHelper
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.ui.binding.AdsItemBinding

class AdViewHolder(val binding: AdsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context

    /**
     * Each call inflates a new, unattached view, so the caller must add it to a container.
     */
    fun createAdView(): NativeAdView {

        return if (AdsHelper.getInstance().isShowFullAds()) {
            LayoutInflater.from(context)
                .inflate(R.layout.layout_native_ads_small_full_ads_chat, null) as NativeAdView
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.layout_native_ads_small_normal, null) as NativeAdView
        }
    }

    companion object {
        const val VIEW_TYPE_AD = 0
    }
}
