package app.language

import android.view.View

/** Kind 0: a tapped row becomes the only active language, and the adapter reports the choice. */
class LanguageItemClickListener(
    val holder: LanguageViewHolder,
    val model: LanguageModel,
    val adapter: LanguageAdapter,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.setLanguages(ArrayList(adapter.currentList.map { it.copy(active = it.code == model.code) }))
        adapter.onCompleted()
    }
}
