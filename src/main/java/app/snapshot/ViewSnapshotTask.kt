/*
 * Runs one of three jobs when called, chosen by mode at construction: wrapping a JS reply proxy,
 * stopping a playback controller, or capturing a view as a compressed image string. The result
 * type depends on the mode, so the caller must cast it.
 */
package app.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import app.playback.PlaybackController
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

// Mode 0 wraps a JS reply proxy, mode 1 pauses and resets a player,
// any other mode renders the view into a Base64 JPEG string.
class ViewSnapshotTask : Callable<Any?> {

  /**
   * Holds a WeakReference when built from a view, otherwise whatever object the mode expects;
   * call() casts it unchecked.
   */
  val source: Any
  val mode: Int

  constructor(view: View) {
    // A weak reference lets the view be collected while the task waits; a collected view yields an
    // empty string.
    source = WeakReference(view)
    mode = 2
  }

  constructor(source: Any, mode: Int) {
    this.mode = mode
    this.source = source
  }

  @Throws(IOException::class)
  override fun call(): Any? {
    when (mode) {
      0 -> {
        return ReplyProxyWrapper(source as JsReplyProxyBoundaryInterface)
      }
      1 -> {
        // Locks on the controller itself so tasks sharing one controller do not interleave pause
        // and release.
        synchronized(source) {
          val videoView = source as PlaybackController
          if (videoView.player != null) {
            videoView.pause()
            if (videoView.isPlaying()) {
              videoView.release()
              videoView.position = 0
            }
          }
        }
        return null
      }
      else -> {
        val view = (source as WeakReference<*>).get() as View?
        if (view != null) {
          val width = view.width
          val height = view.height
          // Zero-size views, such as before layout, return an empty string because createBitmap
          // rejects a width or height of 0.
          return if (width != 0 && height != 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // RGB_565 and JPEG quality 10 keep the encoded string small at the cost of image
            // quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
            Base64.encodeToString(byteArrayOutputStream.toByteArray(), 2)
          } else {
            ""
          }
        } else {
          return ""
        }
      }
    }
  }
}
