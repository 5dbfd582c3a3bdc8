package app.dialog

import android.content.Intent
import android.provider.Settings
import android.view.View

import app.bootstrap.WifiDialogPayload

class WifiDialogClickListener(
    private val dialog: ActionDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // A null data makes the click a no-op. A non-null value that isn't an
                // WifiDialogPayload throws ClassCastException.
                val data = dialog.data as WifiDialogPayload? ?: return
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                // Settings is launched from the bound activity before the dialog is dismissed.
                data.activity.startActivity(intent)
                data.dialog.dismiss()
            }
            else -> {
                val data = dialog.data as WifiDialogPayload? ?: return
                data.dialog.dismiss()
            }
        }
    }
}
