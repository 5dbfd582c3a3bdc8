package androidx.core.app

import android.util.Log
import app.ads.cache.InAppUpdateHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

/**
 * Kind 3: the end of a remote-settings fetch (owner is the Application), or a failed update
 * check (owner is the InAppUpdateHelper), after which the splash goes on as without an update.
 */
class g_2(val owner: Any, val kind: Int) : OnCompleteListener<Boolean>, OnFailureListener {
    override fun onComplete(task: Task<Boolean>) {
        Log.d("Application", "remote settings fetched: " + task.isSuccessful)
    }

    override fun onFailure(e: Exception) {
        (owner as InAppUpdateHelper).listener.navigateAfterConsent()
    }
}
