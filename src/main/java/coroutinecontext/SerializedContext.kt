/*
 * Serialized form of a CombinedContext; on reading, the elements are re-added in order with plus,
 * which rebuilds the list under its ordering rules.
 */
package coroutinecontext

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

internal class SerializedContext(
    val elements: Array<out CoroutineContext>
) : Serializable {
    private fun readResolve(): Any =
        elements.fold(EmptyCoroutineContext as CoroutineContext) { acc, e -> acc + e }

    private companion object {
        private val serialVersionUID: Long = 0
    }
}
