package app.dialog

import androidx.activity.result.ActivityResultLauncher

/** The deny counters' name for launching a request. */
fun <I> ActivityResultLauncher<I>.a(input: I) = launch(input)
