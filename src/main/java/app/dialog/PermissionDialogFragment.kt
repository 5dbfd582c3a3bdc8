/*
 * Builds a permission-denied alert: OK asks for the camera again and Cancel finishes the activity.
 * Both go through the parent fragment, so the clicks do nothing unless the alert is shown as a
 * child fragment.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.brivatro.clause.christmas.prankcall.fakecall.R

class PermissionDialogFragment : DialogFragment() {

    companion object {
        const val MODE_DEFAULT = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
            .setMessage(R.string.permission_is_not_allowed)
            .setPositiveButton(android.R.string.ok, PermissionDialogClickListener(this, 0))
            .setNegativeButton(android.R.string.cancel, PermissionDialogClickListener(this, 1))
            .create()
    }
}
