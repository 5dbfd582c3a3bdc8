/*
 * Looks up a call video's id by its name and hands the result back to the suspended caller.
 */
package app.viewmodel

import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The id of the call video with this name, or 0 when there is none yet; Room is read off the main thread. */
class VideoLookupTask(val viewModel: VideoViewModel, val name: String, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        withContext(Dispatchers.IO) { viewModel.videoRepository.videoDao.getIdByName(name) ?: 0 }
}
