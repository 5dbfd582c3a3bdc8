/*
 * Wraps MediaDao; insertVideo hands the video straight to it.
 */
package video

import app.chat.MediaDao
import app.model.Video

/** The video repository behind VideoViewModel. */
class VideoRepository(val videoDao: MediaDao) {
    fun insertVideo(video: Video) = videoDao.insertVideo(video)
}
