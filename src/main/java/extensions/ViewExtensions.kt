/*
 * Both click helpers make the same ClickUtils call, so they act alike; clearViews hands the group
 * to BaseActivity.clearViews.
 */
package extensions

import android.view.View
import app.click.ClickUtils

fun View.setClickListener(action: (View) -> Unit) = ClickUtils.setOnSingleClickListener(this, action)

fun View.setSafeClickListener(action: (View) -> Unit) = ClickUtils.setOnSingleClickListener(this, action)

fun android.view.ViewGroup.clearViews() = app.ui.BaseActivity.clearViews(this)
