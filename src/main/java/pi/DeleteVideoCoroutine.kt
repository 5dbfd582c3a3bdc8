/*
 * Reaches the DAO through viewModel.myVideoRepository and calls delete with id, on whatever
 * dispatcher the coroutine was launched on.
 */
package pi

import com.brivatro.clause.christmas.prankcall.fakecall.viewmodel.MyVideoViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Deletes the recorded call with this id. */
class DeleteVideoCoroutine(val viewModel: MyVideoViewModel, val id: Int, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.myVideoRepository.myVideoDao.delete(id)
    }
}
