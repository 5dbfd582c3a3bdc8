// Stand-in for Firebase Remote Config's settings and their builder: the minimum fetch interval.
package remoteconfig

class ConfigSettings() {
    var minimumFetchIntervalSeconds = 43200L

    /** The settings built from builder. */
    constructor(builder: ConfigSettings) : this() {
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds
    }

    /** Sets the minimum fetch interval, in seconds. */
    fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalSeconds = seconds }
}
