package coroutinecontext

import kotlin.coroutines.CoroutineContext

/**
 * A single companion Key means a context holds at most one interceptor.
 */
public interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The key that defines *the* continuation interceptor.
     */
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>
}
