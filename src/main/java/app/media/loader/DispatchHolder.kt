/*
 * Bundles many unrelated roles into one class: the integer kind chosen by the constructor decides
 * what the three untyped slots first, second and third hold, and each method casts those slots to
 * the types its role expects. The roles include picking a media extractor by sniffing and driving
 * it, writing timestamped samples to a single track, a factory-backed object pool, a view-model
 * lookup, queries on SystemIdInfo rows, constraint-widget measuring and layout, an audio processor
 * chain, image type detection and bitmap decoding, and builders that check required properties.
 * Calling a method meant for another kind usually fails with a ClassCastException, or a
 * NullPointerException when the slot it casts is empty. Some roles need calls in order: setUp or
 * setUpMedia before consume or consumeMedia, initExtractor before seekExtractor, and
 * setBackendName and setPriority before buildTransportContext.
 */
package app.media.loader

import android.animation.Animator
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.load.ImageHeaderParser.ImageType

import anim.AnimatedValue
import audio.AudioProcessor
import audio.SonicAudioProcessor
import audiosink.SilenceSkippingAudioProcessor
import bitmap.BitmapHolder
import bitmap.RecyclableBufferedInputStream
import bitmappool.ArrayPool
import bitmappool.BitmapPool
import bytes.ByteBufferStream
import bytes.ByteBufferUtil
import bytes.PassthroughInputStream
import checks.Assertions
import compat.CompatCallback
import datasource.DataReader
import engine.Resource
import exoaudio.ExoAudioProcessor
import exoaudio.ExoSilenceSkippingAudioProcessor
import exoaudio.ExoSonicAudioProcessor
import exoerrors.UnrecognizedFormatException
import exomp3.ExoMp3Extractor
import exoplayer.Format
import exoplayer.FormatBuilder
import exoplayer.ParserException
import exoutil.ExoUtil
import exoutil.ParsableByteArray
import exoutil.TimestampAdjuster
import extension.ExtensionConstructorSupplier
import extractor.DefaultExtractorInput
import extractor.Extractor
import extractor.ExtractorInput
import extractor.ExtractorOutput
import extractor.ExtractorsFactory
import extractor.TrackOutput
import extras.EmptyExtras
import extras.Extras
import extras.MutableExtras
import frame.FrameInfo
import gif.AnimatedGifDrawable
import inputcontent.InputContent
import keys.ProviderKeys
import loadoptions.HeaderParser
import loadoptions.LoadOptions
import measure.Measure
import measure.Measurer
import mediaerrors.UnrecognizedMediaFormatException
import mediaextension.MediaExtensionConstructorSupplier
import mediaextractor.DefaultMediaExtractorInput
import mediaextractor.MediaExtractor
import mediaextractor.MediaExtractorInput
import mediaextractor.MediaExtractorOutput
import mediaextractor.MediaExtractorsFactory
import mediaextractor.MediaTrackOutput
import mediaformat.TrackFormat
import mediaformat.TrackFormatBuilder
import mediautil.MediaParsableByteArray
import mediautil.MediaTimestampAdjuster
import mediautil.MediaUtil
import mp3.Mp3Extractor
import pool.Pool
import pools.ObjectFactory
import pools.Poolable
import pools.Resetter
import query.DbUtil
import reader.SectionPayloadReader
import reader.TrackIdGenerator
import reader.Utils
import room.Database
import room.InsertionAdapter
import room.Query
import scheduling.ConfigValue
import serial.SerialExecutor
import session.DrmSession
import session.DrmSessionManager
import signal.CallbackExecutor
import signal.OnCancelListener
import solver.GoalRow
import solver.SolverVariable
import source.ExtractorHolder
import statement.SharedStatement
import transcode.ResourceTranscoder
import transport.Priority
import transportcontext.TransportContext
import upstream.ConnectionException
import upstream.ContentException
import upstream.FileReadException
import upstream.ResourceException
import upstream.SourceException
import upstream.StreamException
import upstream.UpstreamReader
import widgets.ConstraintWidget
import widgets.ConstraintWidgetContainer
import work.TaskExecutor
import workdb.DeleteStatement
import workdb.InsertAdapter
import workdb.SystemIdInfo

import java.io.EOFException
import java.io.FileInputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

