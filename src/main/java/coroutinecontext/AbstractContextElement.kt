/*
 * A coroutine context element whose lookup and removal go through the standard library's
 * polymorphic-key helpers, while plus goes through foldPlus, so combining it follows the same
 * ordering rules as CombinedContext.
 */
package coroutinecontext

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
abstract class AbstractContextElement(override val key: Key<*>) : Element {
    override fun <E : Element> get(key: Key<E>): E? = getPolymorphicElement(key)

    override fun minusKey(key: Key<*>): CoroutineContext = minusPolymorphicKey(key)

    override fun plus(context: CoroutineContext): CoroutineContext = foldPlus(context)
}
