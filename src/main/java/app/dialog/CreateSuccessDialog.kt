/*
 * Shows a success dialog over CreateNewVideoActivity, stretched to full width with the navigation
 * bar hidden in sticky immersive mode. Its single OK button is the only way out, since
 * setCancelable(false) ignores back presses and outside touches.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.ui.createnew.CreateNewVideoActivity

import app.createvideo.ui.ActivityWrapper
import app.ui.listeners.ActionClickListener

class CreateSuccessDialog(context: CreateNewVideoActivity) : Dialog(context, R.style.CustomAlertDialogRate) {

    companion object {
        const val MODE_DEFAULT = 0
    }

    private var context: Context = context
    var callback: ActivityWrapper? = null

    init {
        setContentView(R.layout.dialog_create_successfully)

        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Assigning the attributes back is what applies the width and height changes to the
        // window.
        window!!.attributes = layoutParams
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The listener receives this dialog and action code 14, which selects its behaviour for
        // this OK button.
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(ActionClickListener(this, 14))

        setCancelable(false)
    }
}
