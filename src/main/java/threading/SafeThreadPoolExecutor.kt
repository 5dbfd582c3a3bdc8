/*
 * A ThreadPoolExecutor whose execute and submit variants catch OutOfMemoryError raised when the
 * pool cannot start a thread. Instead of the error, the caller gets nothing, an optional fallback
 * Runnable run on the calling thread, or a FallbackFuture built with null. The inherited submit
 * wraps tasks in a Future and routes them through the overridden execute, which rethrows for
 * Futures so that submit's own catch handles them.
 */
package threading

import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class SafeThreadPoolExecutor(
    corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
    unit: TimeUnit, queue: BlockingQueue<Runnable>,
    factory: ThreadFactory
) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue,factory){
    init {
        // Lets even core threads die after keepAliveTime idle; this requires keepAliveTime above
        // zero, or it throws IllegalArgumentException.
        allowCoreThreadTimeOut(true)
    }

    override fun execute(command: Runnable) {
        try {
            super.execute(command)
        } catch (e: OutOfMemoryError) {
            // A plain task is dropped when no thread can be started; a submitted one rethrows, so
            // submit returns its fallback future instead of one that never completes.
            if (command is Future<*>) throw e
        }

    }

    override fun submit(task: Runnable): Future<*> {
        var future: Future<*>
        try {
            future = super.submit(task)
        } catch (e: OutOfMemoryError) {
            future = FallbackFuture(null)
        }

        return future
    }

    /**
     * Calls ThreadPoolExecutor.execute directly, bypassing the override, so the catch here sees
     * the error for any command; the fallback then runs synchronously on the caller's thread.
     */
    fun execute(command: Runnable, runnable: Runnable?) {
        try {
            super.execute(command)
        } catch (e: OutOfMemoryError) {
            if (runnable != null) {
                runnable.run()
            }
        }

    }

    override fun <T> submit(task: Runnable, o: T): Future<T> {
        try {
            return super.submit(task, o)
        } catch (e: OutOfMemoryError) {
            return FallbackFuture<T>(null)
        }

    }

    fun submit(task: Runnable, runnable: Runnable?): Future<*> {
        var future: Future<*>
        try {
            // The error rethrown by the overridden execute for the wrapped task lands in this
            // catch, which runs the fallback before returning a null-built future.
            future = super.submit(task)
        } catch (e: OutOfMemoryError) {
            if (runnable != null) {
                runnable.run()
            }

            future = FallbackFuture<Any>(null)
        }

        return future
    }

    /**
     * Callable tasks take the same path through execute, so a thread-start failure becomes a
     * FallbackFuture here.
     */
    override fun <T> submit(task: Callable<T>): Future<T> {
        try {
            return super.submit(task)
        } catch (e: OutOfMemoryError) {
            return FallbackFuture<T>(null)
        }

    }

}
