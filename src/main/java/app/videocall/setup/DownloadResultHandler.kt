/*
 * Handles the result of a file download for the video call setup screen. For kind 0, the first
 * argument is a success flag, `first` is the activity and `second` is the destination path. On
 * success it restores the screen and plays the downloaded file through the shared cache's data
 * source. On failure it hands off to `handleDownloadFailure`. Any other kind turns the handler
 * into an equality test on its two arguments.
 */
package app.videocall.setup

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.annotation.OptIn
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import app.ads.cache.AudioCacheHolder
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup.VideoCallSetupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(UnstableApi::class)
class DownloadResultHandler(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?
) : (Any?, Any?) -> Any {

  /**
   * Kind 0 schedules its work and returns Unit; any other kind returns true only when p1 equals
   * `first` and p2 equals `second`.
   */
  override fun invoke(p1: Any?, p2: Any?): Any {
    return when (kind) {
      0 -> {
        // A null or non-Boolean p1 makes this cast throw.
        val success = p1 as Boolean
        if (success) {
          Log.d("ntt", "downloadFile: download success")
          val activity = first as VideoCallSetupActivity
          val destinationPath = second as String?
          activity.lifecycleScope.launch(Dispatchers.Main) {
            // The block runs on the main dispatcher inside the activity's lifecycle scope, so the
            // view changes happen on the UI thread and are cancelled once the activity is
            // destroyed.
            activity.binding.layoutLoading.layoutLoad.visibility = View.GONE
            activity.binding.btnBack.isEnabled = true
            activity.binding.btnCall.isEnabled = true
            activity.binding.btnDone.isEnabled = true
            activity.binding.spinnerDelay.isEnabled = true
            // The player is attached to the view before it gets a source, so the first frame can
            // show once playback starts.
            activity.binding.playerView.player = activity.player
            activity.mediaItem = MediaItem.fromUri(Uri.parse(destinationPath))
            // The file is read through the data source factory of the shared cache holder, not a
            // fresh file source.
            val dataSourceFactory = AudioCacheHolder.getInstance(activity).dataSourceFactory
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
              .createMediaSource(activity.mediaItem)
            // Setting the source, then `prepare()`, then `play()` is the order the player needs to
            // load the file and start it.
            activity.player.setMediaSource(mediaSource)
            activity.player.prepare()
            activity.player.play()
          }
        } else {
          Log.d("ntt", "downloadFile: download false")
          val activity = first as VideoCallSetupActivity
          val destinationPath = second as String?
          activity.lifecycleScope.launch(Dispatchers.Main) {
            handleDownloadFailure(activity, destinationPath)
          }
        }
        // Unit is the result of kind 0 in both branches.
        Unit
      }

      else -> p1 == first && p2 == second
    }
  }
}

/** A failed download: the partial file is removed and the screen says the network is needed. */
fun handleDownloadFailure(activity: VideoCallSetupActivity, destinationPath: String?) {
  // The file is removed only when a path is known, and the result of the delete is ignored.
  destinationPath?.let { java.io.File(it).delete() }
  activity.binding.layoutLoading.layoutLoad.visibility = View.GONE
  // Only the back button is re-enabled here, while the success path also enables call, done and
  // the spinner.
  activity.binding.btnBack.isEnabled = true
  android.widget.Toast.makeText(activity, com.brivatro.clause.christmas.prankcall.fakecall.R.string.string_please_check_your_network_connection_to_experience_more_features,
    android.widget.Toast.LENGTH_SHORT).show()
}
