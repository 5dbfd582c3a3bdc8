/*
 * Step used by foldPlus to add one element. Any element with the same key is removed first, and a
 * continuation interceptor is kept rightmost so get finds it first; adding B to [A, I] gives [A,
 * B, I].
 */
package coroutinecontext

import kotlin.coroutines.CoroutineContext

internal object PlusFold : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        val minusKey = acc.minusKey(element.key)
        if (minusKey === EmptyCoroutineContext) return element
        val interceptor = minusKey[ContinuationInterceptor]
            ?: return CombinedContext(minusKey, element)
        val left = minusKey.minusKey(ContinuationInterceptor)
        if (left === EmptyCoroutineContext) return CombinedContext(element, interceptor)
        return CombinedContext(CombinedContext(left, element), interceptor)
    }
}
