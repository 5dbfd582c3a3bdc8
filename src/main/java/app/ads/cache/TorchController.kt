/*
 * Drives the device torch from the main thread. While torchActive is true, turnOffRunnable flips
 * torchOn and reposts itself every delayMillis; turnOffTorch clears the flag, removes the pending
 * post and switches the torch off. isRunning and blinkInterval are delegated to torchActive and
 * delayMillis, so setting either changes the same state.
 */
package app.ads.cache

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper

class TorchController(val context: Context) {
    var torchOn: Boolean=false
    var torchActive: Boolean = false
    val cameraManager: CameraManager =
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    val handler: Handler
    /**
     * Half of one blink. With 1000 the torch stays on for one second, then off for one second.
     */
    var delayMillis: Long = 1000
    /** The flashing: while torchActive, flips the torch every delayMillis; turnOffTorch ends it. */
    val turnOffRunnable: Runnable = object : Runnable {
        override fun run() {
            // The runnable does nothing unless torchActive was set to true before it ran.
            if (!torchActive) return
            torchOn = !torchOn
            setTorch(torchOn)
            handler.postDelayed(this, delayMillis)
        }
    }
    var isRunning: Boolean by this::torchActive
    var blinkInterval: Long by this::delayMillis
    val blinkRunnable get() = turnOffRunnable

    fun stop() = turnOffTorch()


    /**
     * The pending flash is cancelled first, so turnOffRunnable cannot fire again after
     * this call.
     */
    fun turnOffTorch() {
        torchActive = false
        handler.removeCallbacks(turnOffRunnable)
        torchOn = false
        setTorch(false)
    }

    private fun setTorch(on: Boolean) {
        try {
            // Only the first camera id is used. An empty id list throws, and the catch below
            // absorbs that, so nothing happens.
            val cameraId: String = cameraManager.cameraIdList[0]
            if (context.packageManager
                    .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
            ) {
                cameraManager.setTorchMode(cameraId, on)
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        handler = Handler(Looper.getMainLooper())
    }
}
