/*
 * Forwards a task's successful result to block unchanged; a task listener added without an
 * executor runs on the main thread.
 */
package com.facebook.login

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to block; kind names the caller (1 the splash, 2 the update helper). */
class SuccessListener<T>(val kind: Int, val block: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        block(result)
    }
}
