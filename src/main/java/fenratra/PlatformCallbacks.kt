/*
 * Supplies default implementations for many callback interfaces: colour parsing, logging under the
 * "FirebaseCrashlytics" tag, building track selections, codec-list queries and lifecycle helpers.
 * Many overrides return their input, false or nothing, and the open members can be overridden by
 * subclasses. The companion holds several shared instances, plus static helpers that dispatch
 * lifecycle events, attach a report fragment and marshal a list into bytes.
 */
package fenratra

import android.app.Activity
import android.graphics.Color
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.Spannable
import android.text.TextUtils
import android.text.method.KeyListener
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.lifecycle.m0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.n_2
import androidx.lifecycle.p_2
import androidx.lifecycle.v_2
import androidx.lifecycle.x_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference

import com.google.common.collect.s0_2
import com.ironsource.sdk.mediation.R

import clock.ClockSource
import codec.CodecListSource
import events.EventCallback
import hooks.LifecycleHook
import integration.PlatformHook
import messaging.MessageHandler
import parsers.LayoutPermissionBinding
import reader.ValueReader
import summary.SummarySource
import support.ListConversions
import timemapping.TimeMapper
import trackselection.AdaptiveSelection
import trackselection.FixedSelection
import trackselection.Selection
import trackselection.SelectionDefinition
import trackselection.SelectionFactory
import transfer.BandwidthEstimator
import transfer.ErrorThrower

import java.util.concurrent.TimeUnit

open class PlatformCallbacks(): CodecListSource, ErrorThrower, TimeMapper, EventCallback, MessageHandler, SelectionFactory, SummarySource, LayoutPermissionBinding, LifecycleHook, PlatformHook {

    constructor(o: Any?) : this()

