package app.ext

import android.content.Context
import android.view.View
import utils.ServiceUtils

fun View.gone() = ServiceUtils.hide(this)

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Context.isOnline() = ServiceUtils.isNetworkAvailable(this)
