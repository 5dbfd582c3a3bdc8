/*
 * Handles the buttons of the my-video screen, with one instance per control, told apart by an
 * integer action code. Each click reads the binding and the adapter from the activity at that
 * moment. It then toggles the toolbar between browse and edit states, changes selection flags on
 * the adapter's shared video list, opens a delete dialog, shares the checked videos through a
 * chooser, or finishes the activity. Code 1 enters edit mode, and code 2 leaves it and clears
 * every check.
 */
package app.videocall

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.FileProvider
import app.dialog.ActionDialog
import app.ui.binding.ActivityMyVideoBinding
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideo.MyVideoActivity
import java.io.File

class MyVideoClickListener(
    val activity: MyVideoActivity,
    val action: Int
) : View.OnClickListener {
    private val context get() = activity
    private val type get() = action


    // Read from the activity on every access, like the activity's own getters.
    private val binding: ActivityMyVideoBinding
        get() = context.binding

    private val adapter: MyVideoAdapter
        get() = context.adapter

    // The type selects which control of the screen this listener serves.
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                context.finish()
            }

            1 -> {
                // Enters edit mode: the title, back and check buttons give way to close, and every
                // row shows its select icon.
                binding.tvMyVideo.visibility = View.GONE
                binding.btnBack.visibility = View.GONE
                binding.btnClose.visibility = View.VISIBLE
                binding.btnCheck.visibility = View.GONE
                adapter.setCheckboxesVisible(true)
            }

            2 -> {
                // Leaves edit mode: it hides the row icons, clears every check, hides all
                // selection actions and restores the browse toolbar.
                adapter.setCheckboxesVisible(false)
                adapter.deselectAll()
                binding.btnDelete.visibility = View.GONE
                binding.btnClose.visibility = View.GONE
                binding.btnShare.visibility = View.GONE
                binding.btnCheck.visibility = View.VISIBLE
                binding.btnDeSelectAll.visibility = View.GONE
                binding.btnSelectAll.visibility = View.GONE
                binding.btnBack.visibility = View.VISIBLE
                binding.tvMyVideo.visibility = View.VISIBLE
            }

            3 -> {
                binding.btnDelete.visibility = View.VISIBLE
                binding.btnShare.visibility = View.VISIBLE
                binding.btnSelectAll.visibility = View.GONE
                binding.btnDeSelectAll.visibility = View.VISIBLE
                // Checks every record in the shared list and redraws each row, after showing
                // delete and share and swapping select-all for deselect-all.
                adapter.videos.forEach {
                    val index = adapter.videos.indexOf(it)
                    it.isChecked = true
                    adapter.notifyItemChanged(index)
                }
            }

            4 -> {
                binding.btnDelete.visibility = View.GONE
                binding.btnShare.visibility = View.GONE
                binding.btnDeSelectAll.visibility = View.GONE
                binding.btnSelectAll.visibility = View.VISIBLE
                // Clears every check after hiding the actions that need a selection.
                adapter.deselectAll()
            }

            5 -> {
                val dialog = ActionDialog(context, 1)
                dialog.data = DeleteDialogPayload(dialog, context, 0)
                // show() throws BadTokenException when the activity's window token is no longer
                // valid. The error is only logged, and the dismiss listener is still attached.
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
                dialog.setOnDismissListener(DialogDismissListener(0))
            }

            6 -> {
                com.nlbn.ads.util.AdsHelper.getInstance().disableAdResume()
                val videoPaths = ArrayList<String>()
                // Paths follow adapter order and include only checked records. With none checked,
                // the share list is empty and the chooser can still open.
                adapter.getSelectedVideos().forEach {
                    videoPaths.add(it.pathVideo)
                }
                val videoUris = ArrayList<Uri>()

                videoPaths.forEach { videoPath ->
                    val videoFile = File(videoPath)

                    // The authority is the package name plus ".provider". FileProvider throws
                    // IllegalArgumentException if the file lies outside the paths that provider
                    // serves.
                    val videoUri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        videoFile
                    )

                    videoUris.add(videoUri)
                }

                // The subject is made of the app name, a blank line, the recommendation text and
                // the store listing address.
                val txtSub = "${context.getString(R.string.app_name)}\n\n"
                var txtBody = (
                    "${context.getString(R.string.app_name)} ${
                        context.getString(R.string.string_let_me_recommend_you_this_application)
                    } "
                ).trimIndent()
                txtBody = (txtBody + "https://play.google.com/store/apps/details?id=com.brivatro.clause.christmas.prankcall.fakecall").trimIndent()
                val sharingIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "$txtSub$txtBody")
                sharingIntent.type = "text/plain"
                sharingIntent.type = "video/*"
                sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoUris)
                // Grants the receiving app read access to the content URIs in EXTRA_STREAM.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // window!! throws if the activity has no window. The immersive flags are applied
                // before the chooser opens.
                val decorView = context.window!!.decorView
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // resolveActivity returns null when no installed app accepts the intent, and the
                // user then gets the toast instead of a chooser.
                if (sharingIntent.resolveActivity(context.packageManager) != null) {
                    val chooserIntent = Intent.createChooser(
                        sharingIntent,
                        context.getString(R.string.string_share_video_with)
                    )
                    // The result comes back to the activity's onActivityResult with request code
                    // 123.
                    context.startActivityForResult(chooserIntent, 123)

                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.string_can_t_find_an_app_to_share_videos),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // Any code other than 0 to 6 only shows the sample-file message.
                Toast.makeText(
                    context,
                    context.getString(R.string.string_this_is_a_sample_file),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
