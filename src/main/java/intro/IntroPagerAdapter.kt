/*
 * Supplies the three intro pages to a ViewPager, each an item_intro view filled with one drawable
 * and one string from items, in list order. instantiateItem inflates the page, adds it to the
 * container itself and returns that same view as the page's key. isViewFromObject matches by
 * identity, and destroyItem removes that view, so pages aren't kept between visits.
 */
package intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.brivatro.clause.christmas.prankcall.fakecall.R

/** The intro's pages: a picture and a line each. */
class IntroPagerAdapter : PagerAdapter() {
    val items = listOf(
        R.drawable.ic_noel_2 to R.string.intro_call,
        R.drawable.ic_noel_3 to R.string.intro_chat,
        R.drawable.ic_noel_4 to R.string.intro_letter
    )

    override fun getCount() = items.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(container.context).inflate(R.layout.item_intro, container, false)
        page.findViewById<ImageView>(R.id.ivIntro).setImageResource(items[position].first)
        page.findViewById<TextView>(R.id.tvIntro).setText(items[position].second)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
