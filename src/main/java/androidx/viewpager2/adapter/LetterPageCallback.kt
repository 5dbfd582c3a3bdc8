package androidx.viewpager2.adapter

import androidx.viewpager2.widget.ViewPager2
import com.brivatro.clause.christmas.prankcall.fakecall.ui.send_letter.SendLetterActivity

/** Kind 2: the letter pager; Previous shows from the second letter on. */
class LetterPageCallback(val activity: SendLetterActivity, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.binding.btnPreview.isEnabled = position > 0
    }
}
