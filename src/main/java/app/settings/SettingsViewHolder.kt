/*
 * Wraps a settings row's ItemCardBinding and, once at construction, sets an ItemClickAction built
 * from 5, the owning adapter and this holder on the row layout.
 */
package app.settings

import androidx.recyclerview.widget.RecyclerView
import com.brivatro.clause.christmas.prankcall.fakecall.app.actions.ItemClickAction
import app.ui.binding.ItemCardBinding
import app.click.ClickUtils

class SettingsViewHolder(
    adapter: SettingsAdapter,
    val binding: ItemCardBinding
) : RecyclerView.ViewHolder(binding.layout) {
    init {
        ClickUtils.setClickAction(binding.layout, ItemClickAction(5, adapter, this))
    }
}
