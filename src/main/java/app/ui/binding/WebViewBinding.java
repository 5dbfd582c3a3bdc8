/*
 * Holds a screen whose root is itself a WebView. root and webView are two separate constructor
 * arguments, and getRoot returns the first.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final WebView root;
    public final WebView webView;

    public WebViewBinding(
            WebView root,
            WebView webView
    ) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
