/*
 * List row for a wallpaper card; its root click is handed to a CardClickListener built with the
 * adapter and this holder.
 */
package wallpaper

import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsAdapter
import app.ui.binding.WallpaperItemBinding
import views.click as setClickAction
import listeners.CardClickListener

class CardViewHolder(adapter: SettingsAdapter, val binding: WallpaperItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setClickAction(
            CardClickListener(6, adapter, this)
        )
    }

}
