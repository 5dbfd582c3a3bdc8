/*
 * A single class keeps two untyped slots, first and second, plus a flag, and each constructor
 * fixes a mode code that decides what they hold. The modes are: a request tracker (2), network or
 * connectivity receivers (1, 3), a stream provider that runs its task once (6), a rollout index
 * list (4), an object-factory chooser (5), a slot matcher (8), a lock holder (7) and an
 * application-wide monitor singleton (0). Every method casts the slots to the types its own mode
 * stored, so calling it on an instance of another mode throws at the cast.
 */
package com.bumptech.glide.manager

import a0.StringHelper
import an.ChangeListener
import android.content.Context
import android.os.Build
import android.os.Handler
import b2.NetworkMonitor
import config.AdConfig
import com.google.android.material.datepicker.i_2
import d6.Wrapper
import d7.Matcher
import multitype.delegate.MultiTypeDelegate
import ef.FailedFactory
import ef.ObjectFactory
import ef.ThrowingFactory
import rollout.RolloutData
import rollout.RolloutListener
import rollout.RolloutWriter
import hf.ConstructorUtils
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashSet
import java.util.Objects
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.ScheduledFuture
import jf.TypeToken
import app.videocall.setup.MatchHandler
import kl.ObjectElement
import kl.Source
import app.timestamp.ChatCompanion
import p6.Request
import t6.Snapshot
import w1.NetworkCallback
import w1.NetworkReceiver
import wc.CollectionFactory
import xb.UnsafeFactory
import xj.Checks
import xj.StreamProvider
import xj.StreamQueue
import y8.ConnectivityCallback
import y8.ConnectivityReceiver
import yb.Pipeline
import zm.Slot

// Shared holder whose fields are interpreted according to `mode`, chosen by the constructor.
class t_2 : RolloutListener, StreamProvider, ChangeListener {

    companion object {
        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check under the class monitor keeps two threads from each building one, which
         * is always built from the application context.
         */
        @Volatile
        @JvmField
        var instance: t_2? = null

        @JvmStatic
        fun getInstance(context: Context): t_2 =
            instance ?: synchronized(t_2::class.java) {
                instance ?: t_2(context.applicationContext).also { instance = it }
            }

        /**
         * Interfaces are tested first because reflection also reports them as abstract, so
         * checking abstract first would give an interface the abstract-class message; concrete
         * classes return null.
         */
        @JvmStatic
        fun getInstantiationError(candidateClass: Class<*>): String? {
            val modifiers = candidateClass.modifiers
            return when {
                Modifier.isInterface(modifiers) ->
                    "Interfaces can't be instantiated! Register an InstanceCreator " +
                            "or a TypeAdapter for this type. Interface name: ${candidateClass.name}"
                Modifier.isAbstract(modifiers) ->
                    "Abstract classes can't be instantiated! Register an InstanceCreator " +
                            "or a TypeAdapter for this type. Class name: ${candidateClass.name}"
                else -> null
            }
        }
    }

    /**
     * Each constructor sets this code, and unregister and toString branch on it.
     */
    var mode: Int = 0
    var second: Any? = null
    /**
     * Every constructor assigns this exactly once, either directly or through delegation.
     */
    val first: Any?
    var flag: Boolean = false

    constructor(first: Source, second: Source, flag: Boolean) {
        mode = 8
        this.flag = flag
        this.first = first
        this.second = second
    }

