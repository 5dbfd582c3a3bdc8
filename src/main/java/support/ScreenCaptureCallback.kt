/*
 * Registered on the projection that the capture service records. onStop stops that service, since
 * its recording can't go on without the projection.
 */
package support

import android.media.projection.MediaProjection
import com.brivatro.clause.christmas.prankcall.fakecall.service.ScreenCaptureService

/** Ends the recording service when the system stops the screen projection. */
class ScreenCaptureCallback(private val service: ScreenCaptureService) : MediaProjection.Callback() {
    override fun onStop() {
        service.stopSelf()
    }
}
