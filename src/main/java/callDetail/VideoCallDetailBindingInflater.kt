/*
 * Inflates the video call detail layout and builds its binding by looking up each required child
 * view in turn. The mutable id records which lookup is in progress. The first null result leaves
 * the run block early, and the code after it turns that id into a resource name for the thrown
 * exception. The binding is constructed and returned only when every lookup succeeds.
 */
package callDetail

import android.view.LayoutInflater
import android.view.SurfaceView
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.media3.ui.PlayerView
import com.brivatro.clause.christmas.prankcall.fakecall.R
import com.brivatro.clause.christmas.prankcall.fakecall.databinding.ActivityVideoCallDetailBinding
import de.hdodenhof.circleimageview.CircleImageView
import util.ViewBinder

/**
 * As an object implementing a function type, it can be passed wherever a (LayoutInflater) ->
 * ActivityVideoCallDetailBinding factory is expected.
 */
object VideoCallDetailBindingInflater :
    (LayoutInflater) -> ActivityVideoCallDetailBinding {
    override fun invoke(inflater: LayoutInflater): ActivityVideoCallDetailBinding {
        // Inflating with no parent and attachToRoot false returns the layout root unattached, so
        // no parent layout params are applied to it.
        val view = inflater.inflate(R.layout.activity_video_call_detail, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.btn_home
        // return@run leaves only this block, not invoke, so a missing view falls through to the
        // throw below. The return statement at the end of the block returns from invoke itself.
        run {
            val btnHome = ViewBinder.findChildViewById(id, view) as AppCompatButton? ?: return@run
            // Each id assignment must come before its lookup. If img_avatar is missing, id still
            // holds R.id.img_avatar when the block exits, so the message names that resource.
            id = R.id.ctlVideo
            val ctlVideo = ViewBinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.img_accept
            val imgAccept = ViewBinder.findChildViewById(id, view) as ImageButton? ?: return@run
            id = R.id.img_avatar
            val imgAvatar = ViewBinder.findChildViewById(id, view) as CircleImageView? ?: return@run
            id = R.id.img_background
            val imgBackground = ViewBinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.img_decline
            val imgDecline = ViewBinder.findChildViewById(id, view) as ImageButton? ?: return@run
            id = R.id.img_record_audio
            val imgRecordAudio = ViewBinder.findChildViewById(id, view) as ImageButton? ?: return@run
            id = R.id.img_record_video
            val imgRecordVideo = ViewBinder.findChildViewById(id, view) as ImageButton? ?: return@run
            id = R.id.img_stop
            val imgStop = ViewBinder.findChildViewById(id, view) as ImageButton? ?: return@run
            id = R.id.ll_accept
            val llAccept = ViewBinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_avatar
            ViewBinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.ll_control_call
            val llControlCall = ViewBinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
            id = R.id.ll_decline
            val llDecline = ViewBinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.player_view
            val playerView = ViewBinder.findChildViewById(id, view) as PlayerView? ?: return@run
            id = R.id.surfaceView
            ViewBinder.findChildViewById(id, view) as SurfaceView? ?: return@run
            id = R.id.tv_calling
            val tvCalling = ViewBinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_name
            val tvName = ViewBinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_time_count
            ViewBinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.vFrontCam
            ViewBinder.findChildViewById(id, view) as FragmentContainerView? ?: return@run
            id = R.id.view_blur
            // No cast here, so viewBlur keeps the plain type the lookup returns.
            val viewBlur = ViewBinder.findChildViewById(id, view) ?: return@run
            id = R.id.view_chronometer
            val viewChronometer = ViewBinder.findChildViewById(id, view) as Chronometer? ?: return@run
            // The root is cast to ConstraintLayout, so a layout whose root is another type fails
            // here with a cast exception rather than the missing-view error.
            return ActivityVideoCallDetailBinding(
                view as ConstraintLayout, btnHome, ctlVideo, imgAccept, imgAvatar,
                imgBackground, imgDecline, imgRecordAudio, imgRecordVideo, imgStop,
                llAccept, llControlCall, llDecline, playerView, tvCalling, tvName,
                viewBlur, viewChronometer
            )
        }
        // Reached only after a failed lookup. getResourceName gives the full package:type/name
        // string for the recorded id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
