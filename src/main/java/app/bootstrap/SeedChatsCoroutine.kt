/*
 * Builds eight fixed chat entries with ids 0 to 7, each with a localized name and an icon. It
 * hands each entry to a separate ChatTask coroutine on the IO dispatcher within the chat view
 * model's scope. The function returns without waiting for them, so the tasks may finish in any
 * order.
 */
package app.bootstrap

import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.model.Chat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.ChatTask

fun MainActivity.seedChats() {
    val chatList = mutableListOf<Chat>()
    chatList.add(Chat(0, getString(R.string.string_santa), R.drawable.ic_noel_1))
    chatList.add(Chat(1, getString(R.string.string_snowman), R.drawable.ic_snow_man))
    chatList.add(Chat(2, getString(R.string.string_grinch), R.drawable.ic_grinch_chat))
    chatList.add(Chat(3, getString(R.string.string_mrs_clause), R.drawable.ic_mrs_claus))
    chatList.add(Chat(4, getString(R.string.string_elf), R.drawable.ic_elf))
    chatList.add(Chat(5, getString(R.string.string_frau_perchta), R.drawable.ic_frau_perchta))
    chatList.add(Chat(6, getString(R.string.string_rudolph), R.drawable.ic_rudolph))
    chatList.add(Chat(7, getString(R.string.string_krampus), R.drawable.ic_krampus))
    // Because the tasks run in viewModelScope, any that are still running are cancelled when that
    // view model is cleared.
    chatList.forEach { chat ->
        chatViewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = ChatTask(chatViewModel, chat, null),
        )
    }
}
