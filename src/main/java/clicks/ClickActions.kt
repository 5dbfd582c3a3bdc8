package clicks

import android.view.View
import app.click.ClickUtils

fun View.setClickAction(listener: (View) -> Any?) = ClickUtils.setClickAction(this, listener)
