/*
 * Feeds a list of titled items to a drop-down, reusing row views and showing the row at
 * selectedPosition in bold.
 */
package app.videocall.setup

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** A drop-down list of VideoItems; the entry at selectedPosition shows in bold. */
class VideoItemAdapter(val context: Context, val items: List<VideoItem>) : BaseAdapter() {
    /**
     * Changing it redraws nothing by itself; the bold moves when rows are bound again, for example
     * after notifyDataSetChanged, and an index outside the list bolds no row.
     */
    var selectedPosition = 0

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = (convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)) as TextView
        view.text = items[position].title
        // Example: with selectedPosition 1, row 1 is bold and rows 0 and 2 are normal; setting
        // NORMAL also clears bold left on a reused view.
        view.setTypeface(null, if (position == selectedPosition) Typeface.BOLD else Typeface.NORMAL)
        return view
    }
}
