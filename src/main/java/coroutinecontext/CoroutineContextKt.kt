/*
 * Adds every element of context onto this through PlusFold; an empty context returns this
 * unchanged.
 */
package coroutinecontext

import kotlin.coroutines.CoroutineContext

fun CoroutineContext.foldPlus(context: CoroutineContext): CoroutineContext {
    return if (context === EmptyCoroutineContext) this else
        context.fold(this, PlusFold)
}
