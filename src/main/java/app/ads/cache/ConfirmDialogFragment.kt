/*
 * Shows an alert dialog whose message is the "message" string from the fragment arguments, with a
 * single OK button. Without arguments the message is null.
 */
package app.ads.cache

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.r_2

import com.facebook.login.g_2

class ConfirmDialogFragment : r_2() {
    companion object {
        const val defaultValue = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog? {

        return AlertDialog.Builder(activity)
                .setMessage(arguments?.getString("message"))
                .setPositiveButton(android.R.string.ok, g_2(this, 1))
                .create()
    }

}
