/*
 * Builds the binding for the my-video screen. It inflates the activity layout without a parent,
 * checks that each expected child id exists, and wraps the root and the views it keeps in
 * ActivityMyVideoBinding. Lookups run in a fixed order, and the first missing id aborts the whole
 * inflation with a NullPointerException that names that resource. A layout change that drops or
 * renames one of these views therefore fails here rather than later on use.
 */
package app.videocall

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityMyVideoBinding
import util.ViewBinder
import com.brivatro.clause.christmas.prankcall.fakecall.R

/** Inflates activity_my_video and binds its views, failing on any missing required view. */
object MyVideoBindingInflater : (LayoutInflater) -> ActivityMyVideoBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMyVideoBinding {
        // With a null parent, the root's layout_ attributes are not turned into layout params, and
        // nothing is attached.
        val view = inflater.inflate(R.layout.activity_my_video, null, false)
        // as T? lets a missing view reach the elvis throw, while a view of the wrong class throws
        // ClassCastException instead.
        val banner = ViewBinder.findChildViewById(R.id.banner, view) as FrameLayout?
            ?: throw missingView(view, R.id.banner)
        val btnBack = ViewBinder.findChildViewById(R.id.btn_back, view) as ImageButton?
            ?: throw missingView(view, R.id.btn_back)
        val btnCheck = ViewBinder.findChildViewById(R.id.btn_check, view) as ImageButton?
            ?: throw missingView(view, R.id.btn_check)
        val btnClose = ViewBinder.findChildViewById(R.id.btn_close, view) as ImageButton?
            ?: throw missingView(view, R.id.btn_close)
        val btnDeSelectAll = ViewBinder.findChildViewById(R.id.btn_de_select_all, view) as TextView?
            ?: throw missingView(view, R.id.btn_de_select_all)
        val btnDelete = ViewBinder.findChildViewById(R.id.btn_delete, view) as TextView?
            ?: throw missingView(view, R.id.btn_delete)
        val btnSelectAll = ViewBinder.findChildViewById(R.id.btn_select_all, view) as TextView?
            ?: throw missingView(view, R.id.btn_select_all)
        val btnShare = ViewBinder.findChildViewById(R.id.btn_share, view) as TextView?
            ?: throw missingView(view, R.id.btn_share)
        // img_video, iv_select, ll_all, ll_image, toolbar, tv_description and tv_name are checked
        // for presence only and never reach the binding.
        ViewBinder.findChildViewById(R.id.img_video, view) as ImageView?
            ?: throw missingView(view, R.id.img_video)
        ViewBinder.findChildViewById(R.id.iv_select, view) as AppCompatImageView?
            ?: throw missingView(view, R.id.iv_select)
        ViewBinder.findChildViewById(R.id.ll_all, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.ll_all)
        ViewBinder.findChildViewById(R.id.ll_image, view) as CardView?
            ?: throw missingView(view, R.id.ll_image)
        val llSample = ViewBinder.findChildViewById(R.id.llSample, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.llSample)
        val rcvMyVideo = ViewBinder.findChildViewById(R.id.rcv_my_video, view) as RecyclerView?
            ?: throw missingView(view, R.id.rcv_my_video)
        // shimmer is kept as a plain View with no cast, so a view of any class with this id is
        // accepted.
        val shimmer = ViewBinder.findChildViewById(R.id.shimmer, view)
            ?: throw missingView(view, R.id.shimmer)
        ViewBinder.findChildViewById(R.id.toolbar, view) as RelativeLayout?
            ?: throw missingView(view, R.id.toolbar)
        ViewBinder.findChildViewById(R.id.tv_description, view) as TextView?
            ?: throw missingView(view, R.id.tv_description)
        val tvMyVideo = ViewBinder.findChildViewById(R.id.tv_my_video, view) as TextView?
            ?: throw missingView(view, R.id.tv_my_video)
        ViewBinder.findChildViewById(R.id.tv_name, view) as TextView?
            ?: throw missingView(view, R.id.tv_name)
        // The root cast requires the layout's top element to be a ConstraintLayout, and the
        // arguments must follow the order of the binding's constructor.
        return ActivityMyVideoBinding(
            view as ConstraintLayout,
            banner, btnBack, btnCheck, btnClose, btnDeSelectAll,
            btnDelete, btnSelectAll, btnShare, llSample, rcvMyVideo,
            shimmer, tvMyVideo
        )
    }

    /**
     * Builds the exception but does not throw it. getResourceName can itself throw
     * Resources.NotFoundException for an id these resources do not know.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
