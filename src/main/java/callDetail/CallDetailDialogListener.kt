/*
 * Handles a dialog button press by action code: 0 retries the activity's permission request, and
 * any other code opens this app's page in the system settings.
 */
package callDetail

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocalldetail.VideoCallDetailActivity

class CallDetailDialogListener(private val action: Int, private val activity: VideoCallDetailActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                activity.requestPermissions()
                return
            }

            else -> {
                // Open this app's system settings page
                val packageName: String = activity.packageName
                val uri: Uri = Uri.fromParts("package", packageName, null)
                // Launched for a result with request code 1012, so the return from settings
                // reaches the activity under that code.
                activity.startActivityForResult(Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS", uri),
                    1012
                )
                return
            }
        }
    }
}
