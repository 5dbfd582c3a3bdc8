package textchat

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdsWallpaperBinding

/**
 * Keeps the binding so that binding reaches tvMessage and tvTime without new lookups.
 */
class ItemSendViewHolder(val binding: AdsWallpaperBinding) : RecyclerView.ViewHolder(binding.root)
