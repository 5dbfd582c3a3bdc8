/*
 * Looks up each video's name through the video view model and starts a loader job only for names
 * whose lookup returns zero. Each lookup is awaited before the next one, and the started jobs go
 * into the activity's pending list. The function then waits on every job in that list.
 */
package app.bootstrap

import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import app.model.Video
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.viewmodel.VideoLookupTask

suspend fun CoroutineScope.loadVideos(items: List<Video>, activity: MainActivity) {
    // The index is offset by 2 and shifted back when reading, so a three-item list reads positions
    // 0, 1 and 2.
    for (index in 2..items.size + 1) {
        val videoViewModel = activity.videoViewModel
        val name = items[index - 2].name
        val existing = videoViewModel.viewModelScope.async(
            block = VideoLookupTask(videoViewModel, name, null),
        ).await()
        // A lookup result that is not a Number throws ClassCastException here.
        if ((existing as Number).toInt() == 0) {
            @Suppress("UNCHECKED_CAST")
            val job = launch(block = VideoListLoader(activity, items, index, null) as suspend CoroutineScope.() -> Unit)
            activity.pendingTasks.add(job)
        }
    }
    // Wait for every scheduled task before finishing
    activity.pendingTasks.joinAll()
}
