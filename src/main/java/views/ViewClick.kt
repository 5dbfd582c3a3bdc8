/*
 * Hands action to ClickUtils.setOnSingleClickListener as this view's click handler.
 */
package views

import android.view.View
import app.click.ClickUtils

fun View.click(action: (View) -> Any?) = ClickUtils.setOnSingleClickListener(this, action)
