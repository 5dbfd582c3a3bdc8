package androidx.core.app

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads.cache.InAppUpdateHelper
import com.bumptech.glide.Glide
import com.brivatro.clause.christmas.prankcall.fakecall.ui.createnew.CreateNewVideoActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

/**
 * Kind 0 and 1: the video and the picture picked for a new call video. Kind 3: the end of a
 * remote-settings fetch (owner is the Application), or a failed update check (owner is the
 * InAppUpdateHelper), after which the splash goes on as without an update.
 */
class ResultListener(val owner: Any, val kind: Int) : OnCompleteListener<Boolean>, OnFailureListener, ActivityResultCallback<ActivityResult> {
    override fun onComplete(task: Task<Boolean>) {
        Log.d("Application", "remote settings fetched: " + task.isSuccessful)
    }

    override fun onFailure(e: Exception) {
        (owner as InAppUpdateHelper).listener.navigateAfterConsent()
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as CreateNewVideoActivity
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) return
        if (kind == 0) {
            activity.video.uriVideo = uri.toString()
            activity.isCheckVideo = true
            activity.binding.tvSelectVideo.text = uri.lastPathSegment
            // The length comes from the file itself; a source it cannot read leaves it unset
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(activity, uri)
                activity.updateTimer(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
            } catch (e: RuntimeException) {
                Log.d("CreateVideo", "no duration: $e")
            } finally {
                retriever.release()
            }
        } else {
            activity.video.uriImage = uri.toString()
            activity.isCheckImage = true
            Glide.with(activity.binding.layoutName).load(uri).into(activity.binding.layoutName)
        }
    }
}
