/*
 * Keeps a capped list of rollout assignments guarded by the object's lock. replaceAssignments
 * clears the list and refills it with at most maxAssignments entries, and getAssignments returns a
 * read-only copy. Both methods are synchronized, so a read cannot run between the clear and the
 * refill.
 */
package rollout

import android.util.Log
import java.util.Collections

class RolloutAssignmentStore {
    private var maxAssignments = 0
    private val assignments: MutableList<Any?>

    constructor() {
        this.assignments = ArrayList<Any?>()
        this.maxAssignments = 128
    }

    constructor(routes: ArrayList<Any?>) {
        this.assignments = routes
        this.maxAssignments = 128
    }

    @Synchronized
    fun getAssignments(): List<Any?> {
        // The list is copied first, so a later replacement does not change a list already
        // returned.
        return Collections.unmodifiableList<Any?>(ArrayList<Any?>(this.assignments))
    }

    @Synchronized
    fun replaceAssignments(list: List<Any?>): Boolean {
        assignments.clear()

        val truncatedSet: List<Any?>
        if (list.size > this.maxAssignments) {

            Log.w(
                "FirebaseCrashlytics",
                "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + maxAssignments,
                null
            )
            // For example, with the cap of 128 and 200 entries, only the first 128 are kept.
            truncatedSet = list.subList(0, this.maxAssignments)
            return assignments.addAll(truncatedSet)
        }


        return assignments.addAll(list)
    }
}
