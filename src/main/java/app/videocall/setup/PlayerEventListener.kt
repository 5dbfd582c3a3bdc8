package app.videocall.setup

import android.view.View
import app.ui.BaseActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.myvideodetail.MyVideoDetailActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocallsetup.VideoCallSetupActivity
import n1.a1_2
import n1.b1_2
import n1.c1_2
import n1.l1_2
import n1.n0_2
import n1.o_2
import n1.q0_2
import n1.r1_2
import n1.s0_2
import n1.t1_2
import n1.w1_2
import n1.x0_2
import n1.z0_2
import p1.c_2
import w1.m_2

/**
 * hostType 0, 1 or 2 requires a VideoCallSetupActivity host. Any other value requires a
 * MyVideoDetailActivity. A mismatch throws ClassCastException on the first handled event.
 */
class PlayerEventListener(private val host: BaseActivity<*>, private val hostType: Int) : b1_2 {
  /**
   * Callbacks with empty bodies are ignored for every host.
   */
  override fun A(mediaItem: n0_2?, reason: Int) {}
  override fun D(value: m_2?) {}
  override fun E(value: x0_2?) {}
  override fun F(value: q0_2?) {}
  override fun H(value: r1_2?) {}
  override fun I(value: z0_2?) {}
  override fun K(value: w1_2?) {}
  override fun L(value: c_2?) {}
  override fun a(value: Int) {}

  /**
   * Only the MyVideoDetailActivity host refreshes its progress on timeline changes.
   */
  override fun k(timeline: l1_2, reason: Int) {
    when (hostType) {
      0 -> {}
      1 -> {}
      2 -> {}
      else -> (host as MyVideoDetailActivity).updateProgress()
    }
  }

  /**
   * Position jumps refresh progress the same way, again only for the MyVideoDetailActivity host.
   */
  override fun o(oldPosition: c1_2, newPosition: c1_2, reason: Int) {
    when (hostType) {
      0 -> {}
      1 -> {}
      2 -> {}
      else -> (host as MyVideoDetailActivity).updateProgress()
    }
  }

  override fun s(value: a1_2?) {}
  override fun c(value: Int, flag: Boolean) {}
  override fun d() {}
  override fun e(flag: Boolean) {}
  override fun f(first: Int, second: Int) {}
  override fun g(flag: Boolean) {}
  override fun h(value: Int, flag: Boolean) {}
  override fun i(value: Float) {}
  override fun j(flag: Boolean) {}

  override fun b(playbackState: Int) {
    when (hostType) {
      0, 1, 2 -> {
        // State 2 shows pbLoading and 3 hides it. Any other state leaves it unchanged.
        if (playbackState == 2) {
          (host as VideoCallSetupActivity).binding.pbLoading.visibility = View.VISIBLE
        } else if (playbackState == 3) {
          (host as VideoCallSetupActivity).binding.pbLoading.visibility = View.GONE
        }
      }

      else -> {
        // With 3 items, position 0 plays item 1 and becomes 1, and at position 2 the player seeks
        // via k(5, 0L) and resets. With an empty list, size - 1 is -1, so the reset branch runs.
        if (playbackState == 4) {
          // move on to the next video, or rewind once the last one has ended
          if ((host as MyVideoDetailActivity).position < (host as MyVideoDetailActivity).mediaItems.size.minus(1)) {
            (host as MyVideoDetailActivity).setUpMediaPlayer((host as MyVideoDetailActivity).mediaItems[(host as MyVideoDetailActivity).position.plus(1)])
            (host as MyVideoDetailActivity).position = (host as MyVideoDetailActivity).position.plus(1)
          } else {
            (host as MyVideoDetailActivity).player.k(5, 0L)
            (host as MyVideoDetailActivity).resetPlayback()
          }
        } else if (playbackState == 3) {
          (host as MyVideoDetailActivity).binding.controls.visibility = View.GONE
        } else if (playbackState == 2) {
          (host as MyVideoDetailActivity).binding.controls.visibility = View.VISIBLE
        } else {
          (host as MyVideoDetailActivity).binding.controls.visibility = View.GONE
        }
      }
    }
  }

  override fun onCues(list: List<*>?) {}
  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
  override fun onPositionDiscontinuity() {}
  override fun onRenderedFirstFrame() {}
  override fun onRepeatModeChanged(repeatMode: Int) {}
  override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
  override fun p(value: m_2?) {}
  override fun q(value: t1_2?) {}
  override fun t(value: o_2?) {}
  override fun u(value: s0_2?) {}
}
