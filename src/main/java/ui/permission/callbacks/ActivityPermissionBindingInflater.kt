/*
 * Inflates the activity_permission layout and builds an ActivityPermissionBinding from views
 * looked up by id under its root. Every id is checked for presence and type, including views that
 * the binding does not keep, so a layout that lacks any of them fails at inflation. A missing view
 * raises a NullPointerException that names the resource. The object is itself a function from
 * LayoutInflater to binding, so it can be passed wherever such a function is expected.
 */
package ui.permission.callbacks

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ActivityPermissionBinding
import com.brivatro.clause.christmas.prankcall.fakecall.R
import util.ViewBinder

object ActivityPermissionBindingInflater : (LayoutInflater) -> ActivityPermissionBinding {

    override fun invoke(inflater: LayoutInflater): ActivityPermissionBinding {
        // With a null parent and attachToRoot false, the root is not attached anywhere, and the
        // caller must place it, for example with setContentView.
        val root = inflater.inflate(R.layout.activity_permission, null, false)
        val i = R.id.btn_allow_camera
        // The nullable cast throws ClassCastException if the id belongs to a view of another type;
        // only a missing view falls through to the NullPointerException, whose message holds the
        // full name from getResourceName.
        val allowCam = ViewBinder.findChildViewById(i, root) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
        val i2 = R.id.btn_allow_storage
        val allowStorage = ViewBinder.findChildViewById(i2, root) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i2)}")
        val i3 = R.id.btn_draw_overlay
        val drawOverlay = ViewBinder.findChildViewById(i3, root) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i3)}")
        val i4 = R.id.btn_notification
        val notification = ViewBinder.findChildViewById(i4, root) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i4)}")
        val i5 = R.id.imgCamera
        val camera = ViewBinder.findChildViewById(i5, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i5)}")
        val i6 = R.id.imgDrawOverlay
        val draw = ViewBinder.findChildViewById(i6, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i6)}")
        val i7 = R.id.imgNotification
        val imgNotification = ViewBinder.findChildViewById(i7, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i7)}")
        val i8 = R.id.imgStorage
        val storage = ViewBinder.findChildViewById(i8, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i8)}")
        val i9 = R.id.ivCamera
        // The result is discarded; the lookup only checks that ivCamera exists and is an
        // ImageView, so removing it from the layout still breaks inflation.
        ViewBinder.findChildViewById(i9, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i9)}")
        val i10 = R.id.ivDrawOverlay
        ViewBinder.findChildViewById(i10, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i10)}")
        val i11 = R.id.ivNotification
        ViewBinder.findChildViewById(i11, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i11)}")
        val i12 = R.id.ivPermission
        ViewBinder.findChildViewById(i12, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i12)}")
        val i13 = R.id.ivStorage
        ViewBinder.findChildViewById(i13, root) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i13)}")
        val i14 = R.id.native_ads
        // The native ad container is kept in the binding, alongside its RelativeLayout wrapper
        // below.
        val nativeAd = ViewBinder.findChildViewById(i14, root) as FrameLayout? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i14)}")
        val i15 = R.id.rl_native
        val rlNative = ViewBinder.findChildViewById(i15, root) as RelativeLayout? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i15)}")
        val i16 = R.id.tvContinue
        val tvContinue = ViewBinder.findChildViewById(i16, root) as TextView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i16)}")
        val i17 = R.id.txtCamera
        // Like ivCamera, several text views are checked here but not passed to the binding.
        ViewBinder.findChildViewById(i17, root) as TextView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i17)}")
        val i18 = R.id.txtDrawOverlay
        val txtDrawOverlay = ViewBinder.findChildViewById(i18, root) as TextView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i18)}")
        val i19 = R.id.txtNotification
        ViewBinder.findChildViewById(i19, root) as TextView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i19)}")
        val i20 = R.id.txtPermission
        ViewBinder.findChildViewById(i20, root) as TextView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i20)}")
        val i21 = R.id.txtRequirePermission
        ViewBinder.findChildViewById(i21, root) as TextView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i21)}")
        val i22 = R.id.txtStorage
        val txtStorage = ViewBinder.findChildViewById(i22, root) as TextView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i22)}")
        // The arguments are matched by position. Swapping two of the four ConstraintLayouts, four
        // ImageViews or three TextViews still compiles but binds the wrong views. The root cast
        // fails if the layout's top element is not a ConstraintLayout.
        return ActivityPermissionBinding(
            root as ConstraintLayout,
            allowCam,
            allowStorage,
            drawOverlay,
            notification,
            camera,
            draw,
            imgNotification,
            storage,
            nativeAd,
            rlNative,
            tvContinue,
            txtDrawOverlay,
            txtStorage
        )
    }

}
