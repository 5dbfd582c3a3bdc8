/*
 * A string callback that discards every value it receives.
 */
package ironsource.threading

object IgnoreStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {
        // ignore
    }
}
