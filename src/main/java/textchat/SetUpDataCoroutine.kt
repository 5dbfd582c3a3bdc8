/*
 * Refills the activity's message lists from freshly loaded data and connects both RecyclerViews.
 * The reply list is replaced and gets a new SendMessageAdapter. The first message with position 0
 * is then stamped with the current time and added to pendingItems, which backs a new
 * TextChatAdapter.
 */
package textchat

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import app.model.TextChat

suspend fun setUpDataCoroutine(
    activity: TextChatDetailActivity,
    chatItems: List<TextChat>,
    otherChatItems: List<TextChat>,
) {
    activity.run {
        items.clear()
        selectedItems.clear()
        items.addAll(chatItems)
        selectedItems.addAll(otherChatItems)
        // The new adapter shares the items list itself, so later changes to items show up after a
        // notify call.
        sendMessageAdapter = SendMessageAdapter(items, this)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcvSend.apply {
            layoutManager = linearLayoutManager
            adapter = sendMessageAdapter
        }

        // Only the first receiver message is shown at start
        for (message in selectedItems) {
            if (message.position == 0) {
                // The chat adapter is created only when a message at position 0 exists, and if
                // none does, rcvMessage keeps its previous adapter.
                textChatAdapter = TextChatAdapter(this, pendingItems)
                binding.rcvMessage.apply {
                    layoutManager = LinearLayoutManager(this@run, RecyclerView.VERTICAL, false)
                    adapter = textChatAdapter
                }
                Log.d("ntt", "setUpData: receiver $message")
                Log.d("ntt", "setUpData: ${message.text}")
                // For example, at 9:05 in the evening this stores "21:05".
                message.time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))
                pendingItems.add(message)
                return
            }
        }
    }
}
