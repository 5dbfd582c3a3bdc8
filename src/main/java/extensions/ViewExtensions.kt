package extensions

import android.content.Context
import android.view.View
import app.click.ClickUtils

fun View.setClickListener(action: (View) -> Unit) = ClickUtils.setOnSingleClickListener(this, action)

fun View.setSafeClickListener(action: (View) -> Unit) = ClickUtils.setOnSingleClickListener(this, action)

fun android.view.ViewGroup.clearViews() = app.ui.BaseActivity.clearViews(this)

fun View.hide() = utils.ServiceUtils.hide(this)

fun View.show() = utils.ServiceUtils.show(this)

/** Ads are only requested with a network connection. */
fun Context.isAdRequestAllowed() = utils.ServiceUtils.isNetworkAvailable(this)
