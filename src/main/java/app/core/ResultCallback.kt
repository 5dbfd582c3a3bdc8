package app.core

import androidx.activity.result.ActivityResultCallback

/** The permission sheet's result callback, on the Activity Result API's. */
fun interface ResultCallback : ActivityResultCallback<Any?> {
    fun onResult(result: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}
