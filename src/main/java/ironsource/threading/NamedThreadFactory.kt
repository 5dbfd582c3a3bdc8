/*
 * Creates threads named IronSourceThread-N, where the atomic counter gives N starting from 1 per
 * factory, distinct even under concurrent calls.
 */
package ironsource.threading

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {
    val threadCounter = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        val threadPoolName = "IronSourceThread"
        return Thread(r, String.format(Locale.ENGLISH, "%s-%d", threadPoolName, threadCounter.incrementAndGet()))
    }
}
