/*
 * Holds an error log level and a metrics flag. Decoding goes through the secondary constructor,
 * which checks that both fields arrived, and `write$Self` writes them as elements 0 and 1.
 */
package model

import com.facebook.internal.k_2

data class LogMetricsSettings(val errorLogLevel: Int, val metricsEnabled: Boolean) {

    // Used when decoding; the low two bits of seen mark which fields were present.
    constructor(seen: Int, errorLogLevel: Int, metricsEnabled: Boolean, marker: wn.j1_2?) : this(errorLogLevel, metricsEnabled) {
        // Mask 3 covers fields 0 and 1, so both are required. For example, seen = 1 gives 1 and 3
        // = 1, which is not 3.
        if (3 != (seen and 3)) {
            k_2.K0(seen, 3, LogMetricsSettingsSerializer.descriptor)
        }
    }

    /**
     * For example, level 2 with metrics enabled gives 2 * 31 + 1 = 63.
     */
    override fun hashCode(): Int = errorLogLevel * 31 + if (metricsEnabled) 1 else 0

    companion object {
        fun serializer(): tn.b_2<LogMetricsSettings> = LogMetricsSettingsSerializer

        @JvmStatic
        fun `write$Self`(self: LogMetricsSettings, output: vn.b_2, serialDesc: un.g_2) {
            output.E(0, self.errorLogLevel, serialDesc)
            output.p(serialDesc, 1, self.metricsEnabled)
        }
    }
}
