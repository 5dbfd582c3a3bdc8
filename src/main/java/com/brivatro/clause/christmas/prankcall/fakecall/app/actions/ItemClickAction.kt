/*
 * Relays a row click to the adapter's listener with the holder's absolute position, which is
 * NO_POSITION (-1) when the holder is unbound; a null listener makes the click do nothing.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.app.actions

import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsAdapter

/** Kind 5: a settings row hands its position to the adapter's listener. */
class ItemClickAction(val kind: Int, val adapter: SettingsAdapter, val holder: RecyclerView.ViewHolder) : (android.view.View) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: android.view.View) {
        (adapter.clickListener as ((Int) -> Unit)?)?.invoke(holder.absoluteAdapterPosition)
    }
}
