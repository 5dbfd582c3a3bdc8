/*
 * Implements several unrelated interfaces in one class, with kind choosing the role and target
 * holding the object that role works on. Constructors set kind and, for most roles, target. Most
 * methods cast target to the type their role expects, so calling a method that does not fit how
 * the instance was built throws ClassCastException. Its roles forward item and fragment calls,
 * build EnumMaps and log ad events. Others rebalance rope byte strings, write JSON, read ID3 tags,
 * set up swipe dismissal, cache loaded ads and format header pairs.
 */
package multitype.delegate

import accessibility.ViewCommand
import adcache.AdCache
import adload.AdLoadCallback
import adload.AdRequest
import admodel.LoadedAd
import adresult.AdResult
import analytics.EventConnectorImpl
import android.os.Bundle
import android.support.v4.media.d_2
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.g_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.q_2
import construct.ObjectFactory
import db.MyVideoDao
import encoding.JsonEncoderConfig
import encoding.JsonEncoderContext
import events.EventLogger
import holder.LoadContext
import http.HeadersBuilder
import id3.Id3TagDecoder
import itemmodel.Item
import items.ItemDelegate
import listeners.ItemListener
import listeners.ListenerOwner
import metadata.TagMetadata
import parse.ParsableBuffer
import predicate.FramePredicate
import rope.ByteString
import rope.RopeByteString
import util.ItemData
import java.io.EOFException
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Arrays
import java.util.EnumMap
import java.util.Stack

class MultiTypeDelegate : ViewCommand, ItemDelegate, ObjectFactory, EventLogger, AdLoadCallback {
    /**
     * Only onAdLoaded and toString branch on this value.
     */
    var kind: Int

    /**
     * The object the current role works on; its expected type depends on which constructor ran.
     */
    var target: Any? = null

    constructor(o: Any?, i: Int) {
        kind = i
        target = o
    }

    constructor(c: MyVideoDao) {
        kind = 14
        target = c
    }

    /**
     * Kinds 9 and 10 leave target null, 19 gets an empty stack for pushRope, and every other value
     * gets the 10-byte buffer that readId3Tags reads headers into.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            9 -> {}

            10 -> target = null

            // Stack used to rebalance rope byte strings
            19 -> target = Stack<ByteString>()

            // 10-byte buffer for reading ID3 headers
            else -> target = ParsableBuffer(10)
        }
    }

    constructor(p: HeadersBuilder, i: Int) : this(p) {
        kind = 18
    }

    /**
     * Copies the names and values into an array that toString reads as alternating name and value
     * entries.
     */
    constructor(p: HeadersBuilder) {
        kind = 18
        val strings = p.namesAndValues
        target = strings.toTypedArray()
    }

    constructor(z: ListenerOwner) : this(z, 8) {
        kind = 8
    }

    constructor(source: com.mbridge.msdk.click.j_2) : this(9) {
        kind = 9
    }

    /**
     * Starts with the empty stack that pushRope fills.
     */
    constructor(s: BalancerOwner) : this(19) {
        kind = 19
    }

    /**
     * Both clamps keep the result between 0 and 1 and leave their constants unchanged, so f
     * becomes 0.1 and g becomes 0.6; d gets the start-to-end direction that setupSwipe reads.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        kind = 3
        val clampedAlpha = 1.0f.coerceAtMost(0.0f.coerceAtLeast(0.1f))
        val clampedStart = 1.0f.coerceAtMost(0.0f.coerceAtLeast(0.6f))
        behavior.f = clampedAlpha
        behavior.g = clampedStart
        behavior.d = SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END
    }

    /**
     * Each item and fragment call fetches c() from target again and forwards to whatever it
     * returns.
     */
    override fun getItem(position: Int): Item {
        val adapter = target as d_2
        val scheduler = adapter.c()
        return scheduler.getItem(position)
    }

    override fun addListener(listener: ItemListener) {
        val adapter = target as d_2
        val scheduler = adapter.c()
        scheduler.addListener(listener)
    }

    override fun insertItem(position: Int, item: ItemData) {
        val adapter = target as d_2
        val scheduler = adapter.c()
        scheduler.insertItem(position, item)
    }

