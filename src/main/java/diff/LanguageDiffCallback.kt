/*
 * Lets a list diff tell moves from edits: equal codes mean one language row, and equals decides
 * whether that row must redraw.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import app.language.LanguageModel

/** Rows are the same language when their codes match; contents when the whole model matches. */
class LanguageDiffCallback : DiffUtil.ItemCallback<LanguageModel>() {
    override fun areItemsTheSame(oldItem: LanguageModel, newItem: LanguageModel) = oldItem.code == newItem.code

    override fun areContentsTheSame(oldItem: LanguageModel, newItem: LanguageModel) = oldItem == newItem
}
