/*
 * One shared Locale, the device default until code assigns another.
 */
package com.bumptech.glide

import java.util.Locale

/** Keeps the locale BaseActivity last applied. */
object AppLocale {
    @JvmField
    var locale: Locale = Locale.getDefault()
}
