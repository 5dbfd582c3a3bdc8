/*
 * Inflates the video-call screen layout and wraps its views in a binding, failing fast when any
 * required child is absent. Nine lookups run nested in a fixed order, and each success moves `id`
 * on to the next one. The binding is built only when all nine succeed. A null at any level falls
 * out of the nesting to one shared error path.
 */
package videocall.ui

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityVideoCallBinding
import com.brivatro.clause.christmas.prankcall.fakecall.R
import util.ViewBinder

/**
 * Builds the binding by looking up each required view in turn. `id` always holds the id being
 * checked, so the error names the first view that is missing.
 */
object VideoCallBindingInflater :
    (LayoutInflater) -> ActivityVideoCallBinding {
    override fun invoke(inflater: LayoutInflater): ActivityVideoCallBinding {
        // A null parent with attachToRoot false leaves the returned root detached from any parent.
        val rootView = inflater.inflate(R.layout.activity_video_call, null, false)
        var id = R.id.btn_back
        // The nullable cast turns a missing view into null rather than an exception. A view of the
        // wrong class would still throw ClassCastException.
        val btnBack: ImageButton? = ViewBinder.findChildViewById(R.id.btn_back, rootView) as ImageButton?
        if (btnBack != null) {
            id = R.id.btn_check
            val btnCheck: ImageButton? = ViewBinder.findChildViewById(R.id.btn_check, rootView) as ImageButton?
            if (btnCheck != null) {
                id = R.id.btn_close
                val btnClose: ImageButton? = ViewBinder.findChildViewById(R.id.btn_close, rootView) as ImageButton?
                if (btnClose != null) {
                    id = R.id.btn_de_select_all
                    val btnDeSelectAll: TextView? = ViewBinder.findChildViewById(R.id.btn_de_select_all, rootView) as TextView?
                    if (btnDeSelectAll != null) {
                        id = R.id.btn_delete
                        val btnDelete: TextView? = ViewBinder.findChildViewById(R.id.btn_delete, rootView) as TextView?
                        if (btnDelete != null) {
                            id = R.id.btn_select_all
                            val btnSelectAll: TextView? = ViewBinder.findChildViewById(R.id.btn_select_all, rootView) as TextView?
                            if (btnSelectAll != null) {
                                id = R.id.rcv_video_call
                                val rcvVideoCall: RecyclerView? = ViewBinder.findChildViewById(R.id.rcv_video_call, rootView) as RecyclerView?
                                if (rcvVideoCall != null) {
                                    // The toolbar must be present, but it is not passed to the
                                    // binding constructor.
                                    id = R.id.toolbar
                                    val toolbar: RelativeLayout? = ViewBinder.findChildViewById(R.id.toolbar, rootView) as RelativeLayout?
                                    if (toolbar != null) {
                                        id = R.id.tv_video_call
                                        val tvVideoCall: TextView? = ViewBinder.findChildViewById(R.id.tv_video_call, rootView) as TextView?
                                        if (tvVideoCall != null) {
                                            // The root is cast without a check, so a layout whose
                                            // root is not a ConstraintLayout throws
                                            // ClassCastException here.
                                            return ActivityVideoCallBinding(
                                                rootView as ConstraintLayout,
                                                btnBack,
                                                btnCheck,
                                                btnClose,
                                                btnDeSelectAll,
                                                btnDelete,
                                                btnSelectAll,
                                                rcvVideoCall,
                                                tvVideoCall
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Here `id` holds the lookup that failed. For example, if btn_close is missing, id was
        // last set to R.id.btn_close and btn_de_select_all was never tried.
        val resourceName = rootView.getResources().getResourceName(id)
        // getResourceName gives the full package:id/name form, so the message identifies the exact
        // view.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
