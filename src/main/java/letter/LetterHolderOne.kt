/*
 * ViewHolder for view type 1 rows, keeping their LetterBinding for binding text.
 */
package letter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LetterBinding

class LetterHolderOne(val binding: LetterBinding) : RecyclerView.ViewHolder(binding.root)
