package app.videocall.setup

import android.net.Uri
import android.util.Log
import android.view.View
import app.ads.cache.AudioCacheHolder
import b2.q_2
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup.VideoCallSetupActivity
import f2.s0_2
import n1.e0_2
import n1.z_2
import n2.l_2

/**
 * With kind 0, first is the VideoCallSetupActivity and second is the destination path. Any other
 * kind compares the two arguments against that stored pair.
 */
class DownloadResultHandler(
  private val kind: Int,
  private val first: Any?,
  private val second: Any?
) : (Any?, Any?) -> Any {

  override fun invoke(p1: Any?, p2: Any?): Any {
    return when (kind) {
      0 -> {
        // For kind 0, p1 must be a Boolean, or the cast throws ClassCastException.
        val success = p1 as Boolean
        if (success) {
          Log.d("ntt", "downloadFile: download success")
          val activity = first as VideoCallSetupActivity
          val destinationPath = second as String?
          com.bumptech.glide.d_2.Q(com.bumptech.glide.e_2.a(pn.w.a), null, {
            activity.binding.layoutLoading.loadingContainer.visibility = View.GONE
            activity.binding.btnBack.isEnabled = true
            activity.binding.btnStartVideoCall.isEnabled = true
            activity.binding.spinner.isEnabled = true
            activity.binding.playerView.player = activity.player

            // media item for the downloaded file
            val builder = z_2()
            // A null path leaves the media item's uri null.
            builder.b = if (destinationPath == null) null else Uri.parse(destinationPath)
            activity.mediaItem = builder.a()

            val dataSourceFactory = AudioCacheHolder.getInstance(activity).dataSourceFactory
            val extractorsFactory = l_2()
            val extractorFactory = androidx.core.app.g_2(extractorsFactory, 10)
            val lock = Any()
            val loadErrorHandlingPolicy = x6.a_2()
            val mediaItem = activity.mediaItem
            // Throws NullPointerException when the built item has no c, before any DRM setup.
            mediaItem.c!!
            mediaItem.c!!
            val drmConfiguration: e0_2? = mediaItem.c.d
            // A DRM manager is only built when the item carries a DRM configuration and q1.e0_2.a
            // is at least 18. Otherwise q_2.X7 is used.
            val drmSessionManager: q_2 = if (drmConfiguration != null && q1.e0_2.a >= 18) {
              synchronized(lock) {
                val manager: b2.h_2? = if (!q1.e0_2.a(drmConfiguration, null)) {
                  b2.i_2.a(drmConfiguration)
                } else {
                  null
                }
                // Throws when q1.e0_2.a(drmConfiguration, null) returned true, since manager is
                // then null.
                manager!!
              }
            } else {
              q_2.X7
            }
            val mediaSource = s0_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorHandlingPolicy, 1048576)
            activity.player.R(mediaSource)
            activity.player.N()
            activity.player.i()
          }, 3)
        } else {
          Log.d("ntt", "downloadFile: download false")
          val activity = first as VideoCallSetupActivity
          val destinationPath = second as String?
          com.bumptech.glide.d_2.Q(com.bumptech.glide.e_2.a(pn.w.a), null, {
            handleDownloadFailure(activity, destinationPath)
          }, 3)
        }
        // Kind 0 returns Unit whether or not the download succeeded.
        Unit
      }

      else -> p1 == first && p2 == second
    }
  }
}
