/*
 * Collects the valid ANR report files from f_2.l()'s directory and uploads up to five of them
 * under "anr_reports". An AnrReportCallback in mode 0 handles the reply.
 */
package app.anr

import com.facebook.internal.l0_2
import com.facebook.internal.n0_2
import f7.f_2
import jk.e0_2
import l7.c_2
import org.json.JSONArray
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {
    @JvmField
    val sendingInProgress = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        if (o7.a_2.b(
                AnrReportSender::class.java
        )) {
            return
        }
        try {
            if (n0_2.A()) {
                return
            }
            val reportDirectory = f_2.l()
            // A null directory and a null listFiles result both become an empty array, so f_2.u is
            // still called, with an empty JSONArray.
            val reportFiles: Array<File> = if (reportDirectory == null) {
                emptyArray()
            } else {
                reportDirectory.listFiles(l0_2(3)) ?: emptyArray()
            }

            val validReportFiles = reportFiles.map { c_2(it) }
                .filter { it.b() }
            val sortedValidReportFiles = e0_2.Q(l0.b_2(23),validReportFiles)
            val reports = JSONArray()
            val limit = 5
            // Only the first min(size, 5) entries are added. For example, 8 valid reports add
            // indices 0 to 4, but the callback gets the whole list, so on success all 8 have their
            // a passed to f_2.g.
            for (i in 0 until sortedValidReportFiles.size.coerceAtMost(limit)
            ) {
                reports.put(sortedValidReportFiles[i])
            }
           f_2. u(
                "anr_reports", reports,
                AnrReportCallback(sortedValidReportFiles,0)
            )
        } catch (e: Throwable) {
            o7.a_2.a(AnrReportSender::class.java, e)
        }
    }
}
