/*
 * Exposes FallbackFuture's TAG through a property; the private constructor blocks outside
 * instantiation.
 */
package threading

internal class TagProvider private constructor() {
    val TAG: String
        get() = FallbackFuture.TAG
}
