/*
 * Holds a point in time as whole seconds plus a nanosecond part. Instances are ordered and
 * compared field by field and are written to a Parcel as a long, then an int.
 */
package app.timestamp

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import java.util.Date

class Timestamp(
    @JvmField val seconds: Long,
    @JvmField val nanoseconds: Int
) : Parcelable, Comparable<Timestamp> {

    companion object {
        // The shared creator picks the type to build from its index; 20 builds a Timestamp.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Timestamp> = ParcelCreator(20) as Parcelable.Creator<Timestamp>

        private fun splitSeconds(millis: Long): Long {
            // Floors instead of truncating for dates before the epoch: for -1500 ms the remainder
            // gives -500000000 ns, so seconds become -1 - 1 = -2.
            return if ((millis % 1000 * 1000_000).toInt() < 0) {
                (millis / 1000) - 1
            } else {
                millis / 1000
            }
        }

        private fun splitNanos(millis: Long): Int {
            val result = (millis % 1000 * 1000_000).toInt()
            // Shifts a negative remainder into range, so -1500 ms gives 500000000 ns, which pairs
            // with -2 s from splitSeconds.
            return if (result < 0) result + 1000_000_000 else result
        }
    }

    constructor(date: Date) : this(
        splitSeconds(date.time),
        splitNanos(date.time)
    )

    init {
        // Runs on every construction, including the Date constructor.
        TimestampValidator.validate(seconds, nanoseconds)
    }

    override fun compareTo(other: Timestamp): Int {
        return compareValuesBy(
            this,
            other,
            Timestamp::seconds,
            Timestamp::nanoseconds
        )
    }

    override fun equals(other: Any?): Boolean {
        return other === this || (other is Timestamp && compareTo(other) == 0)
    }

    override fun hashCode(): Int {
        // Mixes both 32-bit halves of seconds with the nanoseconds, so timestamps that are equal
        // under compareTo hash alike.
        return (seconds.toInt() * 37 * 37 + (seconds shr 32).toInt()) * 37 + nanoseconds
    }

    override fun toString(): String {
        return "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(seconds)
        dest.writeInt(nanoseconds)
    }

    override fun describeContents(): Int = 0
}
