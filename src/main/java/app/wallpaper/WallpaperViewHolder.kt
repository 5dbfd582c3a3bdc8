/*
 * Wires a wallpaper grid cell's click to the adapter's onItemClick callback.
 */
package app.wallpaper

import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsAdapter
import views.click
import app.ui.binding.WallpaperItemBinding

class WallpaperViewHolder(
    adapter: SettingsAdapter,
    val binding: WallpaperItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.click {
            // The position is read at click time, so it follows later moves.
            adapter.onItemClick?.invoke(adapter.getItem(bindingAdapterPosition))
        }
    }
}
