/*
 * ViewHolder for view type 5 rows, keeping their LetterBinding for binding text.
 */
package letter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LetterBinding

class LetterHolderFive(val binding: LetterBinding) : RecyclerView.ViewHolder(binding.root)
