/*
 * Turns a tap on a settings list item into a call to the adapter's click listener. The listener
 * gets the inverse of the item's current enabled flag and the holder's adapter position. target
 * must be a SettingsAdapter and extra an ItemViewHolder, and a kind other than 0 or 1 does
 * nothing.
 */
package app.settings

import app.hardware.HardwareDataModel
import android.view.View

class ClickHandler(public val kind: Int,
  public val target: Any,
  public val extra: Any) : View.OnClickListener {
  public override fun onClick(view: View) {
    // Kinds 0 and 1 (image and card, as wired in ItemViewHolder) both toggle the item's enabled
    // flag.
    when(kind) {
      0 -> {
        val adapter = target as SettingsAdapter
        val holder = extra as ItemViewHolder
        val listener = (adapter.clickListener as Function2<Boolean, Int, Unit>?)
        if(listener != null) {
          // For example, an enabled item at position 3 gives invoke(false, 3); the item itself is
          // not changed here.
          listener.invoke(!(adapter.items[holder.absoluteAdapterPosition] as HardwareDataModel).enabled, holder.absoluteAdapterPosition)
        }
        return
      }
      1 -> {
        val adapter = target as SettingsAdapter
        val holder = extra as ItemViewHolder
        val listener = (adapter.clickListener as Function2<Boolean, Int, Unit>?)
        if(listener != null) {
          listener.invoke(!(adapter.items[holder.absoluteAdapterPosition] as HardwareDataModel).enabled, holder.absoluteAdapterPosition)
        }
        return
      }
    }
  }
}
