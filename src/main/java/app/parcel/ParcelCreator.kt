/*
 * Rebuilds one of many Parcelable types from a Parcel, chosen by the integer kind given at
 * construction. Kinds 0 to 20 each name a type, and any other kind reads a safe-parcel object into
 * a RemoteMessage. Most kinds hand the Parcel to the type's own constructor. A few read the fields
 * inline, and those reads must follow the order in which the values were written. newArray uses
 * the same kind values to make an array of matching length for that type.
 */
package app.parcel

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.media.StreamKey
import app.media.TrackOverride
import app.metadata.comment.CommentEntry
import app.metadata.mp4.MdtaMetadataEntry
import app.metadata.mp4.MotionPhotoMetadata
import app.metadata.mp4.SlowMotionData
import app.metadata.mp4.SlowMotionSegment
import app.metadata.mp4.SmtaMetadataEntry
import app.metadata.splice.PrivateCommand
import app.metadata.splice.SpliceInsertCommand
import app.metadata.splice.SpliceNullCommand
import app.metadata.splice.SpliceScheduleCommand
import app.metadata.splice.TimeSignalCommand
import app.review.ReviewInfo
import app.review.ReviewInfoData
import app.state.SavedViewState
import app.timestamp.Timestamp
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidator
import com.google.android.material.datepicker.Month
import com.google.android.material.datepicker.d_2
import com.google.android.material.timepicker.g_2
import com.google.firebase.messaging.RemoteMessage

/**
 * A creator only serves the type its kind selects. For example, kind 5 yields only
 * SmtaMetadataEntry objects and arrays of SmtaMetadataEntry.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel) = when (kind) {
        0 -> ParcelEntry(parcel)
        1 -> MotionPhotoMetadata(parcel)
        2 -> MdtaMetadataEntry(parcel)
        3 -> {
            val list = ArrayList<SlowMotionSegment>()
            // readList fills the list using SlowMotionSegment's class loader. An empty written
            // list gives a SlowMotionData with no segments.
            parcel.readList(list, SlowMotionSegment::class.java.classLoader)
            SlowMotionData(list)
        }
        4 -> {
            // Two longs are read, then an int. Values written as 100L, 250L and 2 come back as
            // first=100, second=250 and value=2.
            val first = parcel.readLong()
            val second = parcel.readLong()
            val value = parcel.readInt()
            SlowMotionSegment(first, second, value)
        }
        5 -> SmtaMetadataEntry(parcel)
        6 -> PrivateCommand(parcel)
        7 -> SpliceInsertCommand(parcel)
        8 -> SpliceNullCommand()
        9 -> SpliceScheduleCommand(parcel)
        // Kotlin evaluates arguments from left to right, so the first long read becomes the first
        // argument.
        10 -> TimeSignalCommand(parcel.readLong(), parcel.readLong())
        11 -> CommentEntry(parcel)
        12 -> StreamKey(parcel)
        13 -> TrackOverride(parcel)
        14 -> {
            // the validator is read after the three months but passed third
            val firstMonth = parcel.readParcelable<Month>(Month::class.java.classLoader)
            val secondMonth = parcel.readParcelable<Month>(Month::class.java.classLoader)
            val thirdMonth = parcel.readParcelable<Month>(Month::class.java.classLoader)
            val validator = parcel.readParcelable<DateValidator>(DateValidator::class.java.classLoader)
            // The int comes after the validator in the stream, so it must be read last.
            val value = parcel.readInt()
            CalendarConstraints(firstMonth, secondMonth, validator, thirdMonth, value)
        }
        15 -> d_2(parcel.readLong())
        // The two ints are read in argument order: the first int read becomes create's first
        // argument.
        16 -> Month.create(parcel.readInt(), parcel.readInt())
        17 -> SavedViewState(parcel)
        18 -> g_2(parcel)
        19 -> {
            // The PendingIntent is read with ReviewInfo's class loader. The flag travels as an
            // int, and any nonzero value becomes true.
            val intent = parcel.readParcelable<PendingIntent>(ReviewInfo::class.java.classLoader)
            val flag = parcel.readInt() != 0
            ReviewInfoData(intent, flag)
        }
        20 -> Timestamp(parcel.readLong(), parcel.readInt())
        else -> {
            // validateObjectHeader returns the end position of the safe-parcel object, and the
            // loop reads field headers until it reaches that position. Only field id 2 is kept, as
            // a Bundle, and every other field is skipped. If field 2 appears twice, the last one
            // wins. If it never appears, RemoteMessage receives null.
            val safeEnd = SafeParcelReader.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < safeEnd) {
                val header = SafeParcelReader.readHeader(parcel)
                if (SafeParcelReader.getFieldId(header) !=
                    2
                ) SafeParcelReader.skipUnknownField(
                    parcel, header
                ) else
                    bundle =
                        SafeParcelReader.createBundle(parcel, header)
            }
            // Checks that reading stopped exactly at the object's declared end.
            SafeParcelReader.ensureAtEnd(parcel, safeEnd)
            RemoteMessage(bundle)
        }
    }

    /**
     * Each typed array is cast to Array<Any?> without a runtime check. The array still keeps its
     * real element type at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<ParcelEntry>(size) as Array<Any?>
        1 -> arrayOfNulls<MotionPhotoMetadata>(size) as Array<Any?>
        2 -> arrayOfNulls<MdtaMetadataEntry>(size) as Array<Any?>
        3 -> arrayOfNulls<SlowMotionData>(size) as Array<Any?>
        4 -> arrayOfNulls<SlowMotionSegment>(size) as Array<Any?>
        5 -> arrayOfNulls<SmtaMetadataEntry>(size) as Array<Any?>
        6 -> arrayOfNulls<PrivateCommand>(size) as Array<Any?>
        7 -> arrayOfNulls<SpliceInsertCommand>(size) as Array<Any?>
        8 -> arrayOfNulls<SpliceNullCommand>(size) as Array<Any?>
        9 -> arrayOfNulls<SpliceScheduleCommand>(size) as Array<Any?>
        10 -> arrayOfNulls<TimeSignalCommand>(size) as Array<Any?>
        11 -> arrayOfNulls<CommentEntry>(size) as Array<Any?>
        12 -> arrayOfNulls<StreamKey>(size) as Array<Any?>
        13 -> arrayOfNulls<TrackOverride>(size) as Array<Any?>
        14 -> arrayOfNulls<CalendarConstraints>(size) as Array<Any?>
        15 -> arrayOfNulls<d_2>(size) as Array<Any?>
        16 -> arrayOfNulls<Month>(size) as Array<Any?>
        17 -> arrayOfNulls<SavedViewState>(size) as Array<Any?>
        18 -> arrayOfNulls<g_2>(size) as Array<Any?>
        19 -> arrayOfNulls<ReviewInfo>(size) as Array<Any?>
        20 -> arrayOfNulls<Timestamp>(size) as Array<Any?>
        else -> arrayOfNulls<RemoteMessage>(size) as Array<Any?>
    }
}
