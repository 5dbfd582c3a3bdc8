package app.settings

import android.view.View
import com.ironsource.sdk.k.e_2

class ClickHandler(public val kind: Int,
  public val target: Any,
  public val extra: Any) : View.OnClickListener {
  public override fun onClick(view: View) {
    // Kinds 0 and 1 (image and card, as wired in ItemViewHolder) both toggle the item's enabled
    // flag; any other kind forwards to the host's listener.
    when(kind) {
      0 -> {
        val adapter = target as SettingsAdapter
        val holder = extra as ItemViewHolder
        val item = (adapter.clickListener as Function2<Boolean, Int, Unit>?)
        if(item!= null) {
          // The position is read at click time and indexes adapter.items, so it must still be a
          // valid index then.
          item.invoke(!adapter.items[holder.absoluteAdapterPosition].enabled, holder.absoluteAdapterPosition)
        }
        return
      }
      1 -> {
        val adapter = target as SettingsAdapter
        val holder = extra as ItemViewHolder
        val item = (adapter.clickListener as Function2<Boolean, Int, Unit>?)
        if(item!= null) {
          item.invoke(!adapter.items[holder.absoluteAdapterPosition].enabled, holder.absoluteAdapterPosition)
        }
        return
      }
      else -> {
        val host = target as e_2
        val id = extra as e_2.b_2
        val item: e_2.a_2? = host.a
        // Nothing happens when the host has no listener set.
        if(item!= null) {
          item.a(id)
        }
        return
      }
    }
  }
}
