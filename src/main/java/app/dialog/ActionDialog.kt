/*
 * Shows a full-width, non-cancelable dialog whose layout and buttons depend on mode: mode 1 uses
 * the delete layout with tv_delete as the confirm button, and any other mode uses the Wi-Fi layout
 * with tv_ok. The host puts a payload in data before the dialog is clicked. The listeners attached
 * in setupListeners read that payload to decide what each button does.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.brivatro.clause.christmas.prankcall.fakecall.R

class ActionDialog(context: Context, private val mode: Int) : Dialog(context, R.style.CustomAlertDialogRate) {

    companion object {
        const val MODE_DEFAULT = 0
    }

    /**
     * JvmName renames the accessors so this property does not clash on the JVM with Dialog's own
     * getContext.
     */
    @get:JvmName("hostContext") @set:JvmName("setHostContext") var context: Context = context
    private val confirmButton: TextView
    private val cancelButton: TextView
    /**
     * Read on click: a WifiDialogPayload for mode 0, a DeleteDialogPayload otherwise; while it is
     * null, both buttons do nothing.
     */
    var data: Any? = null

    init {
        val layoutId = if (mode != 1) R.layout.dialog_connection_wifi else R.layout.dialog_delete
        setContentView(layoutId)

        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window!!.attributes = layoutParams
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        confirmButton = if (mode != 1) findViewById(R.id.tv_ok) else findViewById(R.id.tv_delete)
        cancelButton = findViewById(R.id.tv_cancel)

        setupListeners()
        setCancelable(false)
    }

    fun setupListeners() {
        when (mode) {
            0 -> {
                confirmButton.setOnClickListener(WifiDialogClickListener(this, 0))
                cancelButton.setOnClickListener(WifiDialogClickListener(this, 1))
            }
            else -> {
                confirmButton.setOnClickListener(DialogActionListener(this, 0))
                cancelButton.setOnClickListener(DialogActionListener(this, 1))
            }
        }
    }
}
