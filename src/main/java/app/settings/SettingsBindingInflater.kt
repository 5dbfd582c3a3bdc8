/*
 * Inflates the settings screen layout and builds its ActivitySettingsBinding by hand, and can be
 * passed wherever a (LayoutInflater) -> ActivitySettingsBinding function is expected. Each named
 * child is found with ViewBinder.findChildView and checked before use, so a layout missing any of
 * them throws a NullPointerException that names the absent id. Only after every check passes is
 * the binding built from the root and six of the views.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivitySettingsBinding
import util.ViewBinder
import com.brivatro.clause.christmas.prankcall.fakecall.R

object SettingsBindingInflater : (LayoutInflater) -> ActivitySettingsBinding {
    override fun invoke(inflater: LayoutInflater): ActivitySettingsBinding {
        // No parent is given and nothing is attached, so the XML root's layout parameters are not
        // generated at this point.
        val rootView = inflater.inflate(R.layout.activity_settings, null, false)

        // Each lookup casts to the expected widget type, so a view of another type throws
        // ClassCastException before its null check runs.
        val banner: FrameLayout? = ViewBinder.findChildView(R.id.banner, rootView) as FrameLayout?
        if (banner == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.banner)}")

        val btnBack: ImageButton? = ViewBinder.findChildView(R.id.btn_back, rootView) as ImageButton?
        if (btnBack == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btn_back)}")

        val btnMyVideo: ConstraintLayout? = ViewBinder.findChildView(R.id.btnMyVideo, rootView) as ConstraintLayout?
        if (btnMyVideo == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btnMyVideo)}")

        val btnNext: ImageView? = ViewBinder.findChildView(R.id.btnNext, rootView) as ImageView?
        if (btnNext == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btnNext)}")

        val ivSettings: ImageView? = ViewBinder.findChildView(R.id.ivSettings, rootView) as ImageView?
        if (ivSettings == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ivSettings)}")

        val rvSettings: RecyclerView? = ViewBinder.findChildView(R.id.rvSettings, rootView) as RecyclerView?
        if (rvSettings == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.rvSettings)}")

        val rvSettingsHardWare: RecyclerView? = ViewBinder.findChildView(R.id.rvSettingsHardWare, rootView) as RecyclerView?
        if (rvSettingsHardWare == null) throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    R.id.rvSettingsHardWare
                )
            }"
        )

        // The shimmer is kept as a plain View, so any widget type with this id is accepted.
        val shimmer: View? = ViewBinder.findChildView(R.id.shimmer, rootView)
        if (shimmer == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.shimmer)}")

        val toolbar: RelativeLayout? = ViewBinder.findChildView(R.id.toolbar, rootView) as RelativeLayout?
        if (toolbar == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}")

        val tvSetting: TextView? = ViewBinder.findChildView(R.id.tv_setting, rootView) as TextView?
        if (tvSetting == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_setting)}")

        // Checks run in the order written, so when several views are missing, the first one listed
        // is the one reported.
        val txtName: TextView? = ViewBinder.findChildView(R.id.txtName, rootView) as TextView?
        if(txtName == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.txtName)}")

        // The root must be a ConstraintLayout, or this cast throws even though every lookup has
        // passed.
        return ActivitySettingsBinding(rootView as ConstraintLayout, banner, btnBack, btnMyVideo, rvSettings, rvSettingsHardWare, shimmer)
    }
}
