/*
 * Builds the view binding for the video call setup screen by inflating its layout and looking up
 * each required child in a fixed nested order. Each lookup records its id in `missingId` before it
 * runs. If any lookup comes back null, control falls out of the nesting and throws a
 * NullPointerException naming that view's resource. The loading overlay gets its own nested
 * binding. The timer and toolbar views are checked for presence but not kept.
 */
package app.videocall.setup

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import app.ui.binding.ActivityVideoCallSetupBinding
import app.ui.binding.LayoutLoadingBinding
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.brivatro.clause.christmas.prankcall.fakecall.R
import util.ViewBinder

/**
 * As a function from LayoutInflater to binding, this object can be passed wherever such a factory
 * is expected.
 */
object VideoCallSetupBindingInflater : (LayoutInflater) -> ActivityVideoCallSetupBinding {

  override fun invoke(inflater: LayoutInflater): ActivityVideoCallSetupBinding {
    // With a null root and attachToRoot false, the returned view is the layout's own root,
    // unattached to any parent.
    val view = inflater.inflate(R.layout.activity_video_call_setup, null, false)
    // id of the view reported as missing when a lookup fails
    var missingId = R.id.banner
    // A view that is found but has a different type throws ClassCastException, not the
    // missing-view error.
    val banner = ViewBinder.findChildViewById(R.id.banner, view) as FrameLayout?
    if (banner != null) {
      // If banner and btn_back are found but btn_start_audio_call is not, missingId is left at
      // btn_start_audio_call when control reaches the throw at the end.
      missingId = R.id.btn_back
      val btnBack = ViewBinder.findChildViewById(R.id.btn_back, view) as ImageButton?
      if (btnBack != null) {
        missingId = R.id.btn_start_audio_call
        val btnStartAudioCall = ViewBinder.findChildViewById(R.id.btn_start_audio_call, view) as AppCompatButton?
        if (btnStartAudioCall != null) {
          missingId = R.id.btn_start_video_call
          val btnStartVideoCall = ViewBinder.findChildViewById(R.id.btn_start_video_call, view) as AppCompatButton?
          if (btnStartVideoCall != null) {
            missingId = R.id.layout_loading
            val layoutLoadingView = ViewBinder.findChildViewById(R.id.layout_loading, view)
            if (layoutLoadingView != null) {
              val loadingContainer = layoutLoadingView as ConstraintLayout
              // Here pb_Loading is searched only inside the loading layout. If it is absent, the
              // method throws at once rather than through `missingId`.
              val progressBar = ViewBinder.findChildViewById(R.id.pb_Loading, layoutLoadingView) as CircularProgressBar?
              if (progressBar == null) {
                val resourceName = layoutLoadingView.resources.getResourceName(R.id.pb_Loading)
                throw NullPointerException("Missing required view with ID: $resourceName")
              }
              // The loading container is passed as both of the first two arguments.
              val layoutLoading = LayoutLoadingBinding(loadingContainer, loadingContainer, progressBar)
              missingId = R.id.ll_timer
              // ll_timer must exist, but it is not stored in the binding.
              if ((ViewBinder.findChildViewById(R.id.ll_timer, view) as ConstraintLayout?) != null) {
                // This second pb_Loading lookup searches the whole inflated view. `missingId` is
                // not set before it; the else branch sets it instead.
                val pbLoading = ViewBinder.findChildViewById(R.id.pb_Loading, view) as CircularProgressBar?
                if (pbLoading != null) {
                  missingId = R.id.player_view
                  val playerView = ViewBinder.findChildViewById(R.id.player_view, view) as PlayerView?
                  if (playerView != null) {
                    missingId = R.id.shimmer
                    // The shimmer is kept as a plain View, with no cast.
                    val shimmer = ViewBinder.findChildViewById(R.id.shimmer, view)
                    if (shimmer != null) {
                      missingId = R.id.spinner
                      val spinner = ViewBinder.findChildViewById(R.id.spinner, view) as Spinner?
                      if (spinner != null) {
                        missingId = R.id.toolbar
                        if ((ViewBinder.findChildViewById(R.id.toolbar, view) as RelativeLayout?) != null) {
                          missingId = R.id.tv_name
                          val tvName = ViewBinder.findChildViewById(R.id.tv_name, view) as TextView?
                          if (tvName != null) {
                            missingId = R.id.tv_set_countdown
                            val tvSetCountdown = ViewBinder.findChildViewById(R.id.tv_set_countdown, view) as TextView?
                            if (tvSetCountdown != null) {
                              // The root is cast to ConstraintLayout, so a layout with a different
                              // root type throws here.
                              return ActivityVideoCallSetupBinding(
                                view as ConstraintLayout, banner, btnBack,
                                btnStartAudioCall, btnStartVideoCall, layoutLoading, pbLoading, playerView, shimmer, spinner,
                                tvName, tvSetCountdown
                              )
                            }
                          }
                        }
                      }
                    }
                  }
                } else {
                  missingId = R.id.pb_Loading
                }
              }
            }
          }
        }
      }
    }
    // This is reached only when some lookup returned null, and `getResourceName` gives the full
    // resource name of the recorded id.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

}
