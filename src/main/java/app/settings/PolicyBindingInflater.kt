/*
 * Inflates the policy layout, whose root must be a WebView, and uses that view as both root and
 * web view of the binding.
 */
package app.settings

import android.view.LayoutInflater
import android.webkit.WebView
import app.ui.binding.WebViewBinding
import com.brivatro.clause.christmas.prankcall.fakecall.R

internal fun PolicyBindingInflater(inflater: LayoutInflater): WebViewBinding {
  val view = inflater.inflate(R.layout.activity_policy, null, false)
      ?: throw NullPointerException("rootView")
  val webView = view as WebView
  return WebViewBinding(webView, webView)
}
