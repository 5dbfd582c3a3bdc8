package app.language

import androidx.recyclerview.widget.RecyclerView
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ItemLanguageBinding

class LanguageViewHolder(val adapter: LanguageAdapter, val binding: ItemLanguageBinding) :
    RecyclerView.ViewHolder(binding.root)
