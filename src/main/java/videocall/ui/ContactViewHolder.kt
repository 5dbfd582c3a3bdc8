/*
 * Finds the name text and root layout of a contact row once, when the holder is built, so later
 * binding of the recycled row can reuse these references without repeated lookups.
 */
package videocall.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivatro.clause.christmas.prankcall.fakecall.R

class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        // Looked up for its presence only; the reference is not kept
        val imageLayout: View = itemView.findViewById(R.id.ll_image)
    }

    val nameView: TextView = itemView.findViewById(R.id.tv_name)
    val rootLayout: ConstraintLayout = itemView.findViewById(R.id.ll_root)
}
