/*
 * Sets the JVM default locale and updates this context's resources with a copy of their
 * configuration. For example, code fr makes later string lookups use French resources where they
 * exist.
 */
package util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Makes code the language of the app's resources from now on; an empty code keeps the default. */
fun applyLanguage(context: Context, code: String) {
    val locale = if (code == "") Locale.getDefault() else Locale(code)
    Locale.setDefault(locale)
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    @Suppress("DEPRECATION")
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
}
