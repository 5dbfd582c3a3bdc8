/*
 * Pairs a row's item binding, whose root is the recycled item view, with its adapter.
 */
package app.videocall

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMyVideoBinding

class MyVideoViewHolder(
    val adapter: MyVideoAdapter,
    val binding: ItemMyVideoBinding
) : RecyclerView.ViewHolder(binding.root)