    override fun addFragment(fragment: g_2) {
        val adapter = target as d_2
        val scheduler = adapter.c()
        scheduler.addFragment(fragment)
    }

    override fun setItem(position: Int, item: ItemData) {
        val adapter = target as d_2
        val scheduler = adapter.c()
        scheduler.setItem(position, item)
    }

    override fun removeFragment(fragment: g_2) {
        val adapter = target as d_2
        val scheduler = adapter.c()
        scheduler.removeFragment(fragment)
    }

    /**
     * target must be a ParameterizedType whose first type argument is a Class; anything else
     * throws q_2 with target in the message.
     */
    override fun createEnumMap(): Any? {
        return if ((target as Type) !is ParameterizedType) {
            throw q_2("Invalid EnumMap type: $target")
        } else {
            val type: Type = (target as ParameterizedType).actualTypeArguments[0]
            if (type !is Class<*>) {
                throw q_2("Invalid EnumMap type: $target")
            } else {
                // The key type is only known at runtime; the type argument is erased.
                @Suppress("UNCHECKED_CAST")
                EnumMap<Thread.State, Any?>(type as Class<Thread.State>)
            }
        }
    }

    /**
     * Forwards the bundle together with the fixed strings clx and _ae.
     */
    override fun logAdEvent(bundle: Bundle) {
        (target as EventConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Keeps the stack ordered by depth bin, with larger pieces nearer the bottom. An unbalanced
     * rope is split, and its left side is pushed before its right, so pieces arrive in byte order.
     * Each merge keeps the earlier piece on the left.
     */
    fun pushRope(byteString: ByteString) {
        if (byteString.isBalanced()) {
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteString>
            val byteStringLength = byteString.size()
            val minLengthByDepth = RopeByteString.minLengthByDepth
            // An exact match gives the bin index; otherwise binarySearch returns minus the
            // insertion point minus one, and the next line recovers the bin below. A size between
            // the bounds at i and i+1 therefore gives bin i.
            var depthBin = Arrays.binarySearch(minLengthByDepth, byteStringLength)
            if (depthBin < 0) {
                depthBin = -(depthBin + 1) - 1
            }
            val binEnd = minLengthByDepth[depthBin + 1]
            // Merge with the smaller pieces on top of the stack until the depth order holds again.
            if (!stack.isEmpty() && stack.peek().size() < binEnd) {
                val binStart = minLengthByDepth[depthBin]
                var nextLeftBoundByteString: ByteString = stack.pop()
                // Pieces smaller than the bin start are folded together first, with each popped
                // piece becoming the left side.
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    nextLeftBoundByteString = RopeByteString(stack.pop(), nextLeftBoundByteString)
                }
                var concatenatedString = RopeByteString(nextLeftBoundByteString, byteString)
                // The merged rope keeps absorbing the top of the stack while that top is smaller
                // than the end of the merged rope's own bin.
                while (!stack.isEmpty()) {
                    var minIndex = Arrays.binarySearch(minLengthByDepth, concatenatedString.totalLength)
                    if (minIndex < 0) {
                        minIndex = -(minIndex + 1) - 1
                    }
                    val nextBinEnd = minLengthByDepth[minIndex + 1]
                    if (stack.peek().size() >= nextBinEnd) {
                        break
                    }
                    concatenatedString = RopeByteString(stack.pop(), concatenatedString)
                }
                stack.push(concatenatedString)
                return
            }
            // The stack is empty or its top is already at least binEnd, so the piece goes on
            // without merging.
            stack.push(byteString)
        } else {
            // An unbalanced piece must be a RopeByteString; any other type fails here with
            // IllegalArgumentException.
            require(byteString is RopeByteString) { "Has a new type of ByteString been created? Found ${byteString.javaClass}" }
            pushRope((byteString as RopeByteString).left)
            pushRope((byteString as RopeByteString).right)
        }
    }

    /**
     * An IOException stops writing, and whatever text was written so far is returned rather than
     * the exception.
     */
    fun toJsonString(value: Any?): String {
        val writer = StringWriter()
        try {
            writeJson(value, writer)
        } catch (e: IOException) {
            // Ignored; whatever was written so far is returned.
        }
        return writer.toString()
    }

    @Throws(IOException::class)
    fun writeJson(value: Any?, writer: Writer) {
        // target must be the encoder config; a new context is built on each call, so separate
        // calls share no nesting state.
        val config = target as JsonEncoderConfig
        val encoderContext = JsonEncoderContext(
            writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
        )
        encoderContext.add(value)
        // Open nesting is closed before the flush so the output is finished when it reaches the
        // writer.
        encoderContext.finishNesting()
        encoderContext.jsonWriter.flush()
    }

    @Throws(IOException::class)
    fun readId3Tags(input: PeekableInput, framePredicate: FramePredicate): TagMetadata? {
        var metadata: TagMetadata? = null
        var totalSize = 0
        while (true) {
            try {
                input.peekFully(
                    (target as ParsableBuffer).data,
                    0,
                    10
                )
            } catch (e: EOFException) {
                break
            }
            (target as ParsableBuffer).setPosition(0)
            // "ID3" tag marker
            if ((target as ParsableBuffer).readUnsignedInt24() != 0x494433) {
                break
            }
            (target as ParsableBuffer).skipBytes(3)
            // The size in the header leaves out the 10 header bytes, so framesize adds them back;
            // for example, a framelen of 100 gives 110.
            val framelen = (target as ParsableBuffer).readSynchSafeInt()
            val framesize = 10 + framelen
            if (metadata == null) {
                val id3Data = ByteArray(framesize)
                // The decoder gets the whole tag with its header, so the peeked header is copied
                // in front of the body.
                System.arraycopy((target as ParsableBuffer).data, 0, id3Data, 0, 10)
                input.peekFully(id3Data, 10, framelen)
                metadata = Id3TagDecoder(framePredicate).decode(framesize, id3Data)
            } else {
                // Later tags are skipped; only their lengths are counted.
                input.advancePeekPosition(framelen)
            }
            totalSize += framesize
        }
        // Rewinds peeking and moves past every tag found; when there are no tags, totalSize is 0
        // and the peek position stays at the start.
        input.resetPeekPosition()
        input.advancePeekPosition(totalSize)
        return metadata
    }

    /**
     * When v(view) is false, the view is left alone and false is returned; otherwise the view
     * moves a full width sideways and is hidden.
     */
    override fun setupSwipe(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.v(view)) {
            val isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
            val swipeDirection = behavior.d
            // Dismiss towards the left when the swipe direction points there for this layout direction.
            val directionDismiss = ((isRtl && swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
                    || (!isRtl && swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START))
            // A negative offset moves the view left; for example, a 300-pixel view in a
            // left-to-right layout with the end-to-start direction shifts by -300.
            val targetTransX = if (directionDismiss) -view.width else view.width
            ViewCompat.offsetLeftAndRight(view, targetTransX)
            view.alpha = 0f
            return true
        }
        return false
    }

    /**
     * Stores the loaded ad in the cache under the request's key; kind 15 casts it to LoadedAd and
     * any other kind to AdResult, so kind must match the ad's class.
     */
    override fun onAdLoaded() {
        when (kind) {
            15 -> {
                val context = target as LoadContext
                (context.cache as AdCache).ads.put((context.request as AdRequest).key, context.ad as LoadedAd)
            }

            else -> {
                val context = target as LoadContext
                (context.cache as AdCache).ads.put((context.request as AdRequest).key, context.ad as AdResult)
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val namesAndValues = target as Array<String?>
                val builder = StringBuilder()
                // pairCount rounds down, so an odd trailing name is dropped; for example, [a, 1,
                // b, 2] gives the lines a: 1 and b: 2.
                val pairCount = namesAndValues.size / 2
                for (index in 0 until pairCount) {
                    val nameIndex = index * 2
                    // A null entry is appended as the text null.
                    builder.append(namesAndValues.getOrNull(nameIndex))
                    builder.append(": ")
                    builder.append(namesAndValues.getOrNull(nameIndex + 1))
                    builder.append("\n")
                }
                return builder.toString()
            }

            else -> return super.toString()
        }
    }
}
