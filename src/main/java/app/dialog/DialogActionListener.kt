/*
 * Handles the buttons of an ActionDialog, reading a DeleteDialogPayload from the dialog's data.
 * Confirm (action 0) switches on the payload's mode to find the host screen. Mode 0 deletes the
 * selected MyVideo entries and their files, then leaves selection mode. Mode 1 deletes the video
 * shown on the detail screen and closes that screen. Any other mode deletes the selected call
 * videos without touching files, then leaves selection mode. Cancel only dismisses the payload's
 * dialog.
 */
package app.dialog

import android.view.View
import android.widget.Toast

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo.MyVideoActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail.MyVideoDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel
import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel

import app.model.MyVideo
import app.model.Video
import app.videocall.DeleteDialogPayload

import java.io.File


import pi.DeleteCallVideoCoroutine
import pi.DeleteVideoCoroutine

import utils.ServiceUtils

class DialogActionListener(private val dialog: ActionDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val mode = ActionDialog.MODE_DEFAULT
        when (action) {
            0 -> {
                // A null data makes the click a no-op. A non-null payload must also be an
                // DeleteDialogPayload, or the next cast throws.
                val payload = dialog.data as DialogPayload? ?: return
                val deletePayload = payload as DeleteDialogPayload
                // The payload's mode decides which activity type its activity field is cast to; a
                // mismatch throws ClassCastException.
                val index = deletePayload.mode
                val source = deletePayload.dialog
                val listener = deletePayload.activity

                when (index) {
                    0 -> {
                        val activity = listener as MyVideoActivity
                        val adapter = activity.adapter
                        val selected = adapter.getSelectedVideos() as ArrayList<MyVideo>
                        for (video in selected) {
                            val vm = activity.viewModel
                            // Each coroutine runs on Dispatchers.IO in the view model's scope and
                            // is not awaited, so the file check and UI reset below run while it
                            // may still be working.
                            vm.viewModelScope.launch(Dispatchers.IO, block = DeleteVideoCoroutine(vm, video.id, null))
                            // Files are handled apart from the coroutine, with one toast per
                            // video: selecting three videos shows three toasts, each saying
                            // deleted, failed or missing.
                            val file = File(video.pathVideo)
                            if (file.exists()) {
                                if (file.delete()) {
                                    Toast.makeText(activity, activity.getString(R.string.string_video_deleted_successfully), Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(activity, activity.getString(R.string.string_video_deletion_failed), Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.string_file_does_not_exist), Toast.LENGTH_SHORT).show()
                            }
                        }
                        // With an empty selection the loop does nothing, but the dialog is still
                        // dismissed. The toolbar still returns to normal: action buttons hidden,
                        // check, title and back shown, checkboxes hidden and the selection
                        // cleared.
                        source.dismiss()
                        val binding = activity.binding
                        binding.btnDelete.visibility = View.GONE
                        binding.btnClose.visibility = View.GONE
                        binding.btnShare.visibility = View.GONE
                        binding.btnCheck.visibility = View.VISIBLE
                        binding.btnSelectAll.visibility = View.GONE
                        binding.btnDeSelectAll.visibility = View.GONE
                        binding.tvMyVideo.visibility = View.VISIBLE
                        binding.btnBack.visibility = View.VISIBLE
                        adapter.setCheckboxesVisible(false)
                        adapter.deselectAll()
                    }
                    1 -> {
                        val activity = listener as MyVideoDetailActivity
                        // The current item is found by the activity's position and must be a
                        // MyVideo; its file is deleted before the coroutine is launched.
                        val media = activity.mediaItems.get(activity.position) as MyVideo
                        val file = File(media.pathVideo)
                        if (file.exists()) {
                            if (file.delete()) {
                                Toast.makeText(activity, activity.getString(R.string.string_video_deleted_successfully), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.string_video_deletion_failed), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.string_file_does_not_exist), Toast.LENGTH_SHORT).show()
                        }
                        val vm = activity.viewModel
                        vm.viewModelScope.launch(Dispatchers.IO, block = DeleteVideoCoroutine(vm, (activity.mediaItems.get(activity.position) as MyVideo).id, null))
                        // Instead of resetting any selection UI, this branch closes the detail
                        // screen.
                        activity.finish()
                    }
                    else -> {
                        // Call videos are only passed to DeleteCallVideoCoroutine; no File is
                        // opened or deleted and no toast is shown.
                        val activity = listener as CallActivity
                        val adapter = activity.adapter
                        val selected = adapter.getSelectedVideos() as ArrayList<Video>
                        for (video in selected) {
                            val vm = activity.viewModel
                            vm.viewModelScope.launch(Dispatchers.IO, block = DeleteCallVideoCoroutine(vm, video.id, null))
                        }
                        source.dismiss()
                        val binding = activity.binding
                        // Mirrors the mode 0 reset through ServiceUtils.hide and show, with
                        // tvVideoCall as the title and no share button.
                        ServiceUtils.hide(binding.btnDelete)
                        ServiceUtils.hide(binding.btnClose)
                        ServiceUtils.show(binding.btnCheck)
                        ServiceUtils.hide(binding.btnSelectAll)
                        ServiceUtils.hide(binding.btnDeSelectAll)
                        ServiceUtils.show(binding.tvVideoCall)
                        ServiceUtils.show(binding.btnBack)
                        adapter.setCheckboxesVisible(false)
                        adapter.deselectAll()
                    }
                }
            }
            else -> {
                // Cancel also requires the payload to be a DeleteDialogPayload, and only dismisses its
                // source.
                val payload = dialog.data as DialogPayload? ?: return
                // Cancel dismisses the dialog held in the payload; nothing is deleted.
                val source = (payload as DeleteDialogPayload).dialog
                source.dismiss()
            }
        }
    }
}
