/*
 * Provides a WebView that hosts an ExCo player built from inline HTML. Every constructor runs
 * configureWebView, which turns on JavaScript, DOM storage, autoplay without a user gesture, mixed
 * content and third-party cookies. It also installs a client that keeps http(s) navigation to
 * ex.co and its subdomains inside the view, hands other http(s) links to an external activity, and
 * blocks every other scheme. A chrome client forwards fullscreen enter and exit to
 * fullscreenListener, which only hears about changes made after it is set. loadExcoPlayer builds
 * the page around a filtered player ID and loads it with a player.ex.co base URL.
 */
package com.torneren.android.feature_article_details.ui.customview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elnefen.android.hub.LOG_TAG

/**
 * A custom WebView for displaying ExCo players.
 */
class ExcoWebView : WebView {
    // Notified when the web content enters or exits fullscreen
    var fullscreenListener: FullscreenListener? = null

    /**
     * Each constructor applies the same configuration after super, so the view behaves the same
     * whether it is inflated from XML or built in code.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureWebView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configureWebView()
    }

    constructor(context: Context) : super(context) {
        configureWebView()
    }

    private fun configureWebView() {
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            allowContentAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // Lets the player start media without a tap.
            mediaPlaybackRequiresUserGesture = false
        }

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                println("$LOG_TAG D: ExcoWebView: Page finished loading: $url")
            }
            
            // Returning false lets the WebView load the URL itself; returning true stops the
            // WebView from loading it.
            override fun shouldOverrideUrlLoading(view: WebView?, request: android.webkit.WebResourceRequest?): Boolean {
                // A null request or URL becomes an empty string and is left to the WebView.
                val url = request?.url?.toString() ?: ""
                
                // If the URL is empty, don't override loading
                if (url.isEmpty()) {
                    return false
                }
                
                // Keep ExCo-related domains inside the WebView
                val scheme = request?.url?.scheme?.lowercase() ?: ""
                val host = request?.url?.host?.lowercase() ?: ""
                // "ex.co" and "player.ex.co" match, while "notex.co" does not, because the suffix
                // check needs the leading dot.
                if ((scheme == "http" || scheme == "https") &&
                    (host == "ex.co" || host.endsWith(".ex.co"))) {
                    println("$LOG_TAG D: ExcoWebView: Allowing navigation to EXCO domain: $url")
                    return false
                }
                
                // For all other https/http URLs, let them open in an external browser
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    println("$LOG_TAG D: ExcoWebView: Opening external link in browser: $url")
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
                
                // For non-http URLs (like custom schemes), block them
                println("$LOG_TAG D: ExcoWebView: Blocking navigation to: $url")
                // Non-web schemes such as mailto: or intent: fall through to here, so nothing is
                // loaded or opened.
                return true
            }
        }

        // Set WebChromeClient to handle fullscreen video
        webChromeClient = object : WebChromeClient() {
            // With no listener set, exiting fullscreen does nothing beyond the log line.
            override fun onHideCustomView() {
                println("$LOG_TAG D: ExcoWebView: onHideCustomView called - exiting fullscreen")
                // Notify the listener to exit fullscreen
                fullscreenListener?.onHideFullscreen()
            }

            // The custom view and its callback go to the listener, which shows the view and later
            // uses the callback to leave fullscreen.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                println("$LOG_TAG D: ExcoWebView: onShowCustomView called - entering fullscreen")
                // Notify the listener to enter fullscreen
                fullscreenListener?.onShowFullscreen(view, callback)
            }
        }

        // Enable cookies for third-party content
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
    }

    /**
     * Loads an ExCo player with the given player ID.
     *
     * @param playerId The ExCo player ID
     */
    fun loadExcoPlayer(playerId: String) {
        // Keep only characters that are safe inside the HTML, CSS and JavaScript below
        val safePlayerId = playerId.filter { it.isLetterOrDigit() || it == '-' || it == '_' }
        // The same filtered ID is used as the div id, the CSS selector and the script path. For
        // example, "ab c!1" becomes "abc1" in all three places. The script tag is only added after
        // DOMContentLoaded, once the container div exists.
        val html = """
            <!DOCTYPE html>
            <html>
            <head>
              <meta charset="UTF-8">
              <title>ExCo Player</title>
              <meta name="viewport" content="width=device-width, initial-scale=1.0">
              <style>
                body {
                  margin: 0;
                  padding: 0;
                  overflow: hidden;
                }
                #$safePlayerId {
                  width: 100%;
                  height: 100%;
                }
              </style>
            </head>
            <body>
              <div id="$safePlayerId"></div>
              <script>
                document.addEventListener("DOMContentLoaded", function() {
                  var container = document.getElementById("$safePlayerId");
                  var script = document.createElement("script");
                  script.className = "exco-player";
                  script.src = "https://player.ex.co/player/$safePlayerId";
                  container.appendChild(script);
                });
              </script>
            </body>
            </html>
        """.trimIndent()
        
        // Logs the ID as it was passed in, before filtering.
        println("$LOG_TAG D: ExcoWebView: Loading EXCO player with ID: $playerId")
        // The base URL gives the inline page a player.ex.co origin, and the null history URL
        // leaves the history entry at its default.
        loadDataWithBaseURL("https://player.ex.co", html, "text/html", "UTF-8", null)
    }

    companion object
}
