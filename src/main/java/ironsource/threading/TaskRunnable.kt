package ironsource.threading

import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import app.model.TextChat

/**
 * One Runnable serves many actions. kind picks the action, and first and second are cast to the
 * types that action expects, so a wrong pairing fails with ClassCastException when run, not when
 * built.
 */
class TaskRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Kind 4: Santa's answer to a sent reply shows, with its sound and the time.
     */
    override fun run() {
        when (kind) {
            4 -> {
                val activity = first as TextChatDetailActivity
                val textChat = second as TextChat
                // Reveal the answer at the sent reply's position in the script, stamped with the current time
                for (message in activity.selectedItems) {
                    if (message.position != textChat.position) {
                        continue
                    }
                    activity.mediaPlayer.start()
                    // The time is 24-hour, so 9:05 PM becomes 21:05.
                    val formattedTime = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))
                    message.time = formattedTime
                    val displayedChats = activity.pendingItems
                    displayedChats.add(message)
                    // After the add, the new item is last, so a size of 4 gives position 3.
                    activity.textChatAdapter.notifyItemInserted(displayedChats.size - 1)
                    activity.binding.rcvMessage.scrollToPosition(displayedChats.size - 1)
                    // Only the first message at that position is shown, and with no match there
                    // is no sound and no change.
                    break
                }
            }
        }
    }
}
