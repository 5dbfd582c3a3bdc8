/*
 * Immutable list of context elements in which each node pairs a left context with one element, and
 * the newest element sits rightmost. get searches from the right, and fold visits elements from
 * left to right. Equality compares size and membership rather than shape, and serialization swaps
 * in a SerializedContext.
 */
package coroutinecontext

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    /**
     * The rightmost match wins; the last left that is not a CombinedContext answers the lookup
     * directly.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next[key]
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        // Returns this when nothing was removed further left, and collapses to the bare element
        // when the left side became empty, so no node keeps an empty left.
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext = foldPlus(context)

    override fun equals(other: Any?): Boolean =
        this === other || (other is CombinedContext && other.size() == size() && other.containsAll(this))

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
    
    /**
     * A node holds at least two elements, and each nested CombinedContext on the left adds one, so
     * [[A, B], C] gives 3.
     */
    fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = (cur.left as? CombinedContext) ?: return size
            size++
        }
    }

    private fun contains(context: CombinedContext): Boolean =
        get(context.element.key) == context.element

    /**
     * Looks up each of the argument's elements here by its key; the innermost left is cast to an
     * element because no node has an empty left.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (contains(cur)) {}
            else return false
            val next = cur.left
            // The innermost left side is a single element and must be present as well
            cur = next as? CombinedContext ?: return get((next as CoroutineContext.Element).key) == next
        }
    }

    /**
     * Java serialization hook: elements are copied in fold order, and the check confirms that fold
     * visited exactly size() of them.
     */
    private fun writeReplace(): Any {
        val n = size()
        val elements = arrayOfNulls<CoroutineContext>(n)
        var index = 0
        fold(Unit) { _, element ->
            elements[index++] = element
        }
        check(index == n)
        @Suppress("UNCHECKED_CAST")
        return SerializedContext(elements as Array<CoroutineContext>)
    }

}
