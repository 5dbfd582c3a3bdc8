package app.viewmodel

import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The id of the call video with this name, or 0 when there is none yet. */
class VideoLookupTask(val viewModel: VideoViewModel, val name: String, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = viewModel.videoRepository.videoDao.getIdByName(name) ?: 0
}
