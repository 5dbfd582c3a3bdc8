/*
 * Loads the native ad for each newly selected page; ViewPager does not call onPageSelected for the
 * page shown at start, so this never loads that page's ad.
 */
package intro

import androidx.viewpager.widget.ViewPager
import com.brivatro.clause.christmas.prankcall.fakecall.ui.intro.IntroActivity

/** Kind 0: each page shown asks for that page's native ad. */
class IntroPageChangeListener(val activity: IntroActivity, val kind: Int) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.loadNativeAd(position)
    }
}
