/*
 * Inflates the voice-call detail layout and wraps its views in a binding object; the singleton can
 * be used directly as a function from LayoutInflater to binding. It looks up each required child
 * id in turn through ViewBinder and records the current id before each lookup. The first lookup
 * that returns null aborts the run block, and the recorded id becomes a resource name in the
 * thrown exception. Some views are looked up only to confirm that they exist and are not passed to
 * the binding.
 */
package app.voicecall

import android.view.LayoutInflater
import android.view.SurfaceView
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import util.ViewBinder
import com.brivatro.clause.christmas.prankcall.fakecall.R
import app.ui.binding.ActivityVoiceCallDetailBinding
import de.hdodenhof.circleimageview.CircleImageView

internal object VoiceCallDetailBindingInflater : (LayoutInflater) -> ActivityVoiceCallDetailBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityVoiceCallDetailBinding {
        // Inflated with no parent and attachToRoot false, so the root view comes back unattached.
        val rootView = layoutInflater.inflate(R.layout.activity_voice_call_detail, null, false)

        // Id of the view being looked up, reported if it is missing
        var id = R.id.btn_home
        // Each lookup leaves this block through return@run on null and falls through to the throw
        // below; only a complete set of views reaches the return inside, which exits invoke
        // itself.
        run {
            // The cast to a nullable type throws ClassCastException when a view exists but has a
            // different type, instead of taking the missing-view path.
            val btnHome = ViewBinder.findChildViewById(R.id.btn_home, rootView) as AppCompatButton? ?: return@run
            id = R.id.ctlVideo
            val ctlVideo = ViewBinder.findChildViewById(R.id.ctlVideo, rootView) as ConstraintLayout? ?: return@run
            id = R.id.img_accept
            val imgAccept = ViewBinder.findChildViewById(R.id.img_accept, rootView) as ImageButton? ?: return@run
            id = R.id.img_avatar
            val imgAvatar = ViewBinder.findChildViewById(R.id.img_avatar, rootView) as CircleImageView? ?: return@run
            id = R.id.img_background
            val imgBackground = ViewBinder.findChildViewById(R.id.img_background, rootView) as ImageView? ?: return@run
            id = R.id.img_decline
            val imgDecline = ViewBinder.findChildViewById(R.id.img_decline, rootView) as ImageButton? ?: return@run
            id = R.id.img_record_audio
            val imgRecordAudio = ViewBinder.findChildViewById(R.id.img_record_audio, rootView) as ImageButton? ?: return@run
            id = R.id.img_stop
            val imgStop = ViewBinder.findChildViewById(R.id.img_stop, rootView) as ImageButton? ?: return@run
            id = R.id.ll_accept
            val llAccept = ViewBinder.findChildViewById(R.id.ll_accept, rootView) as LinearLayout? ?: return@run
            id = R.id.ll_avatar
            // ll_avatar, surfaceView and tv_time_count are checked for presence only; their views
            // are neither kept nor passed to the binding.
            ViewBinder.findChildViewById(R.id.ll_avatar, rootView) as ConstraintLayout? ?: return@run
            id = R.id.ll_control_call
            val llControlCall = ViewBinder.findChildViewById(R.id.ll_control_call, rootView) as ConstraintLayout? ?: return@run
            id = R.id.ll_decline
            val llDecline = ViewBinder.findChildViewById(R.id.ll_decline, rootView) as LinearLayout? ?: return@run
            id = R.id.player_view
            val playerView = ViewBinder.findChildViewById(R.id.player_view, rootView) as PlayerView? ?: return@run
            id = R.id.surfaceView
            ViewBinder.findChildViewById(R.id.surfaceView, rootView) as SurfaceView? ?: return@run
            id = R.id.tv_calling
            val tvCalling = ViewBinder.findChildViewById(R.id.tv_calling, rootView) as TextView? ?: return@run
            id = R.id.tv_name
            val tvName = ViewBinder.findChildViewById(R.id.tv_name, rootView) as TextView? ?: return@run
            id = R.id.tv_time_count
            ViewBinder.findChildViewById(R.id.tv_time_count, rootView) as TextView? ?: return@run
            id = R.id.view_blur
            // No cast is applied here, so view_blur can be any View subtype.
            val viewBlur = ViewBinder.findChildViewById(R.id.view_blur, rootView) ?: return@run
            id = R.id.view_chronometer
            val viewChronometer = ViewBinder.findChildViewById(R.id.view_chronometer, rootView) as Chronometer? ?: return@run
            // Arguments must follow the binding constructor's parameter order. The root cast
            // assumes that the layout's top-level view is a ConstraintLayout.
            return ActivityVoiceCallDetailBinding(
                rootView as ConstraintLayout, btnHome, ctlVideo, imgAccept, imgAvatar, imgBackground,
                imgDecline, imgRecordAudio, imgStop, llAccept, llControlCall, llDecline, playerView,
                tvCalling, tvName, viewBlur, viewChronometer
            )
        }
        // Example: if img_decline is missing, id still holds R.id.img_decline, so the message
        // names that resource.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
