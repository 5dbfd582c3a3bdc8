/*
 * Context key that remembers the root of its base-key chain: a key based on B, where B is itself
 * based on plain key A, gets topmostKey A.
 */
package coroutinecontext

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

abstract class AbstractContextKey<B : Element, E : B>(
    baseKey: Key<B>,
    val safeCast: (CoroutineContext.Element) -> E?
) : Key<E> {
    public val topmostKey: Key<*> = (baseKey as? AbstractContextKey<*, *>)?.topmostKey ?: baseKey
}
