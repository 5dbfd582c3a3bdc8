/*
 * Shows a list of LanguageModel rows through a ListAdapter whose diffing uses
 * LanguageDiffCallback. Callers pass the list in with setLanguages and later read the chosen row
 * with getSelectedLanguage, which finds the first model whose active flag is true. Each bound row
 * gets its name, a radio image that follows active, and a flag icon loaded with Glide by language
 * code. Rows that are not active also get a LanguageItemClickListener built from the holder,
 * model, adapter and 0.
 */
package app.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ItemLanguageBinding
import diff.LanguageDiffCallback

class LanguageAdapter : ListAdapter<LanguageModel, LanguageViewHolder>(LanguageDiffCallback())
{
    var onCompleted: () -> Unit = { }

    /**
     * submitList diffs the new list against the current one, so the rows and currentList change
     * once that diff is applied, not at the moment of the call.
     */
    fun setLanguages(list: ArrayList<LanguageModel>)
    {
        submitList(list)
    }

    /**
     * Returns null when the list is empty or no model is active; if several models are active, the
     * one at the earliest position wins.
     */
    fun getSelectedLanguage() = currentList.firstOrNull { it.active }

    override fun getItemCount() = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder
    {
        return LanguageViewHolder(
            this,
            ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int)
    {
        val model = getItem(position)

        with(holder.binding)
        {
            txtName.text = model.name

            if (model.active)
            {
                ivSelect.setImageResource(R.drawable.ic_radio_selected)
            }
            else
            {
                ivSelect.isSelected = false
                ivSelect.setImageResource(R.drawable.ic_radio_unselected)

                // Only languages that are not selected yet react to a tap
                root.setOnClickListener(
                    LanguageItemClickListener(holder, model, holder.adapter, 0)
                )
            }

            // Codes other than these five load no icon in this call.
            when (model.code)
            {
                "en" ->
                {
                    Glide.with(root.context).asDrawable().load(R.drawable.ic_english)
                        .into(icLang)
                }

                "es" ->
                {
                    Glide.with(root.context).asDrawable().load(R.drawable.ic_spanish)
                        .into(icLang)
                }

                "fr" ->
                {
                    Glide.with(root.context).asDrawable().load(R.drawable.ic_french)
                        .into(icLang)
                }

                "hi" ->
                {
                    Glide.with(root.context).asDrawable().load(R.drawable.ic_hindi)
                        .into(icLang)
                }

                "pt" ->
                {
                    Glide.with(root.context).asDrawable().load(R.drawable.ic_portugeese)
                        .into(icLang)
                }
            }
        }
    }
}
