/*
 * Fills a TabLayout with one tab per item of the assigned adapter and keeps the selected tab in
 * line with the ViewPager2 page. Callers must set adapter before attach(), because a null adapter
 * leaves the layout cleared with no tabs. Tab labels come from the owning WallPaperActivity's
 * string resources.
 */
package app.wallpaper2

import android.content.Context
import androidx.core.app.ResultListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.wallpaper_act.WallPaperActivity
import kotlin.math.min

class WallPaperTabMediator(
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
    val lifecycleOwner: ResultListener,
) {
    var autoRefresh: Boolean = false
    var adapter: RecyclerView.Adapter<*>? = null

    // Rebuilds one tab per adapter item and keeps the pager's current page selected.
    fun attach() {
        tabLayout.removeAllTabs()
        adapter?.let {
            val finalCount = it.itemCount
            for (position in 0 until finalCount) {
                val tab = tabLayout.newTab()
                // Throws ClassCastException if the owner is not a WallPaperActivity.
                val context: Context = lifecycleOwner.owner as WallPaperActivity
                // The first tab gets the wallpaper label and every later tab gets the live
                // wallpaper label.
                if(position == 0){
                    tab.setText(context.getString(R.string.wallpaper))
                }else{
                    tab.setText(context.getString(R.string.live_wallpaper))
                }
                // Added unselected so that selection happens once below, based on the pager.
                tabLayout.addTab(tab, false)
            }
            if (finalCount > 0) {
                val maxPos = tabLayout.tabCount - 1
                val currItem = viewPager.currentItem
                // Clamps the pager position to the last tab: 2 tabs with currentItem 5 select tab
                // 1.
                val curIndex = min(currItem, maxPos)

                if (curIndex != tabLayout.selectedTabPosition) {
                    tabLayout.selectTab(tabLayout.getTabAt(curIndex), true)
                }
            }
        }
    }
}
