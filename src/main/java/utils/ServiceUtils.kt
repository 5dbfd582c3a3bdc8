/*
 * Gathers stateless helpers: connectivity and running-service checks, a document-pick intent and
 * visibility setters. The file-level functions and View extensions all forward to the object, and
 * several names are aliases of one method.
 */
package utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View

/** Network, service and view-visibility helpers shared by every screen. */
object ServiceUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, meaning null info, gives false. A connected network gives true even
        // if it can't reach the internet.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isOnline(context: Context) = isNetworkAvailable(context)

    /** Ads are only requested with a network. */
    @JvmStatic
    fun canLoadAds(context: Context) = isNetworkAvailable(context)

    @JvmStatic
    fun isServiceRunning(context: Context, service: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Since Android 8 this lists only the app's own services, which is enough to check one of
        // them. Matching is by class name.
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == service.name }
    }

    /** An intent that lets the user pick one document of the given MIME types. */
    @JvmStatic
    fun createPickIntent(mimeTypes: Array<String>) = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = if (mimeTypes.size == 1) mimeTypes[0] else "*/*"
        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun hideView(view: View) = hide(view)

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun showView(view: View) = show(view)

    @JvmStatic
    fun visible(view: View) = show(view)
}

fun isNetworkAvailable(context: Context) = ServiceUtils.isNetworkAvailable(context)

fun createPickIntent(mimeTypes: Array<String>) = ServiceUtils.createPickIntent(mimeTypes)

fun View.hide() = ServiceUtils.hide(this)

fun View.hideView() = ServiceUtils.hide(this)

fun View.collapseView() = ServiceUtils.hide(this)

fun View.show() = ServiceUtils.show(this)

fun View.showView() = ServiceUtils.show(this)

/**
 * INVISIBLE keeps the view's layout space, unlike the GONE set by hide.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Renamed for the JVM, because it would otherwise compile to the same static
 * isNetworkAvailable(Context) as the top-level function above.
 */
@JvmName("isNetworkAvailableExt")
fun Context.isNetworkAvailable() = ServiceUtils.isNetworkAvailable(this)
