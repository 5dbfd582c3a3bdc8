/*
 * Holds the binding of one sent-message row for SendMessageAdapter.
 */
package textchat

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSendBinding

class ItemSendViewHolder(val binding: ItemSendBinding) : RecyclerView.ViewHolder(binding.root)
