/*
 * Holds an item card and routes taps on the preview image (kind 0) or the whole card (kind 1) to
 * the adapter's listener.
 */
package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding

class ItemViewHolder(adapter: SettingsAdapter, public val binding: ItemCardBinding) :
    RecyclerView.ViewHolder(binding.layout) {
  init {
    binding.previewImage.setOnClickListener(ClickHandler(0, adapter, this))
    binding.layout.setOnClickListener(ClickHandler(1, adapter, this))
  }
}