    /**
     * Reads three numbers as red, green and blue, and a fourth as alpha only when peekToken
     * returns 7. When the first token is 1, the numbers are read between beginArray and endArray.
     */
    override fun parse(reader: ValueReader?, f: Float): Any {
        val isArray = reader!!.peekToken() == 1
        if (isArray) {
            reader.beginArray()
        }
        var r: Double = reader.nextDouble()
        var g: Double = reader.nextDouble()
        var b: Double = reader.nextDouble()
        var a = 1.0;
        if (reader.peekToken() == 7) {
            a = reader.nextDouble();
        }
        if (isArray) {
            reader.endArray()
        }
        // When all three colour values are at most 1.0 they are treated as fractions and scaled to
        // 0..255. For example, 0.5, 1.0 and 0.0 become 127, 255 and 0 after toInt truncates them.
        // In this case the default alpha of 1.0 becomes 255.
        if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
            r *= 255.0
            g *= 255.0
            b *= 255.0
            if (a <= 1.0) {
                a *= 255.0
            }
        }
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    companion object {
        @JvmField
        var instance: PlatformCallbacks?=null
        /**
         * Five more shared instances of a class with no fields, so they differ only by reference.
         */
        @JvmField
        val nullLogger = PlatformCallbacks()
        @JvmField
        val loggerImpl = PlatformCallbacks()
        @JvmField
        val defaultLogger = PlatformCallbacks()
        @JvmField
        val rootLogger = PlatformCallbacks()
        @JvmField
        val debugLogger = PlatformCallbacks()
        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: n_2) {
            // The event is forwarded only when the activity is a v_2 and its lifecycle is an x_2;
            // in every other case the call does nothing.
            if (activity is v_2) {
                val lifecycle: p_2 = activity.lifecycle
                if (lifecycle is x_2) {
                    lifecycle.e(event)
                }
            }
        }
        @JvmStatic
        fun attachLifecycleObserver(activity: Activity) {
            // On API 29 and above, activity lifecycle callbacks are registered too. The fragment
            // below is added on every API level.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(m0_2())
            }
            val fm = activity.fragmentManager
            // Checking the tag first keeps one report fragment per activity.
            // executePendingTransactions commits it right away, so it is attached before this
            // method returns.
            if (fm.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fm
                    .beginTransaction()
                    .add(n0_2(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                    .commit();
                fm.executePendingTransactions();
            }
        }
        @JvmStatic
        fun toParcelBytes(old: Long, list: s0_2<*>): ByteArray {
            val container = ListConversions.toParcelableList(list)
            val b = Bundle()
            b.putParcelableArrayList("c", container)
            b.putLong("d", old)

            val parcel = Parcel.obtain()
            parcel.writeBundle(b)
            val result = parcel.marshall()
            parcel.recycle()
            return result
        }
    }
    /**
     * Pass-through defaults: the connection here and the key listener below come back unchanged
     * unless a subclass overrides them.
     */
    open fun wrapInputConnection(
        connection: InputConnection?, info: EditorInfo?
    ): InputConnection? = connection
    open fun onStart() {}
    open fun onReset() {}
    open fun hasSpans(spannable: Spannable?): Boolean = false
    /**
     * Levels 4 and above (INFO, WARN, ERROR and ASSERT in android.util.Log) always pass. Lower
     * levels pass only when the tag is enabled for them, so logVerbose at 2 and logDebug at 3
     * depend on Log.isLoggable.
     */
    open fun isLoggable(i: Int): Boolean {
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i)
    }
    open fun logVerbose(s: String?) {
                if (isLoggable(2)) {
                    Log.v("FirebaseCrashlytics", s, null)
                }
    }
    /**
     * Level 5 is WARN, which isLoggable always allows, so this message is always written.
     */
    open fun logWarning(s: String?, e: Exception?) {
                if (isLoggable(5)) {
                    Log.w("FirebaseCrashlytics", s, e)
                }
    }
    open fun filterKeyListener(listener: KeyListener?): KeyListener? = listener
    open fun isSpecialized(): Boolean = this is SpecializedCallbacks
    override fun adjust(ms: Long): Long = ms
    /**
     * Returns the preference text, or the not_set string when the text is null or empty. A null
     * preference, or one that is not an EditTextPreference, fails the cast.
     */
    override fun provideSummary(preference: Preference?): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.b
            .getString(R.string.not_set) else editTextPreference.text
    }

    override fun onEvent() {}

    override fun handleMessage(type: Int, payload: Any?) {}

    /**
     * Wall-clock milliseconds converted to nanoseconds, so the step is one millisecond and the
     * value follows changes to the system clock.
     */
    open fun currentNanoTime() = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())
    /**
     * Returns one selection for each definition, at the same index. A null definition or one with
     * no tracks stays null, a single track gives a FixedSelection, and two or more tracks give an
     * AdaptiveSelection.
     */
    open fun createTrackSelections(
        rendererConfigurations: Array<SelectionDefinition?>,
        bandwidthMeter: BandwidthEstimator?
    ): Array<Selection?> {

        val streamIndices = AdaptiveSelection.buildCheckpoints(rendererConfigurations)
        val trackSelections = arrayOfNulls<Selection>(rendererConfigurations.size)
        var i = 0
        while (i < rendererConfigurations.size) {
            val config: SelectionDefinition? = rendererConfigurations.get(i)
            if (config != null && config.tracks.size != 0) {
                if (config.tracks.size == 1) {
                    trackSelections[i] = FixedSelection(
                        config.tracks.get(0),
                        config.type, config.group
                    )

                } else {
                    // Takes the entry at the same index from buildCheckpoints. It must be an s0_2,
                    // or the cast throws.
                    val streamIndex =
                        streamIndices.get(i) as s0_2<*>
                    val trackType = config.group
                    trackSelections[i] =
                        AdaptiveSelection(
                            trackType, config.tracks, config.type, bandwidthMeter, 10000.toLong(),
                            25000.toLong(), 25000.toLong(),
                            1279, 719, 0.7f, 0.75f,
                            streamIndex,
                            ClockSource.DEFAULT
                        )

                }
            }

            i++
        }
        return trackSelections
    }

    override fun maybeThrowError() {
    }

    open fun logDebug(s: String?) {
                if (isLoggable(3)) {
                    Log.d("FirebaseCrashlytics", s, null)
                }
    }

    override fun secureDecodersExplicit(): Boolean = false
    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()
    override fun getCodecInfoAt(i: Int): MediaCodecInfo? = MediaCodecList.getCodecInfoAt(i)
    override fun isFeatureRequired(s: String?, capabilities: MediaCodecInfo.CodecCapabilities?) = false
    /**
     * True only for the "secure-playback" feature on "video/avc"; every other pair returns false.
     */
    override fun isFeatureSupported(name:String?, string: String?, capabilities: MediaCodecInfo.CodecCapabilities?) = "secure-playback" == name && "video/avc" == string
    open fun setFlag(isLooping: Boolean){}

    /**
     * Only f1 is used, to draw a line to (f1, 0); f2 and f3 are ignored.
     */
    open fun applyTransform(f1: Float, f2: Float, f3: Float, setter: PathBuilder) {
        setter.lineTo(f1, 0f)
    }


}
