package app.core

import androidx.activity.result.ActivityResultCallback

/** The permission sheet's result types: the Activity Result API's result, and its callback. */
typealias ActivityResult = androidx.activity.result.ActivityResult

fun interface ResultCallback : ActivityResultCallback<Any?> {
    fun onResult(result: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}
