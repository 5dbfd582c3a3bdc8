/*
 * Handles the positive button of the dialogs that send the user to this app's system details page;
 * each mode opens that page and dismisses the dialog. Modes 0 and 1 need a PermissionActivity
 * owner, tell AdsHelper to skip the next ad for that class, and set returnedFromSettings. Any
 * other mode needs a VideoCallSetupActivity owner and calls disableAdResume instead. An owner that
 * does not match its mode throws ClassCastException.
 */
package ui.permission.callbacks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.ui.BaseActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.permission.PermissionActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup.VideoCallSetupActivity

class SettingsDialogClickListener(val owner: BaseActivity<*>, val alertDialog: AlertDialog, val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val activity = owner as PermissionActivity
                with(activity) {
                    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // A "package" URI with this app's package name selects this app's page in
                        // the system settings.
                        data = Uri.fromParts("package", packageName, null)
                    }
                    com.nlbn.ads.util.AdsHelper.getInstance().skipNextAd(PermissionActivity::class.java)
                    startActivityForResult(settingsIntent, 1234)
                    // This flag is set only here, after the settings screen is launched, and is
                    // not set in the VideoCallSetupActivity branch.
                    returnedFromSettings = true
                    alertDialog.dismiss()
                }

            }
            1 -> {
                val activity = owner as PermissionActivity
                with(activity) {
                    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    com.nlbn.ads.util.AdsHelper.getInstance().skipNextAd(PermissionActivity::class.java)
                    // Modes 0 and 1 differ only in this request code, 12 here and 1234 in mode 0.
                    startActivityForResult(settingsIntent, 12)
                    returnedFromSettings = true
                    alertDialog.dismiss()
                }
            }
            else -> {
                val activity = owner as VideoCallSetupActivity
                with(activity) {
                    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageName, null)
                    }
                    com.nlbn.ads.util.AdsHelper.getInstance().disableAdResume()
                    // This branch reuses request code 1234, the same as mode 0, but on a different
                    // activity.
                    startActivityForResult(settingsIntent, 1234)
                    alertDialog.dismiss()
                }
            }
        }
    }
}
