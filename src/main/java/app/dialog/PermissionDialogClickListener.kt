/*
 * Handles the permission dialog's buttons through its parent fragment. Action 0 requests CAMERA
 * with request code 1, and other actions finish the host activity. Without a parent fragment,
 * nothing happens.
 */
package app.dialog

import android.Manifest
import android.content.DialogInterface

class PermissionDialogClickListener(
    private val fragment: PermissionDialogFragment,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> fragment.parentFragment?.requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
            else -> fragment.parentFragment?.activity?.finish()
        }
    }
}
