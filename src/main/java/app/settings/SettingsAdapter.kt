/*
 * Feeds a RecyclerView whose row kind is fixed for its lifetime by idViewHolder: 0 builds settings
 * rows from icon/label pairs, 1 shows wallpaper paths loaded with Glide, 2 shows wallpaper
 * drawable ids, and any other value shows hardware rows from HardwareDataModel. setItems replaces
 * the whole list. getItemViewType then picks a type per row, onCreateViewHolder turns that type
 * into a holder for the current mode, and onBindViewHolder casts both the holder and the item back
 * to what that mode expects. In modes 1 and 2 the type -111 marks a native ad slot, and only slots
 * at positions 3, 10 and 17 get an ad.
 */
package app.settings

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.hardware.HardwareDataModel
import wallpaper.CardViewHolder
import app.ui.binding.ItemCardBinding
import wallpaper.NativeAdViewHolder as LiveNativeAdViewHolder
import app.wallpaper.NativeAdViewHolder
import app.settings.ItemViewHolder as HardwareViewHolder
import app.ui.binding.WallpaperItemBinding
import app.ui.binding.AdsWallpaperBinding
import app.wallpaper.WallpaperViewHolder
import util.ViewBinder

/**
 * idViewHolder is never reassigned, so every element passed to setItems must match the single mode
 * it selects; a mismatched element throws ClassCastException when its row is typed or bound.
 */
