/*
 * Only logs whether the fetch task succeeded. The task's Boolean result isn't read, so a failed
 * fetch has no further effect here.
 */
package listeners

import android.app.Application
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import remoteconfig.RemoteConfigManager

/** Reports the end of the start-up remote-settings fetch. */
class ConfigCompleteListener(val application: Application, val config: RemoteConfigManager) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        Log.d("Application", "remote settings ready: " + task.isSuccessful)
    }
}
