/*
 * Row taps go through checkAdThenLaunch, which the list's owner implements.
 */
package videocall

import app.model.Video

/** The call-video list as its rows see it: a tapped video is launched, after an ad if one shows. */
interface OnVideoItemListener {
    fun checkAdThenLaunch(video: Video)
}
