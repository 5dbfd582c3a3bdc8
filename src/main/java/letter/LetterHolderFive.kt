package letter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LetterBinding as WallpaperItemBinding

/**
 * A distinct class marks rows built for every other type.
 */
class LetterHolderFive(val binding: WallpaperItemBinding) : RecyclerView.ViewHolder(binding.root)
