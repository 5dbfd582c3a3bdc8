/*
 * ViewHolder for view type 4 rows, keeping their LetterBinding for binding text.
 */
package letter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LetterBinding

class LetterHolderFour(val binding: LetterBinding) : RecyclerView.ViewHolder(binding.root)
