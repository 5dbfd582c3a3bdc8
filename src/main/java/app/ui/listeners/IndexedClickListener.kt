package app.ui.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import dotspager.DotsPagerAdapter
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import app.model.TextChat
import ironsource.threading.TaskRunnable
import textchat.SendMessageAdapter
import videoui.ChatFragmentSecond

/** Click listener for the item at [index]; [kind] selects the action run for [target]. */
class IndexedClickListener(val target: Any, val index: Int, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as ListHolder).apply {
                    // Choosing the already-selected index skips selectItem, but the dialog is
                    // dismissed either way.
                    if (index != selectedIndex) ChatFragment.selectItem(container as ChatFragment, items[index])
                    (container as ChatFragment).dialog.dismiss()
                }

            }
            1 -> {
                (target as ListHolder).apply {
                    if (index != selectedIndex) ChatFragmentSecond.selectItem(container as ChatFragmentSecond, items[index])
                    (container as ChatFragmentSecond).dialog.dismiss()
                }
            }
            2 -> {
                (target as SendMessageAdapter).apply {
                    val t = System.currentTimeMillis()
                    // Ignores clicks that come within 2 seconds of the previous one
                    if (t - mLastTimeClickItem <= 2000) {
                        return
                    }
                    val messageResult = messages[index] as TextChat
                    val detailActivity = listener as TextChatDetailActivity
                    val now: LocalTime = LocalTime.now()
                    // Stamps the message with the local time in 24-hour form, such as 14:05.
                    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
                    val formattedString: String = now.format(formatter)
                    messageResult.time = formattedString


                    detailActivity.apply {
                        val m = pendingItems
                        m.add(messageResult)
                        // After the add, the new item sits at index size - 1, the position
                        // notified and scrolled to.
                        textChatAdapter.notifyItemInserted(m.size - 1)
                        binding.recyclerView.scrollToPosition(m.size - 1)
                        val orderNoti = items
                        // The message moves from items to pendingItems. The empty view is shown
                        // once the last one is removed.
                        orderNoti.remove(messageResult)
                        sendMessageAdapter.notifyDataSetChanged()
                        if (orderNoti.isEmpty()) {
                            binding.emptyView.visibility = View.VISIBLE
                        }
                        // Runs TaskRunnable for this message on the main thread after 1 s.
                        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(4, detailActivity, messageResult), 1000)
                    }
                    mLastTimeClickItem = t
                }
            }
            else -> {
                (target as DotsIndicator).apply {
                    if (dotsClickable) {
                        // A null pager counts as 0 pages, so no index passes and the click is
                        // ignored.
                        if (index < ((pager as DotsPagerAdapter?)?.count() ?: 0)) {
                            val pagerAdapter = pager!! as DotsPagerAdapter
                            // pagerType 0 means a ViewPager2, and any other value means a
                            // ViewPager. Both scroll smoothly to the page.
                            when (pagerAdapter.pagerType) {
                                0 -> (pagerAdapter.pagerView as ViewPager2).setCurrentItem(index, true)
                                else -> (pagerAdapter.pagerView as ViewPager).setCurrentItem(index, true)
                            }
                        }
                    }
                }
            }
        }
    }
}
