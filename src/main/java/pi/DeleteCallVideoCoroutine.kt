/*
 * Reaches the DAO through viewModel.videoRepository and calls deleteVideo with id, on whatever
 * dispatcher the coroutine was launched on.
 */
package pi

import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.VideoViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Deletes the call video with this id. */
class DeleteCallVideoCoroutine(val viewModel: VideoViewModel, val id: Int, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.videoRepository.videoDao.deleteVideo(id)
    }
}
