package letter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LetterBinding as WallpaperItemBinding

/**
 * Separate holder classes let onBindViewHolder tell the layouts apart.
 */
class LetterHolderOne(val binding: WallpaperItemBinding) : RecyclerView.ViewHolder(binding.root)
