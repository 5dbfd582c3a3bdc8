package app.bootstrap

import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import app.model.Video
import app.coroutines.TaskScope
import app.viewmodel.VideoLookupTask

suspend fun TaskScope.loadVideos(items: List<Video>, activity: MainActivity) {
    // The index is offset by 2, so items[index - 2] covers every item. VideoItemTask receives the
    // shifted index. An empty list schedules nothing.
    for (index in 2..items.size + 1) {
        val videoViewModel = activity.videoViewModel
        val name = items[index - 2].name
        val hasBeenCalled = com.bumptech.glide.d_2.i(
            com.bumptech.glide.e_2.y(videoViewModel),
            VideoLookupTask(videoViewModel, name, null),
        ).awaitResult()
        if ((hasBeenCalled as Number).toInt() == 0) {
            val job = com.bumptech.glide.d_2.i(this, VideoItemTask(activity, items, index, null))
            activity.pendingTasks.add(job)
        }
    }
    // Wait for every scheduled task before finishing
    com.bumptech.glide.c_2.h(activity.pendingTasks)
}