    /**
     * In mode 2, second is a weak-keyed set of all tracked requests, first is a strong set of
     * requests waiting for a restart, and flag means paused.
     */
    constructor() {
        mode = 2
        second = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())
        first = HashSet<Request>()
    }

    /**
     * In mode 1, flag marks the receiver as registered, and unregister does nothing while it is
     * false.
     */
    constructor(context: Context, handler: Handler, callback: NetworkCallback) {
        mode = 1
        first = context.applicationContext
        second = NetworkReceiver(this, handler, callback)
    }

    /**
     * Mode 3 works the same way with a ConnectivityReceiver; unregister treats every mode except 1
     * as this case.
     */
    constructor(context: Context, handler: Handler, callback: ConnectivityCallback) {
        mode = 3
        first = context.applicationContext
        second = ConnectivityReceiver(this, handler, callback)
    }

    /**
     * In mode 5, flag starts true, which lets createObjectFactory fall back to the Unsafe-based
     * factory.
     */
    constructor(factories: List<*>, creators: Map<*, *>) {
        mode = 5
        first = creators
        flag = true
        second = factories
    }

    constructor(context: Context) {
        mode = 0
        second = HashSet<Any?>()
        val supplier = j_2(this, context)
        val wrapper = Wrapper(supplier)
        val listener = o_2(this)
        // API 24 and above use NetworkMonitor, and older versions use s_2; both share the same
        // wrapper and listener.
        first = if (Build.VERSION.SDK_INT >= 24) NetworkMonitor(wrapper, listener) else s_2(context, wrapper, listener)
    }

    /**
     * The Int is never read; it only distinguishes this overload.
     */
    constructor(pipeline: Pipeline, task: Runnable, unused: Int) : this(pipeline, task)

    /**
     * In mode 6, flag false means the task has not run yet, and next runs it once.
     */
    constructor(pipeline: Pipeline, task: Runnable) {
        mode = 6
        second = pipeline
        flag = false
        first = task
    }

    /**
     * In mode 4, flag true marks that no item has been written yet, so the first index gets no
     * leading separator.
     */
    constructor(writer: RolloutWriter, builder: StringBuilder) {
        mode = 4
        second = writer
        first = builder
        flag = true
    }

    /**
     * Mode 7 sets only first, which setFuture then uses as its lock.
     */
    constructor(first: Any?) {
        mode = 7
        this.first = first
    }

    /**
     * Identical slots match at once. Otherwise both elements must be ObjectElement, or the pair
     * never matches, and the comparison is left to Matcher with the stored flag and a handler over
     * both sources.
     */
    override fun matchesPair(
        pc1: Slot,
        pc2: Slot
    ): Boolean {
        val flag = this.flag
        val source1 = first as Source
        val source2 = second as Source
        if (pc1 == pc2) {
            return true
        }
        val e1 = pc1.element()
        val e2 = pc2.element()
        if (e1 !is ObjectElement || e2 !is ObjectElement) {
            return false
        }
        return Matcher.instance.matches(e1, e2, flag, MatchHandler(1, source1, source2))
    }

    /**
     * A null request counts as success. The weak-set removal runs on its own line, so the ||
     * cannot short-circuit it and a request held in both sets leaves both. For example, a request
     * only in second gives false || true = true and is cleared, while an untracked request returns
     * false and is not cleared.
     */
    @Suppress("UNCHECKED_CAST")
    fun cancelRequest(request: Request?): Boolean {
        if (request == null) {
            return true
        }
        val removedFromRequests = (second as MutableSet<Request>).remove(request)
        val isTracked = (first as MutableSet<Request>).remove(request) || removedFromRequests
        if (isTracked) {
            request.clear()
        }
        return isTracked
    }

    /**
     * Strategies are tried in a fixed order: creator lookups by full and raw type, the EnumSet and
     * EnumMap special cases, a no-arg constructor, collection and map defaults, an interface or
     * abstract error, and last an Unsafe or throwing factory chosen by flag.
     */
    @Suppress("UNCHECKED_CAST")
    fun createObjectFactory(typeToken: TypeToken<*>): ObjectFactory<*> {
        val type = typeToken.type
        val creators = first as Map<Any?, Any?>
        StringHelper.verify(creators[type])
        val rawType: Class<*> = typeToken.rawType
        StringHelper.verify(creators[rawType])

        val objectFactory: ObjectFactory<*>? = if (EnumSet::class.java.isAssignableFrom(rawType)) {
            i_2(type, 8)
        } else if (rawType == EnumMap::class.java) {
            MultiTypeDelegate(type, 11)
        } else {
            null
        }
        if (objectFactory != null) {
            return objectFactory
        }

        Checks.check(second as List<*>)

        var constructorFactory: ObjectFactory<*>? = null
        // Abstract types skip the constructor lookup, and a missing no-arg constructor yields
        // null, so both fall through to the collection checks.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val ctor: Constructor<*>? = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }

            if (ctor != null) {
                val helper = ConstructorUtils.helper
                var str3: String?
                try {
                    ctor.isAccessible = true
                    str3 = null
                } catch (e: Exception) {
                    val ctorDesc = ConstructorUtils.describe(ctor)
                    str3 =
                        "Failed making constructor '$ctorDesc' accessible; either increase its visibility " +
                                "or write a custom InstanceCreator or TypeAdapter for its declaring " +
                                "type: ${e.message}"
                }

                constructorFactory = if (str3 != null) {
                    FailedFactory(str3)
                } else {
                    i_2(ctor, 9)
                }
            }
        }
        constructorFactory?.let {
            return it
        }

        var collectionFactory: ObjectFactory<*>? = null
        // Narrower interfaces are tested before broader ones: SortedSet before Set, and
        // ConcurrentNavigableMap before ConcurrentMap before SortedMap, because the broader test
        // would also match. A TreeSet therefore gets ChatCompanion(16), not CollectionFactory(16).
        if (Collection::class.java.isAssignableFrom(rawType)) {
            collectionFactory = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                ChatCompanion(16)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                CollectionFactory(16)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                ChatCompanion(17)
            } else {
                CollectionFactory(17)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            collectionFactory = if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                ChatCompanion(18)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                CollectionFactory(18)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                ChatCompanion(19)
            } else if (type is ParameterizedType) {
                val keyType = Objects.requireNonNull(type.actualTypeArguments[0])
                val normalizedKeyType = AdConfig.normalize(keyType)
                val keyClass = AdConfig.rawClassOf(normalizedKeyType)
                normalizedKeyType.hashCode()
                if (!String::class.java.isAssignableFrom(keyClass)) {
                    CollectionFactory(19)
                } else {
                    ChatCompanion(20)
                }
            } else {
                ChatCompanion(20)
            }
        }
        collectionFactory?.let {
            return it
        }

        // This point is reached only when no factory was found, and interfaces and abstract
        // classes end in a ThrowingFactory with the message from getInstantiationError.
        val str2 = getInstantiationError(rawType)
        if (str2 != null) {
            return ThrowingFactory(str2, 1)
        }

        // In mode 5 the flag starts true, so instances are created through the Unsafe-based
        // factory; with it false, the caller gets a factory that throws with advice.
        return if (flag) {
            UnsafeFactory(this, rawType, 26)
        } else {
            ThrowingFactory(
                "Unable to create instance of $rawType; usage of JDK Unsafe " +
                        "is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a " +
                        "no-args constructor, or enabling usage of JDK Unsafe may fix this problem.",
                0
            )
        }
    }

    /**
     * Requests that are done or cancelled are skipped, and each remaining one is cleared. When not
     * paused it resumes at once; when paused it is parked in first for clearRequests to handle.
     */
    @Suppress("UNCHECKED_CAST")
    fun restartRequests() {
        val snapshot = Snapshot.take(second as Set<*>) as ArrayList<Request>
        for (request2 in snapshot) {
            if (request2.isDone() || request2.isCanceled()) {
                continue
            }
            request2.clear()

            if (!flag) {
                request2.resume()
            } else {
                (first as MutableSet<Request>).add(request2)
            }
        }
    }

    /**
     * Clearing the paused flag comes first. Every tracked request that is neither done nor running
     * is then resumed, and the pending set is emptied afterwards, since its members are resumed
     * through second.
     */
    @Suppress("UNCHECKED_CAST")
    fun clearRequests() {
        flag = false
        for (request in Snapshot.take(second as Set<*>) as ArrayList<Request>) {
            if (request.isDone() || request.isRunning()) {
                continue
            }
            request.resume()
        }
        (first as MutableSet<Request>).clear()
    }

    /**
     * Only the first call runs the task and sets flag, and every call returns the next queued
     * element from poll, cast to InputStream.
     */
    override fun next(): InputStream? {
        if (!flag) {
            (first as Runnable).run()
            flag = true
        }
        return ((second as Pipeline).provider as StreamQueue).queue.poll() as InputStream?
    }

    /**
     * The flag guard makes a second call a no-op, so a receiver is never unregistered twice.
     */
    fun unregister(z: Boolean) {
        when (mode) {
            1 -> {
                if (!flag) {
                    return
                }
                (first as Context).unregisterReceiver(second as NetworkReceiver)
                flag = false
            }
            else -> {
                if (!flag) {
                    return
                }
                (first as Context).unregisterReceiver(second as ConnectivityReceiver)
                flag = false
            }
        }
    }

    /**
     * Only the index is written and the value is ignored, so indices 2 and then 5 produce "2, 5".
     */
    override fun appendItem(index: Int, value: RolloutData) {
        val builder = first as StringBuilder

        if (flag) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    /**
     * Mode 2 reports the size of the weak set of all tracked requests together with the paused
     * flag, and mode 5 prints the creators map.
     */
    override fun toString(): String {
        return when (mode) {
            2 -> super.toString() + "{numRequests=" + (second as Set<*>).size + ", isPaused=" + flag + "}"
            5 -> (first as Map<*, *>).toString()
            else -> super.toString()
        }
    }

    /**
     * The future is stored under first's monitor only while flag is false; once flag is true,
     * later futures are dropped.
     */
    fun setFuture(future: ScheduledFuture<*>?) {
        synchronized(first!!) {
            if (!flag) {
                second = future
            }
        }
    }
}
