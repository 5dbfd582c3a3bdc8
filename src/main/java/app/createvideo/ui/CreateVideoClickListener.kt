/*
 * Handles clicks for several controls of CreateNewVideoActivity, with the behavior chosen by the
 * action number given at construction. It reads and changes the activity's fields directly and
 * keeps no state of its own.
 */
package app.createvideo.ui

import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.createnew.CreateNewVideoActivity
import app.dialog.CreateSuccessDialog
import utils.ServiceUtils

class CreateVideoClickListener(private val activity: CreateNewVideoActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 closes the screen, 1 opens the image picker, 3 saves, and 2 or any other number opens
        // the video picker.
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.isImage = false
                com.nlbn.ads.util.AdsHelper.getInstance().skipNextAd(CreateNewVideoActivity::class.java)
                val intent = ServiceUtils.createPickIntent(arrayOf("image/*"))
                activity.imagePicker.launch(intent)
            }
            2 -> {
                activity.pickVideo()
            }
            3 -> {
                // Saving needs both the image and video flags set and a non-empty name; a name
                // made only of spaces still passes.
                if (activity.isCheckImage && activity.isCheckVideo && activity.binding.edtName.text.isNotEmpty()) {
                    val name = activity.binding.edtName.text.toString()
                    activity.video.name = name
                    activity.video.type = 2
                    activity.videoViewModel.insertVideo(activity.video)

                    val dialog = CreateSuccessDialog(activity)
                    dialog.callback = SuccessDialogCallback(activity)
                    // The video is already inserted before the dialog is shown, so a
                    // BadTokenException from a window that is gone is caught and printed, and the
                    // save stands.
                    try {
                        dialog.show()
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.string_please_enter_complete_information), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                activity.pickVideo()
            }
        }
    }
}
