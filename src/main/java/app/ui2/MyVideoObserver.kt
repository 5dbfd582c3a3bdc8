/*
 * Forwards every value the LiveData emits, unchanged, to handler, on the main thread where
 * LiveData delivers it.
 */
package app.ui2

import androidx.lifecycle.Observer

/** Hands each value of a LiveData to handler; kind names the screen (1 my videos, 2 the player). */
class MyVideoObserver<T>(val kind: Int, val handler: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        handler(value)
    }
}
