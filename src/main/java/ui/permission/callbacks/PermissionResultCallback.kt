/*
 * Handles the results of several launchers on PermissionActivity; mode chooses which type the
 * result must have and what happens next. Modes 0 and 1 only start the next media permission
 * request on API 33 and above. Mode 2 updates the camera and overlay controls and, on denial,
 * shows a dialog that leads to the settings screen. Modes 3 and 4 take a permission map and
 * refresh one icon, and any other mode takes an ActivityResult and refreshes both. The cast in
 * each branch enforces T, so a launcher paired with the wrong mode throws ClassCastException.
 */
package ui.permission.callbacks

import android.Manifest
import android.os.Build
import androidx.core.view.isVisible
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.permission.PermissionActivity

class PermissionResultCallback<T>(val activity: PermissionActivity, val mode: Int) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (mode) {
            0 -> {
                // The cast only checks the type; the chain goes on whether or not the permission
                // was granted.
                result as Boolean
                // Below API 33 the chain stops here and no further request is launched.
                if(Build.VERSION.SDK_INT>=33){
                    activity.storagePermissionLauncher.launch(Manifest.permission.READ_MEDIA_AUDIO)
                }
            }
            1 -> {
                result as Boolean
                if (Build.VERSION.SDK_INT >= 33) {
                    activity.overlayPermissionLauncher.launch(Manifest.permission.READ_MEDIA_VIDEO)
                }
            }
            2 -> {
                val granted = result as Boolean
                // When granted, both buttons are disabled so the request cannot be started again,
                // and the overlay icon shows the enabled image.
                if (granted) {
                    with(activity.binding) {
                        btnAllowCamera.isEnabled = false
                        btnDrawOverlay.isEnabled = false
                        overlayIcon.isVisible = true
                        overlayIcon.setBackgroundResource(R.drawable.ic_enable)
                    }
                }
                else {
                    with(activity.binding) {
                        btnAllowCamera.isEnabled = true
                        btnDrawOverlay.isEnabled = true
                        overlayIcon.setBackgroundResource(R.drawable.ic_disable)
                    }
                    // Ask the user to enable the permission from the app settings screen
                    val alertDialog: AlertDialog = AlertDialog.Builder(activity).create()
                    // Since the dialog cannot be cancelled, only its positive button closes it;
                    // that listener, in mode 1, opens the app settings with request code 12.
                    alertDialog.setCancelable(false)
                    val message = activity.getString(R.string.string_you_need_to_enable_permission_to_use_this_features)
                    alertDialog.setMessage(message)
                    // -1 is the positive button
                    alertDialog.setButton(
                        -1,
                        activity.getString(R.string.go_to_setting),
                        SettingsDialogClickListener(activity, alertDialog, 1)
                    )
                    alertDialog.show()
                }
            }
            3 -> {
                // The map of results is not read; the icon refresh reads the current permission
                // state itself.
                result as Map<*, *>
                activity.updateNativeAdVisibility(true)
                activity.updateStorageIcon()
            }
            4 -> {
                result as Map<*, *>
                activity.updateNativeAdVisibility(true)
                activity.updateNotificationIcon()
            }
            else -> {
                // Every mode above 4, or below 0, expects an ActivityResult and refreshes both icons.
                result as ActivityResult
                activity.updateNativeAdVisibility(true)
                activity.updateStorageIcon()
                activity.updateNotificationIcon()
            }
        }
    }
}
