/*
 * Every five seconds, if a permission is still missing, flashes the button of the first missing
 * one in the order camera, draw overlay, storage, then restarts the owner's autoCloseTimer. Once
 * all three are granted, nothing is flashed or restarted.
 */
package app.dialog

import android.os.CountDownTimer
import android.provider.Settings
import app.ui.binding.PermissionDialogBinding
import app.language.PermissionChecker

class PermissionHintTimer(
    private val owner: PermissionBottomSheet
) : CountDownTimer(5000L, 1000L) {

    /**
     * Ticks arrive every second but are ignored; only the end of the five-second count matters.
     */
    override fun onTick(millisUntilFinished: Long) {}

    // Highlights the first button whose permission is still missing and restarts the timer
    override fun onFinish() {
        val context = owner.context
        if (!PermissionChecker.isCameraGranted(context)) {
            // The cast assumes the owner's binding is a PermissionDialogBinding; any other type
            // would throw here.
            val permissionDialogBinding = owner.binding as PermissionDialogBinding
            owner.flashView(permissionDialogBinding.llButtonRecorderCamera, context)
            owner.autoCloseTimer?.start()
            return
        }
        if (!Settings.canDrawOverlays(context)) {
            val permissionDialogBinding = owner.binding as PermissionDialogBinding
            owner.flashView(permissionDialogBinding.llButtonDrawOverlay, context)
            owner.autoCloseTimer?.start()
            return
        }
        if (!PermissionChecker.isStorageGranted(context)) {
            val permissionDialogBinding = owner.binding as PermissionDialogBinding
            owner.flashView(permissionDialogBinding.llButtonStorage, context)
            owner.autoCloseTimer?.start()
        }
    }
}