open class DispatchHolder : InputContent, CompatCallback, OnCancelListener, SectionPayloadReader, TaskExecutor,
    ResourceTranscoder, Pool, ExtractorHolder {

    /** Selects which role this instance plays; every constructor sets it once. */
    @JvmField
    var kind: Int = 0

    /** Role-dependent state slots; their meaning depends on [kind]. */
    @JvmField
    var first: Any? = null

    /**
     * Depending on kind, holds things such as the chosen extractor, the AtomicBoolean latch for
     * constructor loading, the shared Measure request, the timestamp adjuster or the ViewModel
     * factory.
     */
    @JvmField
    var second: Any? = null

    /**
     * Depending on kind, holds things such as the current extractor input, the track output, the
     * sonic processor, the inner pool or the default creation extras.
     */
    @JvmField
    var third: Any? = null

    /**
     * Kind 6. Handler() binds to the Looper of the thread that calls this constructor, so that
     * thread must have one. postLifecycleRunnable later posts to that Handler, and the object
     * built from provider is passed to each runnable it creates.
     */
    constructor(provider: androidx.lifecycle.v_2?) {
        kind = 6
        first = androidx.lifecycle.x_2(provider)
        second = Handler()
    }

    /**
     * Locks on the AtomicBoolean in second. Once a ClassNotFoundException has set the latch, later
     * calls skip loading and return third, which the kind 27 constructor leaves null. A successful
     * load is not stored, so each call before the latch is set asks the supplier again. Any other
     * exception is wrapped in a RuntimeException.
     */
    private fun loadLegacyConstructor(): Constructor<*>? {
        synchronized(second as AtomicBoolean) {
            if ((second as AtomicBoolean).get()) {
                return third as Constructor<*>?
            }
            try {
                return (first as ExtensionConstructorSupplier).loadConstructor()
            } catch (e: ClassNotFoundException) {
                (second as AtomicBoolean).set(true)
                return third as Constructor<*>?
            } catch (e: Exception) {
                throw RuntimeException(
                    "Error instantiating extension",
                    e
                )
            }
        }
    }

    /**
     * The same FrameInfo in first is reused on every call, so its seven fields hold only this
     * call's arguments until the next call overwrites them. The value comes from the overridable
     * getValue.
     */
    fun getFrameValue(
        startFrame: Float, endFrame: Float, startValue: Any?, endValue: Any?,
        linearProgress: Float, interpolatedProgress: Float, overallProgress: Float
    ): Any? {
        val frameInfo = first as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return getValue(frameInfo)
    }

    @Throws(
        InterruptedIOException::class, StreamException::class, ContentException::class,
        ConnectionException::class, ResourceException::class, SourceException::class,
        FileReadException::class, ParserException::class
    )
    /**
     * A new input starting at position is built on every call and stored in third, so getPosition
     * and later reads use it even when an extractor is already chosen. In that case the method
     * returns before init, so init runs only once per chosen extractor.
     */
    fun initExtractor(
        reader: UpstreamReader?, uri: Uri?, responseHeaders: Map<*, *>?,
        position: Long, streamLength: Long, output: ExtractorOutput?
    ) {
        val input = DefaultExtractorInput(reader, position, streamLength)
        third = input
        if (second as Extractor? != null) {
            return
        }
        val extractors = (first as ExtractorsFactory).createExtractors(uri, responseHeaders)
        // With a single candidate no sniffing is done, so a stream that extractor cannot read only
        // fails later, inside the extractor.
        if (extractors.size == 1) {
            second = extractors[0]
        } else {
            // Candidates are sniffed in factory order and the first one that accepts the stream
            // wins, so list order decides between formats that more than one extractor accepts.
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        second = extractor
                        break
                    }
                } catch (e: EOFException) {
                    // The input ended while sniffing; the next extractor is tried.
                } finally {
                    // A rejected sniff may only peek. The read position must still be at position
                    // unless an extractor was accepted. Resetting the peek offset lets the next
                    // candidate see the same bytes from the start.
                    Assertions.checkState(
                        second != null || input.streamPosition == position
                    )
                    input.peekOffset = 0
                }
            }
            // Example: with candidates A, B and C all rejecting, the message reads "None of the
            // available extractors (A, B, C) could read the stream."
            if (second == null) {
                val message = StringBuilder("None of the available extractors (")
                val extractorNames = StringBuilder()
                var i = 0
                while (i < extractors.size) {
                    extractorNames.append(extractors[i].javaClass.simpleName)
                    // A separator goes only between names, so no comma trails the last one.
                    if (i < extractors.size - 1) {
                        extractorNames.append(", ")
                    }
                    i++
                }
                message.append(extractorNames.toString()).append(") could read the stream.")
                throw UnrecognizedFormatException(message.toString())
            }
        }
        (second as Extractor).init(output)
    }

    /**
     * Uses the same selection steps as initExtractor, applied to the MediaExtractor types. It
     * stores its input in third for getPosition and throws UnrecognizedMediaFormatException when
     * no candidate accepts the stream.
     */
    @Throws(IOException::class)
    fun initExtractorFromStream(
        input: DataReader?, uri: Uri?, responseHeaders: Map<*, *>?,
        position: Long, streamLength: Long, output: MediaExtractorOutput?
    ) {
        val extractorInput = DefaultMediaExtractorInput(input, position, streamLength)
        third = extractorInput
        if (second as MediaExtractor? != null) {
            return
        }
        val extractors = (first as MediaExtractorsFactory).createExtractors(uri, responseHeaders)
        if (extractors.size == 1) {
            second = extractors[0]
        } else {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(extractorInput)) {
                        second = extractor
                        break
                    }
                } catch (e: EOFException) {
                    // The input ended while sniffing; the next extractor is tried.
                } finally {
                    com.bumptech.glide.e_2.h(
                        second != null || extractorInput.streamPosition == position
                    )
                    // The peek offset is reset after every candidate, whether it accepted,
                    // rejected or hit end of input, so each sniff starts at the same byte.
                    extractorInput.peekOffset = 0
                }
            }
            if (second == null) {
                val message = StringBuilder("None of the available extractors (")
                val extractorNames = StringBuilder()
                var i = 0
                while (i < extractors.size) {
                    extractorNames.append(extractors[i].javaClass.simpleName)
                    if (i < extractors.size - 1) {
                        extractorNames.append(", ")
                    }
                    i++
                }
                message.append(extractorNames.toString()).append(") could read the stream.")
                throw UnrecognizedMediaFormatException(message.toString())
            }
        }
        (second as MediaExtractor).init(output)
    }

    /**
     * Must not run on the main thread. The insert and the success mark share one transaction. If
     * insert throws, endTransaction still runs from finally, but the transaction was never marked
     * successful.
     */
    fun insertSystemIdInfo(info: SystemIdInfo?) {
        (first as Database).assertNotMainThread()
        (first as Database).beginTransaction()
        try {
            (second as InsertionAdapter).insert(info)
            (first as Database).setTransactionSuccessful()
        } finally {
            (first as Database).endTransaction()
        }
    }

    fun getConstructor(): Constructor<*>? {
        // Kind 11 loads through the media supplier under the same latch rules as
        // loadLegacyConstructor. Every other kind goes to loadLegacyConstructor, which expects an
        // ExtensionConstructorSupplier in first.
        return when (kind) {
            11 -> synchronized(second as AtomicBoolean) {
                if ((second as AtomicBoolean).get()) {
                    third as Constructor<*>?
                } else {
                    try {
                        (first as MediaExtensionConstructorSupplier).loadConstructor()
                    } catch (e: ClassNotFoundException) {
                        (second as AtomicBoolean).set(true)
                        third as Constructor<*>?
                    } catch (e: Exception) {
                        throw RuntimeException("Error instantiating extension", e)
                    }
                }
            }
            else -> loadLegacyConstructor()
        }
    }

    /**
     * Fills the shared Measure in second from the widget's current behaviors and size, calls the
     * measurer, then writes the measured width, height and baseline back into the widget. Returns
     * whether the measurer asked for another solver pass.
     */
    fun measure(strategy: Int, widget: ConstraintWidget, measurer: Measurer): Boolean {
        val request = second as Measure
        val behaviors = widget.listDimensionBehaviors
        request.horizontalBehavior = behaviors[0]
        request.verticalBehavior = behaviors[1]
        request.horizontalDimension = widget.getWidth()
        (second as Measure).verticalDimension = widget.getHeight()
        val current = second as Measure
        // The request object is reused, so the solver-pass flag from the previous call is cleared
        // before measuring.
        current.measuredNeedsSolverPass = false
        current.measureStrategy = strategy
        val horizontalMatch = current.horizontalBehavior == 3
        val verticalMatch = current.verticalBehavior == 3
        val horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val matchDefaults = widget.resolvedMatchConstraintDefault
        // Example: horizontal behavior 3, dimensionRatio 1.5 and resolved default 4 for the
        // horizontal axis, so the measurer is sent horizontal behavior 1 instead of 3. A ratio of
        // 0 or less never changes a behavior.
        if (horizontalUseRatio && matchDefaults[0] == 4) {
            current.horizontalBehavior = 1
        }
        if (verticalUseRatio && matchDefaults[1] == 4) {
            current.verticalBehavior = 1
        }
        measurer.measure(widget, current)
        widget.setWidth((second as Measure).measuredWidth)
        widget.setHeight((second as Measure).measuredHeight)
        val result = second as Measure
        widget.hasBaseline = result.measuredHasBaseline
        widget.baselineDistance = result.measuredBaseline
        widget.hasBaseline = widget.baselineDistance > 0
        // Strategy goes back to 0 once the result is copied out, so the shared request does not
        // keep this call's strategy.
        result.measureStrategy = 0
        return result.measuredNeedsSolverPass
    }

    /**
     * Kind 9. Clears second, then takes a snapshot of the session set in first and empties the set
     * before any callback runs. Each session in the snapshot then gets its error once, with code 1
     * when fromProvision is true and 3 otherwise. Walking the snapshot lets callbacks change the
     * set without disturbing the loop.
     */
    fun notifyProvisionError(error: Exception?, fromProvision: Boolean) {
        second = null
        val sessions = com.google.common.collect.s0_2.l(first as Set<*>)
        (first as MutableSet<*>).clear()
        val iterator = sessions.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as DrmSession
            session.onProvisionError(if (fromProvision) 1 else 3, error)
        }
    }

    /**
     * Runs the runnable stored by the previous call, if any, synchronously on the calling thread.
     * It then replaces it with a new one built from first and the event, and posts that one ahead
     * of every message already queued on the Handler in second.
     */
    fun postLifecycleRunnable(event: androidx.lifecycle.n_2?) {
        (third as androidx.lifecycle.u0_2?)?.run()
        val runnable = androidx.lifecycle.u0_2(first as androidx.lifecycle.x_2, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    fun releaseExtractor() {
        // Kind 10 holds a MediaExtractor and every other kind an Extractor. After release, second
        // is null, so the next initExtractor call picks an extractor again. Clearing third makes
        // getPosition return -1.
        when (kind) {
            10 -> {
                val extractor = second as MediaExtractor?
                if (extractor != null) {
                    extractor.release()
                    second = null
                }
                third = null
            }
            else -> {
                val extractor = second as Extractor?
                if (extractor != null) {
                    extractor.release()
                    second = null
                }
                third = null
            }
        }
    }

    /**
     * Takes the shared statement from third, binds workSpecId as argument 1 (SQL NULL when it is
     * null) and runs it inside a transaction. The finally block ends the transaction and hands the
     * statement back even when the update throws.
     */
    fun removeSystemIdInfo(workSpecId: String?) {
        (first as Database).assertNotMainThread()
        val statement = (third as SharedStatement).acquire()
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        (first as Database).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (first as Database).setTransactionSuccessful()
        } finally {
            (first as Database).endTransaction()
            (third as SharedStatement).release(statement)
        }
    }

    /**
     * Needs an extractor chosen by initExtractor or initExtractorFromStream. With second still
     * null, the cast throws a NullPointerException.
     */
    fun seekExtractor(position: Long, timeUs: Long) {
        when (kind) {
            10 -> (second as MediaExtractor).seek(position, timeUs)
            else -> (second as Extractor).seek(position, timeUs)
        }
    }

    /**
     * Rejects null at once, so buildTransportContext only reports backendName as missing when this
     * setter was never called.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        first = backendName
    }

    /**
     * Rejects null at once. The priority is kept in third, where buildTransportContext checks for
     * it.
     */
    fun setPriority(priority: Priority?) {
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        third = priority
    }

    /**
     * Zeroes the minimum size while the new width and height are set, then puts it back, storing a
     * negative minimum as 0. For example, minWidth -5 comes back as 0 and minWidth 40 as 40.
     * Layout then runs on the container in third, which may differ from the argument, using the
     * given pass.
     */
    fun solveLinearSystem(container: ConstraintWidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val layout = third as ConstraintWidgetContainer
        layout.pass = pass
        layout.layout()
    }

    /** Collects the children whose width or height is a match constraint. */
    fun collectVariableDimensionWidgets(container: ConstraintWidgetContainer) {
        @Suppress("UNCHECKED_CAST")
        val widgets = first as ArrayList<ConstraintWidget>
        // The list in first is reused across calls, so it is cleared before refilling.
        widgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i] as ConstraintWidget
            val behaviors = widget.listDimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                widgets.add(widget)
            }
        }
        // A changed set of variable-size children means the dependency graph has to be rebuilt
        // before it is used again.
        container.dependencyGraph.needBuildGraph = true
    }

    /**
     * Must run before consume. It stores the adjuster that assertInitialized checks, takes a fresh
     * track id, opens a track of type 5 under that id and announces the format that the
     * constructor put in first.
     */
    override fun setUp(timestampAdjuster: TimestampAdjuster?, output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        second = timestampAdjuster
        idGenerator.generateNewId()
        val trackOutput = output.track(idGenerator.getTrackId(), 5)
        third = trackOutput
        trackOutput.format(first as Format)
    }

    /**
     * Same as setUp for the media types. It must run before consumeMedia.
     */
    override fun setUpMedia(
        timestampAdjuster: MediaTimestampAdjuster?,
        output: MediaExtractorOutput,
        idGenerator: TrackIdGenerator
    ) {
        second = timestampAdjuster
        idGenerator.generateNewId()
        val trackOutput = output.track(idGenerator.getTrackId(), 5)
        third = trackOutput
        trackOutput.format(first as TrackFormat)
    }

    override fun consumeMedia(data: MediaParsableByteArray) {
        assertInitialized()
        val adjuster = second as MediaTimestampAdjuster
        // Both adjuster fields are read under the adjuster's lock so they belong to the same
        // state. Example: last unadjusted 1_000_000 and offset 500 give a sample time of
        // 1_000_500. With no timestamp seen yet, the first-sample timestamp is used.
        val sampleTimeUs = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != TIME_UNSET) {
                lastUnadjusted + adjuster.offsetUs
            } else {
                adjuster.getFirstSampleTimestampUs()
            }
        }
        val offsetUs = (second as MediaTimestampAdjuster).getTimestampOffsetUs()
        // If either the sample time or the offset is unset, the payload is dropped and nothing
        // reaches the track.
        if (sampleTimeUs != TIME_UNSET && offsetUs != TIME_UNSET) {
            val format = first as TrackFormat
            // The format is sent again only when the offset changes, so steady offsets add no
            // extra format events.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = TrackFormatBuilder(format)
                builder.subsampleOffsetUs = offsetUs
                val updated = TrackFormat(builder)
                first = updated
                (third as MediaTrackOutput).format(updated)
            }
            // The bytes from offset to limit become one sample with flag 1, full size, no offset
            // and no extra data.
            val size = data.limit - data.offset
            (third as MediaTrackOutput).sampleData(size, data)
            (third as MediaTrackOutput).sampleMetadata(sampleTimeUs, 1, size, 0, null)
        }
    }

    /**
     * Same steps as consumeMedia, for ParsableByteArray, TimestampAdjuster, Format and
     * TrackOutput. It needs setUp first.
     */
    override fun consume(data: ParsableByteArray) {
        assertInitialized()
        val adjuster = second as TimestampAdjuster
        val sampleTimeUs = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != TIME_UNSET) {
                lastUnadjusted + adjuster.offsetUs
            } else {
                adjuster.getFirstSampleTimestampUs()
            }
        }
        val offsetUs = (second as TimestampAdjuster).getTimestampOffsetUs()
        if (sampleTimeUs != TIME_UNSET && offsetUs != TIME_UNSET) {
            val format = first as Format
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = FormatBuilder(format)
                builder.subsampleOffsetUs = offsetUs
                val updated = Format(builder)
                first = updated
                (third as TrackOutput).format(updated)
            }
            val size = data.limit - data.offset
            (third as TrackOutput).sampleData(size, data)
            (third as TrackOutput).sampleMetadata(sampleTimeUs, 1, size, 0, null)
        }
    }

    /**
     * Marks a Poolable as released, resets the object through the Resetter in second, then returns
     * whatever the inner pool in third reports for taking it back.
     */
    override fun release(pooled: Any?): Boolean {
        if (pooled is Poolable) {
            pooled.getStateVerifier().released = true
        }
        (second as Resetter).reset(pooled)
        return (third as Pool).release(pooled)
    }

    /**
     * Reuses an object from the inner pool when it has one. Otherwise the factory in first creates
     * one, logged only when verbose logging is on for the FactoryPools tag. Poolable objects are
     * marked not released before they are handed out.
     */
    override fun acquire(): Any? {
        var pooled = (third as Pool).acquire()
        if (pooled == null) {
            pooled = (first as ObjectFactory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + pooled!!.javaClass)
            }
        }
        if (pooled is Poolable) {
            pooled.getStateVerifier().released = false
        }
        return pooled
    }

    /**
     * Always null. For this role the content URI is read from first, the description from second
     * and the link URI from third.
     */
    override fun getInputContentInfo(): Any? {
        return null
    }

    override fun getDescription(): ClipDescription? {
        return second as ClipDescription?
    }

    override fun getContentUri(): Uri? {
        return first as Uri?
    }

    override fun requestPermission() {}

    override fun getLinkUri(): Uri? {
        return third as Uri?
    }

    /**
     * A BitmapDrawable has its bitmap wrapped together with the pool in first and passed to the
     * transcoder in second. An AnimatedGifDrawable passes the original resource to the transcoder
     * in third. Any other drawable gives null.
     */
    override fun transcode(resource: Resource, options: LoadOptions): Resource? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            return (second as ResourceTranscoder).transcode(
                BitmapHolder.obtain(drawable.bitmap, first as BitmapPool),
                options
            )
        }
        if (drawable is AnimatedGifDrawable) {
            return (third as ResourceTranscoder).transcode(resource, options)
        }
        return null
    }

    fun assertInitialized() {
        // Kind 12 checks the media adjuster and every other kind the legacy one. Either way the
        // check fails when setUp or setUpMedia has not stored an adjuster in second.
        when (kind) {
            12 -> com.bumptech.glide.e_2.i(second as MediaTimestampAdjuster?)
            else -> Assertions.checkStateNotNull(second as TimestampAdjuster?)
        }
    }

    /**
     * Gathers the names of all missing required properties before failing, so one exception
     * reports every gap. Example: neither setter called gives "Missing required properties:
     * backendName priority". The bytes in second are optional and may be null.
     */
    fun buildTransportContext(): TransportContext {
        var missing: String
        if (first as String? == null) {
            missing = " backendName"
        } else {
            missing = ""
        }
        if (third as Priority? == null) {
            missing = missing + " priority"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return TransportContext(first as String, second as ByteArray?, third as Priority)
    }

    /**
     * Checks delta, maxAllowedDelay and flags in first, second and third. Example: only delta
     * missing gives "Missing required properties: delta".
     */
    fun buildConfigValue(): ConfigValue {
        var missing: String
        if (first as Long? == null) {
            missing = " delta"
        } else {
            missing = ""
        }
        if (second as Long? == null) {
            missing = missing + " maxAllowedDelay"
        }
        if (third as Set<*>? == null) {
            missing = com.mbridge.msdk.click.j_2.i(missing, " flags")
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return ConfigValue(first as Long, second as Long, third as Set<*>)
    }

    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        // Kind 19 rewinds the buffer in first before decoding. Kind 20 resets the buffered stream
        // kept in first so decoding starts from the marked position. Every other kind decodes from
        // the file descriptor obtained through the object in third.
        return when (kind) {
            19 -> {
                val buffer = ByteBufferUtil.rewind(first as ByteBuffer)
                BitmapFactory.decodeStream(ByteBufferStream(buffer), null, options)
            }
            20 -> {
                val stream = (first as com.bumptech.glide.load.data.n_2).b as RecyclableBufferedInputStream
                stream.reset()
                BitmapFactory.decodeStream(stream, null, options)
            }
            else -> BitmapFactory.decodeFileDescriptor(
                (third as com.bumptech.glide.load.data.n_2).c().fileDescriptor,
                null, options
            )
        }
    }

    /**
     * Ends the animator in first right away, which jumps it to its end state. The message is
     * logged only when FragmentManager verbose logging is on.
     */
    override fun onCancel() {
        (first as Animator).end()
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v(
                "FragmentManager",
                "Animator from operation " + (second as androidx.fragment.app.y1_2?) + " has been canceled."
            )
        }
    }

    /** Disables seeking on MP3 streams by flagging the MP3 extractor in use. */
    fun markAsCancelled() {
        when (kind) {
            10 -> {
                val extractor = second as MediaExtractor?
                if (extractor != null) {
                    // In the media family the chosen extractor can wrap another one, so the
                    // wrapped implementation is checked for MP3. In the legacy family the
                    // extractor itself is checked.
                    val underlying = extractor.getUnderlyingImplementation()
                    if (underlying is Mp3Extractor) {
                        underlying.disableSeeking = true
                    }
                }
            }
            else -> {
                val extractor = second as Extractor?
                if (extractor is ExoMp3Extractor) {
                    extractor.disableSeeking = true
                }
            }
        }
    }

    /**
     * Kind 17. Runnables go through the SerialExecutor built in the constructor around the given
     * service.
     */
    fun execute(runnable: Runnable) {
        (first as SerialExecutor).execute(runnable)
    }

    /**
     * Local and anonymous classes have no canonical name and are rejected. Example: class a.b.Foo
     * is stored under "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo".
     */
    fun <T : androidx.lifecycle.v0_2> get(modelClass: Class<T>): T {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return getByKey(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
    }

    /**
     * A cached value of the requested class is returned as is. It is passed to the factory first
     * when that factory is an a1_2. A missing value, or one of another class, is replaced by a new
     * one from the factory.
     */
    fun <T : androidx.lifecycle.v0_2> getByKey(modelClass: Class<T>, key: String): T {
        val store = first as androidx.lifecycle.b1_2
        val viewModel = store.a.get(key)
        if (modelClass.isInstance(viewModel)) {
            val factory = second as androidx.lifecycle.y0_2?
            val requeryFactory = if (factory is androidx.lifecycle.a1_2) factory else null
            if (requeryFactory != null) {
                requeryFactory.c(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
        // The default extras are copied before the key is added, so the extras held in third stay
        // unchanged.
        val extras = MutableExtras(third as Extras)
        extras.set(ProviderKeys.viewModelKey, key)
        // Factories that lack the two-argument create method throw AbstractMethodError, and the
        // one-argument create is used instead.
        val created: T = try {
            (second as androidx.lifecycle.y0_2).b(modelClass, extras)
        } catch (e: AbstractMethodError) {
            (second as androidx.lifecycle.y0_2).a(modelClass)
        }
        // An older value under the same key, such as one of a different class, is displaced and
        // gets its b() called.
        val previous = (first as androidx.lifecycle.b1_2).a.put(key, created)
        previous?.b()
        return created
    }

    fun getPosition(): Long {
        // Gives -1 before an extractor input exists or after releaseExtractor cleared third.
        return when (kind) {
            10 -> (third as MediaExtractorInput?)?.getPosition() ?: -1L
            else -> (third as ExtractorInput?)?.getPosition() ?: -1L
        }
    }

    override fun toString(): String {
        // For kind 2, prints the nine goal strength entries of the variable in first, then the
        // variable. Other kinds use the default Object text.
        return when (kind) {
            2 -> {
                val variable = first as SolverVariable?
                var text = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        text = com.mbridge.msdk.click.j_2.m(text)
                            .append((first as SolverVariable).goalStrengthVector[i]).append(" ").toString()
                    }
                }
                com.mbridge.msdk.click.j_2.n(text, "] ").append(first as SolverVariable?).toString()
            }
            else -> super.toString()
        }
    }

    @Throws(IOException::class)
    fun getImageType(): ImageType {
        when (kind) {
            // Kind 19 detects from a rewound view of the buffer. Kind 20 resets the buffered
            // stream before handing it to the parsers.
            19 -> return Utils.getBufferImageType(second as List<*>, ByteBufferUtil.rewind(first as ByteBuffer))
            20 -> {
                val parsers = third as List<*>
                val stream = (first as com.bumptech.glide.load.data.n_2).b as RecyclableBufferedInputStream
                stream.reset()
                return Utils.getStreamImageType(second as ArrayPool, stream, parsers)
            }
            else -> {
                // File-descriptor kinds give each parser its own new buffered stream over the
                // descriptor, in list order. The first type other than UNKNOWN is returned, and an
                // empty list or all parsers failing gives UNKNOWN.
                val parsers = second as List<*>
                val rewinder = third as com.bumptech.glide.load.data.n_2
                val arrayPool = first as ArrayPool
                val size = parsers.size
                var i = 0
                while (true) {
                    if (i >= size) {
                        return ImageType.UNKNOWN
                    }
                    val parser = parsers[i] as HeaderParser
                    var stream: RecyclableBufferedInputStream? = null
                    val type = try {
                        stream = RecyclableBufferedInputStream(
                            FileInputStream(rewinder.c().fileDescriptor),
                            arrayPool
                        )
                        parser.getType(stream)
                    } catch (e: Throwable) {
                        // The stream is released and the descriptor object asked again after every
                        // attempt, even when a parser throws, before the error propagates.
                        stream?.release()
                        rewinder.c()
                        throw e
                    }
                    stream?.release()
                    rewinder.c()
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                    i++
                }
            }
        }
    }

    /**
     * Returns null when the provider is disabled or any exception occurs, such as a missing
     * location permission. A null provider also lands here, because the !! throws a
     * NullPointerException that the catch swallows.
     */
    fun getLastKnownLocation(provider: String?): Location? {
        try {
            if ((second as LocationManager).isProviderEnabled(provider!!)) {
                return (second as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    fun getExecutor(): Executor {
        // Kind 13 keeps its executor in first. Every other kind reads third, which for kind 17 is
        // the CallbackExecutor.
        return when (kind) {
            13 -> first as Executor
            else -> third as Executor
        }
    }

    /**
     * After at least 1024 output bytes, the playout duration is scaled by the input bytes actually
     * consumed over the output bytes produced. Consumed input is the input bytes minus pending
     * frames times channels times 2. Example: playout 1_000_000, consumed input 20_000, output
     * 10_000, equal sample rates give 2_000_000. Below the threshold, the playout duration is
     * simply multiplied by the speed.
     */
    fun getMediaDuration(playoutDuration: Long): Long {
        return when (kind) {
            8 -> {
                val processor = third as SonicAudioProcessor
                if (processor.outputBytes >= 1024L) {
                    val inputBytes = processor.inputBytes
                    val sonic = processor.sonic
                    val processedInputBytes = inputBytes - sonic.pendingFrameCount * sonic.channelCount * 2
                    val outputSampleRate = processor.outputFormat.sampleRate
                    val inputSampleRate = processor.inputFormat.sampleRate
                    if (outputSampleRate == inputSampleRate) {
                        MediaUtil.scaleLargeTimestamp(playoutDuration, processedInputBytes, processor.outputBytes)
                    } else {
                        // When the rates differ, the rate ratio goes into the scaling fraction,
                        // giving playout times consumed input times output rate over input rate
                        // times output bytes.
                        MediaUtil.scaleLargeTimestamp(
                            playoutDuration,
                            processedInputBytes * outputSampleRate,
                            inputSampleRate * processor.outputBytes
                        )
                    }
                } else {
                    (processor.speed.toDouble() * playoutDuration).toLong()
                }
            }
            else -> {
                // Same calculation as kind 8, for the Exo sonic processor and ExoUtil scaling.
                val processor = third as ExoSonicAudioProcessor
                if (processor.outputBytes >= 1024L) {
                    val inputBytes = processor.inputBytes
                    val sonic = processor.sonic
                    val processedInputBytes = inputBytes - sonic.pendingFrameCount * sonic.channelCount * 2
                    val outputSampleRate = processor.outputFormat.sampleRate
                    val inputSampleRate = processor.inputFormat.sampleRate
                    if (outputSampleRate == inputSampleRate) {
                        ExoUtil.scaleLargeTimestamp(playoutDuration, processedInputBytes, processor.outputBytes)
                    } else {
                        ExoUtil.scaleLargeTimestamp(
                            playoutDuration,
                            processedInputBytes * outputSampleRate,
                            inputSampleRate * processor.outputBytes
                        )
                    }
                } else {
                    (processor.speed.toDouble() * playoutDuration).toLong()
                }
            }
        }
    }

    /**
     * Binds workSpecId as the single argument (SQL NULL when null) and reads only the first row.
     * Returns null when no row matches. The cursor is closed and the query released in finally,
     * even when a column lookup throws.
     */
    fun getSystemIdInfo(workSpecId: String?): SystemIdInfo? {
        val query = Query.acquire(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        (first as Database).assertNotMainThread()
        val cursor = DbUtil.query(first as Database, query)
        val info = try {
            val idColumn = Utils.getColumnIndexOrThrow(cursor, "work_spec_id")
            val systemIdColumn = Utils.getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val id = cursor.getString(idColumn)
                val systemId = cursor.getInt(systemIdColumn)
                SystemIdInfo(id, systemId)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return info
    }

    /**
     * The base version ignores frameInfo and returns the fixed value in third. Subclasses can
     * override it to compute a value from the frame data.
     */
    open fun getValue(frameInfo: FrameInfo): Any? {
        return third
    }

    /**
     * Kind 7, built through the two-argument constructor, so the default extras are empty.
     */
    constructor(store: androidx.lifecycle.b1_2, factory: androidx.fragment.app.f1_2, flags: Int) : this(store, factory) {
        kind = 7
    }

    /**
     * Kind 7 ViewModel lookup: store in first, factory in second and default extras in third, as
     * getByKey uses them.
     */
    constructor(store: androidx.lifecycle.b1_2?, factory: androidx.lifecycle.y0_2?, defaultExtras: Extras?) {
        kind = 7
        first = store
        second = factory
        third = defaultExtras
    }

    /**
     * The owner's own default creation extras are used only when it also implements j_2. Otherwise
     * the extras are empty.
     */
    constructor(owner: androidx.lifecycle.c1_2, factory: androidx.lifecycle.y0_2) : this(
        owner.viewModelStore,
        factory,
        if (owner is androidx.lifecycle.j_2) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
    ) {
        kind = 7
    }

    /**
     * Only kind and first are set, and second and third stay null.
     */
    constructor(firstValue: Any?, kind: Int) {
        this.kind = kind
        first = firstValue
    }

    /**
     * Arguments come in the order third, first, second, unlike the five-argument constructor, so
     * callers must match this order.
     */
    constructor(thirdValue: Any?, firstValue: Any?, secondValue: Any?, kind: Int) {
        this.kind = kind
        third = thirdValue
        first = firstValue
        second = secondValue
    }

    /**
     * Arguments map to first, second and third in the order given.
     */
    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, kind: Int, flags: Int) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
    }

    /**
     * Kind 16: the database in first, an insertion adapter in second for insertSystemIdInfo and a
     * shared delete statement in third for removeSystemIdInfo, both tied to this instance and the
     * database.
     */
    constructor(database: Database?) {
        kind = 16
        first = database
        second = InsertAdapter(this, database, 2)
        third = DeleteStatement(this, database, 0)
    }

    /**
     * Kind 17: a main-thread Handler in second, a callback executor in third returned by
     * getExecutor, and a SerialExecutor in first wrapping the service for execute.
     */
    constructor(service: ExecutorService?) {
        kind = 17
        second = Handler(Looper.getMainLooper())
        third = CallbackExecutor(this, 1)
        first = SerialExecutor(service)
    }

    /**
     * Kind 18: a fresh FrameInfo for getFrameValue, and the value in third that the base getValue
     * returns.
     */
    constructor(value: AnimatedValue?) {
        kind = 18
        first = FrameInfo()
        third = value
    }

    /**
     * Kind 2. The rows go into third and second, and first is left null.
     */
    constructor(row: GoalRow?, otherRow: GoalRow?) {
        kind = 2
        third = row
        second = otherRow
    }

    /**
     * Kind 28 builds a legacy Format, and any other kind builds a TrackFormat, each with only the
     * sample MIME type set. setUp or setUpMedia later announces it, and consume replaces it when
     * the offset changes.
     */
    constructor(mimeType: String?, kind: Int) {
        this.kind = kind
        if (kind != 28) {
            val builder = TrackFormatBuilder()
            builder.sampleMimeType = mimeType
            first = TrackFormat(builder)
        } else {
            val builder = FormatBuilder()
            builder.sampleMimeType = mimeType
            first = Format(builder)
        }
    }

    constructor(store: androidx.lifecycle.b1_2, factory: androidx.fragment.app.f1_2) : this(
        store,
        factory,
        EmptyExtras.INSTANCE
    ) {
        kind = 7
    }

    /**
     * Kind 1: a fresh TwilightState in third, and the location manager in second that
     * getLastKnownLocation queries.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 1
        third = TwilightState()
        first = context
        second = locationManager
    }

    /**
     * Kind 3: a reusable widget list and Measure request for collectVariableDimensionWidgets and
     * measure, plus the container that solveLinearSystem lays out.
     */
    constructor(container: ConstraintWidgetContainer?) {
        kind = 3
        first = ArrayList<ConstraintWidget>()
        second = Measure()
        third = container
    }

    constructor(processors: Array<ExoAudioProcessor>) : this(
        processors,
        ExoSilenceSkippingAudioProcessor(),
        ExoSonicAudioProcessor()
    ) {
        kind = 26
    }

    /**
     * Kind 26. The chain puts the given processors first, then silence skipping, then sonic.
     * Example: three processors give an array of five, with silence skipping at index 3 and sonic
     * at index 4. Sonic is also kept in third for getMediaDuration.
     */
    constructor(
        processors: Array<ExoAudioProcessor>,
        silenceSkipping: ExoSilenceSkippingAudioProcessor,
        sonic: ExoSonicAudioProcessor
    ) {
        kind = 26
        val chain = arrayOfNulls<ExoAudioProcessor>(processors.size + 2)
        first = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        second = silenceSkipping
        third = sonic
        chain[processors.size] = silenceSkipping
        chain[processors.size + 1] = sonic
    }

    constructor(processors: Array<AudioProcessor>) : this(
        processors,
        SilenceSkippingAudioProcessor(),
        SonicAudioProcessor()
    ) {
        kind = 8
    }

    /**
     * Kind 8: the same chain layout as kind 26, using the non-Exo processor types.
     */
    constructor(
        processors: Array<AudioProcessor>,
        silenceSkipping: SilenceSkippingAudioProcessor,
        sonic: SonicAudioProcessor
    ) {
        kind = 8
        val chain = arrayOfNulls<AudioProcessor>(processors.size + 2)
        first = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        second = silenceSkipping
        third = sonic
        chain[processors.size] = silenceSkipping
        chain[processors.size + 1] = sonic
    }

    /**
     * Kind 20. The pool and parser list are checked before they are stored, and the stream is
     * wrapped together with the pool for rewinding by decodeBitmap and getImageType.
     */
    constructor(arrayPool: ArrayPool?, stream: PassthroughInputStream?, parsers: List<*>?) {
        kind = 20
        Utils.checkNotNull(arrayPool)
        second = arrayPool
        Utils.checkNotNull(parsers)
        third = parsers
        first = com.bumptech.glide.load.data.n_2(stream, arrayPool)
    }

    /**
     * Kind 18 gets a fresh FrameInfo. Kinds 24 and 25 leave every slot null. All other kinds get
     * immutable empty lists in first and second.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 18) {
            if (kind != 24 && kind != 25) {
                first = Collections.emptyList<Any>()
                second = Collections.emptyList<Any>()
            }
        } else {
            first = FrameInfo()
            third = null
        }
    }

    /**
     * Kind 21 puts the pool in first, the parsers in second and a descriptor wrapper in third,
     * matching the file-descriptor branches of decodeBitmap and getImageType.
     */
    constructor(descriptor: ParcelFileDescriptor?, parsers: List<*>?, arrayPool: ArrayPool?) {
        kind = 21
        Utils.checkNotNull(arrayPool)
        first = arrayPool
        Utils.checkNotNull(parsers)
        second = parsers
        third = com.bumptech.glide.load.data.n_2(descriptor)
    }

    /**
     * Kind 27: the latch starts false, so the first getConstructor call tries the supplier.
     */
    constructor(supplier: ExtensionConstructorSupplier?) {
        kind = 27
        first = supplier
        second = AtomicBoolean(false)
    }

    /**
     * Kind 11: the latch starts false, so getConstructor takes its media branch and tries this
     * supplier.
     */
    constructor(supplier: MediaExtensionConstructorSupplier?) {
        kind = 11
        first = supplier
        second = AtomicBoolean(false)
    }

    /**
     * Kind 9: an empty mutable set in first collects the sessions that notifyProvisionError later
     * snapshots and clears.
     */
    constructor(manager: DrmSessionManager?) {
        kind = 9
        third = manager
        first = HashSet<Any?>()
    }

    companion object {
        @JvmField
        var instance: DispatchHolder? = null

        /** Marks a timestamp that has not been set. */
        private const val TIME_UNSET = -9223372036854775807L
    }
}
