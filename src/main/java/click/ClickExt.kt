package click

import android.view.View
import app.click.ClickUtils

fun View.setOnClick(action: (View) -> Unit) = ClickUtils.setOnSingleClickListener(this, action)
