/*
 * Inflates the create-new-video screen layout and collects its child views into a
 * CreateNewVideoBinding. Each child is looked up by id under the inflated root through
 * ViewBinder.findChildViewById, in a fixed order, and each lookup is nested inside the success of
 * the one before. Just before each lookup, missingId is set to that view's id. When any lookup
 * comes back null, control drops out of every nested block to the single throw at the end, which
 * names the first view that was absent. The object is a Function1, so it can be passed wherever a
 * factory from LayoutInflater to this binding is expected.
 */
package app.createvideo.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import de.hdodenhof.circleimageview.CircleImageView
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.ui.binding.CreateNewVideoBinding
import util.ViewBinder

object CreateVideoBindingInflater : Function1<LayoutInflater, CreateNewVideoBinding> {
    /**
     * Either returns a binding whose view fields are all non-null or throws; it never returns a
     * partly filled binding.
     */
    override fun invoke(inflater: LayoutInflater): CreateNewVideoBinding {
        // A null parent with attachToRoot false leaves the root detached and without layout params
        // from a parent, so the caller must install it itself, for example with setContentView.
        val root = inflater.inflate(R.layout.activity_create_new_video, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.banner
        // Each lookup casts the nullable result to the expected widget type, so a view with this
        // id but of another type fails here with a ClassCastException instead of reaching the
        // final throw.
        val banner = ViewBinder.findChildViewById(R.id.banner, root) as FrameLayout?
        if (banner != null) {
            // missingId is moved forward before each search, never after. For example, if banner
            // is found but btn_back is not, missingId already equals R.id.btn_back when the null
            // comes back, so the exception names btn_back.
            missingId = R.id.btn_back
            val ivBack = ViewBinder.findChildViewById(R.id.btn_back, root) as ImageButton?
            if (ivBack != null) {
                missingId = R.id.btn_create
                val btnCreate = ViewBinder.findChildViewById(R.id.btn_create, root) as AppCompatButton?
                if (btnCreate != null) {
                    missingId = R.id.edt_name
                    val edtName = ViewBinder.findChildViewById(R.id.edt_name, root) as EditText?
                    if (edtName != null) {
                        missingId = R.id.img_avatar
                        val imgAvatar = ViewBinder.findChildViewById(R.id.img_avatar, root) as CircleImageView?
                        if (imgAvatar != null) {
                            missingId = R.id.img_video
                            val imgVideo = ViewBinder.findChildViewById(R.id.img_video, root) as ImageView?
                            if (imgVideo != null) {
                                missingId = R.id.layout_video
                                // The lookups for layout_video, ll_avatar, ll_image, ll_video and
                                // toolbar are required like the rest: if any of them is missing
                                // from the layout, inflation ends in the throw.
                                val layoutVideo = ViewBinder.findChildViewById(R.id.layout_video, root) as ConstraintLayout?
                                if (layoutVideo != null) {
                                    missingId = R.id.ll_avatar
                                    val llAvatar = ViewBinder.findChildViewById(R.id.ll_avatar, root) as ConstraintLayout?
                                    if (llAvatar != null) {
                                        missingId = R.id.ll_image
                                        val llImage = ViewBinder.findChildViewById(R.id.ll_image, root) as CardView?
                                        if (llImage != null) {
                                            missingId = R.id.ll_info_video
                                            val llInfoVideo = ViewBinder.findChildViewById(R.id.ll_info_video, root) as ConstraintLayout?
                                            if (llInfoVideo != null) {
                                                missingId = R.id.ll_select_video
                                                val llSelectVideo = ViewBinder.findChildViewById(R.id.ll_select_video, root) as LinearLayout?
                                                if (llSelectVideo != null) {
                                                    missingId = R.id.ll_video
                                                    val llVideo = ViewBinder.findChildViewById(R.id.ll_video, root) as ConstraintLayout?
                                                    if (llVideo != null) {
                                                        missingId = R.id.shimmer
                                                        // shimmer is kept as a plain View with no cast, so
                                                        // any view type under this id is accepted.
                                                        val shimmer = ViewBinder.findChildViewById(R.id.shimmer, root)
                                                        if (shimmer != null) {
                                                            missingId = R.id.toolbar
                                                            val toolbar = ViewBinder.findChildViewById(R.id.toolbar, root) as RelativeLayout?
                                                            if (toolbar != null) {
                                                                missingId = R.id.tv_change_video
                                                                val tvChangeVideo = ViewBinder.findChildViewById(R.id.tv_change_video, root) as TextView?
                                                                if (tvChangeVideo != null) {
                                                                    missingId = R.id.tv_duration
                                                                    val tvDuration = ViewBinder.findChildViewById(R.id.tv_duration, root) as TextView?
                                                                    if (tvDuration != null) {
                                                                        missingId = R.id.tv_name_video
                                                                        val tvNameVideo = ViewBinder.findChildViewById(R.id.tv_name_video, root) as TextView?
                                                                        if (tvNameVideo != null) {
                                                                            missingId = R.id.tv_select_vertical_video
                                                                            // This is the last lookup; only after it succeeds is
                                                                            // the binding built.
                                                                            val tvSelectVideo = ViewBinder.findChildViewById(R.id.tv_select_vertical_video, root) as TextView?
                                                                            if (tvSelectVideo != null) {
                                                                                // The root is cast to ConstraintLayout, so a layout
                                                                                // whose top element is another type fails here with
                                                                                // a ClassCastException, even after all child lookups
                                                                                // have passed.
                                                                                return CreateNewVideoBinding(
                                                                                    root as ConstraintLayout,
                                                                                    banner,
                                                                                    ivBack,
                                                                                    btnCreate,
                                                                                    edtName,
                                                                                    imgAvatar,
                                                                                    imgVideo,
                                                                                    llInfoVideo,
                                                                                    llSelectVideo,
                                                                                    shimmer,
                                                                                    tvChangeVideo,
                                                                                    tvDuration,
                                                                                    tvNameVideo,
                                                                                    tvSelectVideo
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full package, type and entry name, so the message names the missing view instead of
        // showing a raw number.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }
}
