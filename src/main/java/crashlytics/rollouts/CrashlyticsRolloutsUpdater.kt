/*
 * Turns a rollouts snapshot into rollout assignment entries and writes them into a rollout
 * assignment store while holding that store's lock. Only when the update call returns true are the
 * stored assignments read back and handed, in a metadata task, to a background worker. The
 * read-back happens inside the same lock as the update, so no other update under that lock can
 * land between the two. A debug log line follows each call when the Crashlytics tag is loggable.
 */
package crashlytics.rollouts

import android.util.Log
import androidx.appcompat.widget.i4_2
import interop.RolloutsSnapshot
import rollout.RolloutAssignmentEntry
import rollout.RolloutAssignmentStore
import tasks.MetadataTask
import worker.BackgroundWorker

class CrashlyticsRolloutsUpdater(val userMetadata: i4_2) {

    fun updateRolloutsState(rolloutsState: RolloutsSnapshot) {
        val rolloutAssignments =
            rolloutsState.rolloutAssignments.map { assignment ->
                val rolloutId = assignment.rolloutId
                val parameterKey = assignment.parameterKey
                val parameterValue = assignment.parameterValue
                val variantId = assignment.variantId
                val templateVersion = assignment.templateVersion
                // Parameter values are capped at 256 characters
                val truncatedValue =
                    if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue
                // For example, a 300-character value reaches the entry as its first 256
                // characters, while values of 256 or fewer pass unchanged.
                RolloutAssignmentEntry(
                    rolloutId,
                    parameterKey,
                    truncatedValue,
                    variantId,
                    templateVersion
                )
            }

        val store = userMetadata.f as RolloutAssignmentStore
        synchronized(store) {
            // A false result skips both the read-back and the task submission.
            if (store.updateAssignments(rolloutAssignments)) {
                val filteredRolloutAssignments = store.readAssignments()
                (userMetadata.b as BackgroundWorker).submit(
                    MetadataTask(3, userMetadata, filteredRolloutAssignments)
                )
            }
        }

        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
