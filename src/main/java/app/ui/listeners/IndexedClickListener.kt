/*
 * Handles a tap on a suggested message: the chosen TextChat is stamped with the current time,
 * moved from the activity's suggestion list into its pending conversation, and both lists are
 * refreshed. A follow-up task is then posted one second later. State is shared through the
 * adapter's mLastTimeClickItem and messages and the activity's pendingItems and items. Kinds other
 * than 2 do nothing.
 */
package app.ui.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import app.model.TextChat
import ironsource.threading.TaskRunnable
import textchat.SendMessageAdapter

/** Click listener for the item at [index]; [kind] selects the action run for [target]. */
class IndexedClickListener(val target: Any, val index: Int, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                (target as SendMessageAdapter).apply {
                    val clickTime = System.currentTimeMillis()
                    // Ignores clicks that come within 2 seconds of the previous one
                    if (clickTime - mLastTimeClickItem <= 2000) {
                        return
                    }
                    val messageResult = messages[index] as TextChat
                    val detailActivity = listener as TextChatDetailActivity
                    val now: LocalTime = LocalTime.now()
                    // 24-hour hours and minutes, so 2:05 pm becomes "14:05".
                    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
                    val formattedString: String = now.format(formatter)
                    messageResult.time = formattedString


                    detailActivity.apply {
                        pendingItems.add(messageResult)
                        // The add appends, so the new row's index is size - 1.
                        textChatAdapter.notifyItemInserted(pendingItems.size - 1)
                        binding.rcvMessage.scrollToPosition(pendingItems.size - 1)
                        // Removes the first entry in items equal to the chosen message.
                        items.remove(messageResult)
                        sendMessageAdapter.notifyDataSetChanged()
                        if (items.isEmpty()) {
                            // Once every suggestion is used, the restart button appears.
                            binding.btnRestart.visibility = View.VISIBLE
                        }
                        // Runs TaskRunnable kind 4 with this activity and message on the main
                        // thread after 1000 ms.
                        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(4, detailActivity, messageResult), 1000)
                    }
                    mLastTimeClickItem = clickTime
                }
            }
        }
    }
}
