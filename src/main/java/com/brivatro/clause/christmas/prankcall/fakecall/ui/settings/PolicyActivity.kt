/*
 * Shows the policy page from the policy_url string in a WebView, with images loaded automatically
 * and scrollbars drawn over the content.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.ui.settings

import android.webkit.WebView
import android.webkit.WebViewClient
import app.settings.PolicyBindingInflater
import app.ui.BaseActivity
import app.ui.binding.WebViewBinding
import com.brivatro.clause.christmas.prankcall.fakecall.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PolicyActivity : BaseActivity<WebViewBinding>(::PolicyBindingInflater) {
    override fun setupExtras() {
        val webSettings = binding.webView.settings
        webSettings.loadsImagesAutomatically = true
        binding.webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(getString(R.string.policy_url))
    }

}
