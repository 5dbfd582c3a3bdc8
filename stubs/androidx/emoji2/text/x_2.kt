// Stand-in for Firebase Remote Config's settings and their builder: the minimum fetch interval.
package androidx.emoji2.text

class x_2() {
    var minimumFetchIntervalSeconds = 43200L

    /** The settings built from builder. */
    constructor(builder: x_2) : this() {
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds
    }

    /** Sets the minimum fetch interval, in seconds. */
    fun a(seconds: Long) = apply { minimumFetchIntervalSeconds = seconds }
}
