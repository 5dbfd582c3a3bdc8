package com.bumptech.glide

import java.util.Locale

/** Keeps the locale BaseActivity last applied. */
object c_2 {
    @JvmField
    var c: Locale = Locale.getDefault()
}
