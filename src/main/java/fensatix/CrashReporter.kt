/*
 * Handles crash reports while enabled is true. Each reported object is added to a set with weak
 * keys, and when p0_2.c() is true the throwable is also logged and saved as a FensaTix
 * CrashReport.
 */
package fensatix

import com.facebook.p0_2
import com.facebook.u_2
import crashlog.ErrorLogger
import crashreport.CrashReport
import crashreport.CrashReportType
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    /**
     * Weak keys do not keep tracked objects alive, so isTracked becomes false once an object is
     * garbage-collected.
     */
    @JvmField
    val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun reportCrash(obj: Any, throwable: Throwable?) {
        if (!enabled) return
        // The object is tracked even when the check below is false.
        trackedObjects.add(obj)

        // Touches the SDK class so that it is initialized before the check below.
        u_2.a
        if (p0_2.c()) {
            ErrorLogger.record(throwable)
            CrashReport(throwable, CrashReportType.FensaTix).save()
        }
    }

    @JvmStatic
    fun isTracked(obj: Any) : Boolean = trackedObjects.contains(obj)
}
