/*
 * Wraps the default thread factory and renames each thread it makes to the given name plus -th-
 * and a counter, so a factory named pool yields pool-th-1, pool-th-2 and so on.
 */
package threading

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory(private val name: String) : ThreadFactory {
    private val threadFactory: ThreadFactory = Executors.defaultThreadFactory()
    private val atomicInteger = AtomicInteger(0)
    override fun newThread(r: Runnable): Thread {
        val item = threadFactory.newThread(r)
        // incrementAndGet keeps numbers unique even when threads are created concurrently.
        item.name = name + "-th-" + atomicInteger.incrementAndGet()
        return item
    }
}
