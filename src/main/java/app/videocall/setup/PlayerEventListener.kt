package app.videocall.setup

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import app.ui.BaseActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail.MyVideoDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup.VideoCallSetupActivity

/**
 * hostType 0, 1 or 2 requires a VideoCallSetupActivity host. Any other value requires a
 * MyVideoDetailActivity. A mismatch throws ClassCastException on the first handled event.
 */
class PlayerEventListener(private val host: BaseActivity<*>, private val hostType: Int) : Player.Listener {

  /**
   * Only the MyVideoDetailActivity host refreshes its progress on timeline changes.
   */
  override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    when (hostType) {
      0 -> {}
      1 -> {}
      2 -> {}
      else -> MyVideoDetailActivity.updateProgress(host as MyVideoDetailActivity)
    }
  }

  /**
   * Position jumps refresh progress the same way, again only for the MyVideoDetailActivity host.
   */
  override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    when (hostType) {
      0 -> {}
      1 -> {}
      2 -> {}
      else -> MyVideoDetailActivity.updateProgress(host as MyVideoDetailActivity)
    }
  }


  override fun onPlaybackStateChanged(playbackState: Int) {
    when (hostType) {
      0, 1, 2 -> {
        // Buffering shows pbLoading and ready hides it. Any other state leaves it unchanged.
        if (playbackState == Player.STATE_BUFFERING) {
          (host as VideoCallSetupActivity).binding.pbLoading.visibility = View.VISIBLE
        } else if (playbackState == Player.STATE_READY) {
          (host as VideoCallSetupActivity).binding.pbLoading.visibility = View.GONE
        }
      }

      else -> {
        // With 3 items, position 0 plays item 1 and becomes 1, and at position 2 the player seeks
        // back to the start and pauses. With an empty list, size - 1 is -1, so the reset branch runs.
        if (playbackState == Player.STATE_ENDED) {
          // move on to the next video, or rewind once the last one has ended
          if ((host as MyVideoDetailActivity).position < host.mediaItems.size - 1) {
            host.setUpMediaPlayer(host.mediaItems[host.position + 1])
            host.position = host.position + 1
          } else {
            host.player.seekTo(0L)
            host.pausePlayback()
          }
        } else if (playbackState == Player.STATE_READY) {
          (host as MyVideoDetailActivity).binding.pbLoading.visibility = View.GONE
        } else if (playbackState == Player.STATE_BUFFERING) {
          (host as MyVideoDetailActivity).binding.pbLoading.visibility = View.VISIBLE
        } else {
          (host as MyVideoDetailActivity).binding.pbLoading.visibility = View.GONE
        }
      }
    }
  }

}
