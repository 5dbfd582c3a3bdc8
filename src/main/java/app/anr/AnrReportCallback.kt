/*
 * Handles the reply to an ANR report upload: when the reply's c is null and its JSON object d has
 * "success" set to true, each report in validReports has its a passed to f_2.g. AnrReportSender
 * builds this callback with mode 0.
 */
package app.anr

import com.facebook.g0_2
import com.facebook.y_2
import f7.f_2
import l7.c_2
import org.json.JSONException

class AnrReportCallback(val validReports: List<c_2>, val mode: Int) :
    y_2 {
    override fun a(response: g0_2) {
        // Mode 0 returns early when o7.a_2.b is true for AnrReportSender and passes any Throwable
        // to o7.a_2.a. Any other mode catches only JSONException, so other errors reach the
        // caller.
        when(mode) {
        0-> {
            if (o7.a_2.b(
                    AnrReportSender::class.java
            )) {
                return
            }
            try {
                try {
                    if (response.c == null) {
                        val jsonObject = response.d
                        // A missing or non-boolean "success" key throws JSONException, which is
                        // swallowed. A null d gives a null success. In both cases no report is
                        // passed on.
                        val success = jsonObject?.getBoolean("success")
                        if (success == true) {
                            for (report in validReports) {
                                f_2.g(report.a)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            } catch (e: Throwable) {
                o7.a_2.a(AnrReportSender::class.java, e)
            }
        }else->{

                try {
                    if (response.c == null) {
                        val jsonObject = response.d
                        val success = jsonObject?.getBoolean("success")
                        if (success == true) {
                            for (report in validReports) {
                                f_2.g(report.a)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
    }

    }
}