class SettingsAdapter(private val idViewHolder: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only through setItems and read by position in every callback below.
     */
    var items: List<Any> = emptyList()
        private set
    var clickListener: Function<Unit>? = null
    /** The wallpaper grid's tap: it gets the drawable id of the tapped tile. */
    var onItemClick: ((Int?) -> Unit)? = null

    /**
     * Returns null when position is out of range or the item is not an Int, so outside mode 2 it
     * returns null for every row.
     */
    fun getItem(position: Int) = items.getOrNull(position) as? Int

    fun setItems(value: ArrayList<*>): Unit {
        // The cast is unchecked, so element types are only tested later, row by row, during typing
        // and binding.
        items = value as List<Any>
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = when (idViewHolder) {
        // blank entries are placeholders for native ads
        1 -> if ((items[position] as CharSequence).isBlank()) -111 else 0
        // In mode 2 the item itself is the view type: a drawable id gets a wallpaper tile, and an
        // entry equal to -111 becomes an ad slot in onCreateViewHolder.
        2 -> {
            items[position] as Int
        }
        else -> 0
    }

    override fun getItemCount():Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(idViewHolder){
            0 -> {
                val viewHolder = holder as SettingsViewHolder
                val item = items[position] as Pair<Int, CharSequence>
                val binding = viewHolder.binding
                // Only the row at absolute adapter position 0 shows the preview image; for
                // position 2, for example, isGone is set to true.
                binding.previewImage.isGone = viewHolder.absoluteAdapterPosition != 0
                binding.iconImage.setImageResource(item.first)
                binding.labelText.setText(item.second)
            }
            1 -> {
                // In mode 1 the holder class, not the item, tells a wallpaper card from an ad
                // slot; both come from the -111 check in onCreateViewHolder.
                if (holder is CardViewHolder){
                    val path = items[position] as String
                    Glide.with(holder.binding.root.context).load(path).into(holder.binding.wallpaperImage as ImageView)
                } else if (holder is LiveNativeAdViewHolder) {
                    // Each of the positions 3, 10 and 17 has its own ad key; a blank entry at any
                    // other position still gets an ad holder but shows no ad.
                    when (position) {
                        3 -> {
                            holder.showNativeAd("wallpaper1")
                            Log.d("dncWallpaper", "load native 1 live: ")
                        }
                        10 -> {
                            holder.showNativeAd("wallpaper2")
                            Log.d("dncWallpaper", "load native 2 live: ")
                        }
                        17 -> {
                            holder.showNativeAd("wallpaper3")
                            Log.d("dncWallpaper", "load native 3 live: ")
                        }
                    }
                }
            }
            2-> {
                // Ad placement is the same as in mode 1, and any holder that is not an ad holder
                // is cast to WallpaperViewHolder with its item read as a drawable id.
                if (holder is NativeAdViewHolder) {
                    when (position) {
                        3 -> {
                            holder.showNativeAd("wallpaper1")
                        }
                        10 -> {
                            holder.showNativeAd("wallpaper2")
                        }
                        17 -> {
                            holder.showNativeAd("wallpaper3")
                        }
                    }
                }else {
                    ((holder as WallpaperViewHolder).binding.wallpaperImage as ImageView).setImageResource(items[position] as Int)
                }
            }
            else -> {
                val viewHolder = holder as HardwareViewHolder
                val item = items[position] as HardwareDataModel
                val binding = viewHolder.binding
                binding.iconImage.setImageResource(item.res)
                binding.labelText.setText(item.title)
                // The status icon follows the model's enabled flag: true shows ic_enable, false
                // shows ic_disable.
                val resid = if (item.enabled) R.drawable.ic_enable else R.drawable.ic_disable
                binding.previewImage.setImageResource(resid)
            }
        }

    }

    /**
     * viewType is consulted only in modes 1 and 2, where -111 selects the ad layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var layoutInflater: LayoutInflater
        when(idViewHolder){
            0 -> {
                layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.item_settings, parent, false)

                // A missing child throws NullPointerException naming its resource id, so a layout
                // without it fails when the holder is created rather than when it is bound.
                val btnNext: ImageView? = ViewBinder.findChildView(R.id.btnNext, view) as ImageView?
                if (btnNext == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnNext)}")

                val ivSettings: ImageView? = ViewBinder.findChildView(R.id.ivSettings, view) as ImageView?
                if (ivSettings == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivSettings)}")

                val txtName: TextView? = ViewBinder.findChildView(R.id.txtName, view) as TextView?
                if (txtName == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtName)}")

                // The root must be a ConstraintLayout or the cast throws; this row passes btnNext
                // and 0 where the hardware row passes btnEnable and 1.
                val binding = ItemCardBinding(view as ConstraintLayout, btnNext, ivSettings, txtName, 0)
                return SettingsViewHolder(this, binding)
            }
            1-> {
                layoutInflater = LayoutInflater.from(parent.context)
                return if (viewType == -111) {
                    LiveNativeAdViewHolder(AdsWallpaperBinding.inflate(layoutInflater, parent))
                } else {
                    CardViewHolder(this, WallpaperItemBinding.inflate(layoutInflater, parent))
                }
            }
            2 -> {
                layoutInflater = LayoutInflater.from(parent.context)
                return if (viewType == -111) {
                    NativeAdViewHolder(AdsWallpaperBinding.inflate(layoutInflater, parent))
                } else {
                    WallpaperViewHolder(this, WallpaperItemBinding.inflate(layoutInflater, parent))
                }
            }
            else -> {
                layoutInflater = LayoutInflater.from(parent.context)
                // Hardware rows use their own layout, whose action button is btnEnable instead of
                // btnNext.
                val view = layoutInflater.inflate(R.layout.item_settings_hardware, parent, false)

                val btnEnable: ImageView? = ViewBinder.findChildView(R.id.btnEnable, view) as ImageView?
                if (btnEnable == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnEnable)}")

                val ivSettings: ImageView? = ViewBinder.findChildView(R.id.ivSettings, view) as ImageView?
                if (ivSettings == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivSettings)}")

                val txtName: TextView? = ViewBinder.findChildView(R.id.txtName, view) as TextView?
                if (txtName == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.txtName)}")

                val binding = ItemCardBinding(view as ConstraintLayout, btnEnable, ivSettings, txtName, 1)
                return HardwareViewHolder(this,binding)
            }
        }
    }
}
