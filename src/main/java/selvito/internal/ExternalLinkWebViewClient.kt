/*
 * Hands http and https link navigations from a WebView to an external activity instead of loading
 * them in place.
 */
package selvito.internal

import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ExternalLinkWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val uri = request?.url
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val bundle = Bundle().apply {
            putBoolean("new_window", true)
        }
        intent.putExtras(bundle)
        // Only web schemes are launched and consumed by returning true. A null or other-scheme URL
        // returns false, so the WebView handles it itself.
        if (uri != null && (uri.toString().startsWith("http://")
                || uri.toString().startsWith("https://"))
        ) {
            view?.context?.startActivity(intent)
            return true
        }
        return false
    }
}
