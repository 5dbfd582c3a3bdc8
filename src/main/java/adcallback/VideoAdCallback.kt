package adcallback

import app.model.Video
import com.brivatro.clause.christmas.prankcall.fakecall.ui.videocall.CallActivity
import config.AdConfig

/** Kind 1: once the call-list ad is done, the tapped video is launched. */
class VideoAdCallback(val timestamp: Long, val activity: CallActivity, val video: Video, val kind: Int) : AdConfig() {
    override fun onFinished() {
        AdConfig.lastAdShownTime = timestamp
        activity.launchVideo(video)
    }
}
