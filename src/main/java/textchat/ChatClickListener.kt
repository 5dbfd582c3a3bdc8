/*
 * Handles clicks on the text chat detail screen, with the action code given at construction
 * choosing what happens. Action 0 closes the screen. Action 1 opens the call screen if camera and
 * overlay permission are both granted, and otherwise shows the permission sheets. Any other value
 * restarts the chat: it clears the shown messages, reloads both message lists on the IO
 * dispatcher, and passes them to setUpDataCoroutine on the main thread.
 */
package textchat

import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brivatro.clause.christmas.prankcall.fakecall.ui.textchatdetail.TextChatDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import app.permission.PermissionSheets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.PermissionChecker

class ChatClickListener(private val activity: TextChatDetailActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                activity.apply {
                    if (PermissionChecker.isCameraGranted(this) &&
                        Settings.canDrawOverlays(this)
                    ) {
                        // Both checks must pass. If either permission is missing, the sheet is
                        // shown instead, and its four callbacks do nothing here.
                        startActivity(CallActivity.newInstance(this))
                    } else {
                        PermissionSheets.show(
                            supportFragmentManager,
                            this,
                            preferenceHelper,
                            {},
                            {},
                            {},
                            {},
                        )
                    }
                }
            }

            else -> {
                activity.apply {
                    binding.btnRestart.visibility = View.GONE
                    pendingItems.clear()
                    sendMessageAdapter.notifyDataSetChanged()
                    // Reload the chat in the background, then rebuild the lists on the main thread
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The two fetches run one after the other: the history fetch starts only
                        // after the chat fetch returns.
                        val chatItems = loadChatCoroutine(activity)
                        val otherChatItems = observeChatCoroutine(activity)
                        // This switch is needed because setUpDataCoroutine replaces adapters and
                        // touches views, which must happen on the main thread.
                        withContext(Dispatchers.Main) {
                            setUpDataCoroutine(activity, chatItems, otherChatItems)
                        }
                    }
                }
            }
        }
    }
}
