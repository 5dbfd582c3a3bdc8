/*
 * Click handler for the call screen whose `action` picks the behaviour. It can open a delete
 * dialog, leave the screen, enter or leave selection mode, check every item of type 2, or clear
 * the checks. Each branch changes which toolbar buttons are visible through ServiceUtils and then
 * updates the shared adapter. This keeps the visible buttons in step with the adapter's selection
 * state.
 */
package videocall.ui

import android.content.Intent
import android.view.View
import android.view.WindowManager
import app.dialog.ActionDialog
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import app.model.Video
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import app.videocall.DeleteDialogPayload
import utils.ServiceUtils

class VideoCallClickListener(
    private val activity: CallActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dialog = ActionDialog(activity, 1)
                dialog.data = DeleteDialogPayload(dialog, activity, 2)
                // show() throws BadTokenException when the activity's window is no longer valid,
                // for example after it has finished. The error is only logged and no dialog
                // appears.
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
            }

            1 -> {
                // When opened with the extra open=call_detail, CLEAR_TASK with NEW_TASK replaces
                // the whole task with a fresh MainActivity. Otherwise finishing returns to
                // whatever started this screen.
                if (activity.intent.getStringExtra("open") == "call_detail") {
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } else {
                    activity.finish()
                }
            }

            // Leaves selection mode by restoring the title, back and check buttons and hiding
            // every selection control before the adapter resets.
            2 -> {
                ServiceUtils.hide(activity.binding.btnDelete)
                ServiceUtils.hide(activity.binding.btnClose)
                ServiceUtils.show(activity.binding.btnCheck)
                ServiceUtils.hide(activity.binding.btnSelectAll)
                ServiceUtils.hide(activity.binding.btnDeSelectAll)

                ServiceUtils.show(activity.binding.tvVideoCall)
                ServiceUtils.show(activity.binding.btnBack)

                activity.adapter.apply {
                    setSelectionMode(false)
                    clearSelection()
                }
            }

            // Enters selection mode. Delete and select-all are left for the adapter and the other
            // branches to reveal.
            3 -> {
                ServiceUtils.hide(activity.binding.tvVideoCall)
                ServiceUtils.hide(activity.binding.btnBack)

                ServiceUtils.show(activity.binding.btnClose)
                ServiceUtils.hide(activity.binding.btnCheck)

                activity.adapter.apply {
                    setSelectionMode(true)
                }
            }

            4 -> {
                ServiceUtils.show(activity.binding.btnDelete)
                ServiceUtils.hide(activity.binding.btnSelectAll)
                ServiceUtils.show(activity.binding.btnDeSelectAll)

                activity.adapter.apply {
                    // Only items of type 2 get checked
                    videos.forEach {
                        val video = it as Video
                        if (video.type == 2) {
                            // forEach gives no index, so the position to redraw is looked up with
                            // indexOf before the item is marked.
                            val position = videos.indexOf(video)
                            video.isChecked = true
                            notifyItemChanged(position)
                        }
                    }
                }
            }

            else -> {
                // Undoes branch 4: delete and deselect are hidden, select-all is shown again, and
                // the adapter's selection is cleared.
                ServiceUtils.hide(activity.binding.btnDelete)
                ServiceUtils.hide(activity.binding.btnDeSelectAll)
                ServiceUtils.show(activity.binding.btnSelectAll)

                activity.adapter.apply {
                    clearSelection()
                }
            }
        }
    }
}
