/*
 * Holds one chat row's ListItemBinding. Its container must be a ConstraintLayout, or construction
 * throws on the cast.
 */
package app.ui2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding

class ChatViewHolder(val binding: ListItemBinding) :
    RecyclerView.ViewHolder(binding.container as ConstraintLayout)
