package letter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LetterBinding as WallpaperItemBinding

/**
 * A distinct class marks rows inflated from item_letter_4.
 */
class LetterHolderFour(val binding: WallpaperItemBinding) : RecyclerView.ViewHolder(binding.root)
