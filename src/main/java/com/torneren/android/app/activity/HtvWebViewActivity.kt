/*
 * Shows one piece of web content chosen by intent extras: a page address loaded directly, an
 * integer id whose HTML is fetched through WebViewViewModel, or raw HTML loaded at once. In the
 * address and id modes, collectors on the view model's htmlContent and externalUrl flows start
 * first; fetched HTML replaces content and goes through loadContent, and external URLs open in
 * another app. setupWebView runs before any load so the chrome client and settings apply to it.
 * fileChooserCallback is shared between that chrome client and mediaPickerLauncher, and an
 * adhesion ad appears only when an adTag extra is present.
 */
package com.torneren.android.app.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.R
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.databinding.ActivityWebviewBinding
import com.torneren.android.app.utils.NetworkUtils
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.utils.support.LinkWebViewClient
import com.torneren.android.utils.support.WebViewViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class HtvWebViewActivity : HTVActivity() {
    private lateinit var contentType: Type
    private lateinit var content: String
    override val mobileAdhesionAdContainerId: Int = R.id.ad_frag_container

    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until the picker
     * returns; it is cleared after one delivery so the same callback is never answered twice.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var binding: ActivityWebviewBinding
    private val webViewViewModel: WebViewViewModel by viewModel { parametersOf(this) }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. A cancelled pick gives a null uri, which is passed on as null so
     * the page's chooser request ends with no files.
     */
    private val mediaPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            fileChooserCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
            fileChooserCallback = null
        }

    /**
     * COID content carries an integer id, URL carries a page address, HTML carries raw markup;
     * UNKNOWN covers a missing or unrecognised arg_type extra.
     */
    enum class Type {
        URL,
        COID,
        HTML,
        UNKNOWN,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleTopAndBottomInsets(binding.root)
        var appbarTitle = intent.getStringExtra("appBarTitle") ?: ""
        binding.appbar.root.also {
            setSupportActionBar(it)
            supportActionBar?.apply {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.logo_up_indicator)
            }
            it.setAppbarTitle(appbarTitle)
            it.setShareIconVisibility(false)
        }
        dataType = "channel"
        content = intent.getStringExtra("webLinkContent") ?: ""
        // The safe cast yields null, and so UNKNOWN, when the extra is absent or holds something
        // other than a Type.
        contentType = intent.getSerializableExtra("arg_type") as? Type ?: Type.UNKNOWN
        // Blank content ends the activity before any WebView setup, and the return keeps the rest
        // of onCreate from running.
        if (content.isBlank()) {
            Timber.tag(LOG_TAG).e("Missing necessary intent data")
            finish()
            return
        }

        when (contentType) {
            Type.URL -> {
                setupWebView()
                launchLifecycleCoroutines()
                binding.webView.webViewClient =
                    LinkWebViewClient(webViewViewModel, { it.contains("amazon") })
                // Retry only acts when connected; offline, a click leaves the error container
                // visible and loads nothing.
                binding.errorContainer.setOnClickListener {
                    if (NetworkUtils.isConnected(this)) {
                        binding.errorContainer.visibility = View.GONE
                        binding.webView.loadUrl(content)
                    }
                }
                // Screen-view analytics are sent only on this first connected load, not when the
                // error container retries.
                if (NetworkUtils.isConnected(this)) {
                    sendScreenViewAnalytics()
                    binding.webView.loadUrl(content)
                } else {
                    binding.errorContainer.visibility = View.VISIBLE
                }
            }
            // Raw HTML needs no fetch, so no collectors or custom webViewClient are set up in this
            // mode.
            Type.HTML -> {
                setupWebView()
                loadContent()
            }
            Type.COID -> {
                setupWebView()
                // toIntOrNull turns "42" into 42, while "abc" or "4.2" give null and the activity
                // finishes.
                val coid = content.toIntOrNull()
                if (coid == null) {
                    Timber.tag(LOG_TAG).e("Non integer coid received")
                    finish()
                } else {
                    launchLifecycleCoroutines()
                    binding.webView.webViewClient =
                        LinkWebViewClient(webViewViewModel, { it.contains("sortable") })
                    binding.errorContainer.setOnClickListener {
                        binding.errorContainer.visibility = View.GONE
                        launch(Dispatchers.Main) {
                            webViewViewModel.fetchContent(coid)
                        }
                    }
                    // The fetched markup arrives through the htmlContent collector started just
                    // above, not as a return value here.
                    launch(Dispatchers.Main) {
                        webViewViewModel.fetchContent(coid)
                    }
                }
            }
            Type.UNKNOWN -> {
                Timber.tag(LOG_TAG).e("Missing content type")
                finish()
                return
            }
        }
        val adTag = intent.getStringExtra("adTag")
        if (!adTag.isNullOrBlank()) {
            binding.adFragContainer.visibility = View.VISIBLE
            // The same tag fills both ad fields; for URL mode the screen name is "/BrowserView/"
            // followed by the full address.
            val meta = Meta(adCat = adTag, adDfpTagV2 = adTag)
            if (contentType == Type.URL) {
                meta.analyticsScreenname = "/BrowserView/$content"
            }
            // meta is stored before setupMobileAdhesionAd is called.
            this.meta = meta
            setupMobileAdhesionAd()
        } else {
            binding.adFragContainer.visibility = View.GONE
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        // Back steps through web history only in URL mode; in the other modes, or with no history,
        // the key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                if (contentType == Type.URL) {
                    binding.webView.goBack()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home finishes the activity, yet the superclass result is still returned.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun nothingToShow() {
        binding.errorContainer.visibility = View.VISIBLE
    }

    private fun loadContent() {
        // The asset base URL lets relative references in the markup resolve against the app's
        // bundled assets. Both HTML mode and the htmlContent collector use this path, so analytics
        // fire on each load.
        binding.webView.loadDataWithBaseURL(
            "file:///android_asset/",
            content,
            "text/html",
            "UTF-8",
            null,
        )
        sendScreenViewAnalytics()
    }

    private fun launchLifecycleCoroutines() {
        lifecycleScope.launch {
            webViewViewModel.htmlContent.collect { html ->
                if (html.isNullOrBlank()) {
                    nothingToShow()
                } else {
                    content = html
                    loadContent()
                }
            }
        }
        lifecycleScope.launch {
            // Each emitted URL is handed to another app through ACTION_VIEW.
            webViewViewModel.externalUrl.collect { url ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }

    private fun setupWebView() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Lets the page pick media through the system photo picker
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?,
            ): Boolean {
                // Returning true claims the request, which obliges the app to answer the callback;
                // mediaPickerLauncher does so with the picked uri or null.
                fileChooserCallback = filePathCallback
                mediaPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo),
                )
                return true
            }
        }
        val settings = binding.webView.settings
        // Content and file access are allowed, but pages from file URLs get no access to other
        // file or cross-origin content, and HTTP resources inside HTTPS pages are blocked.
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setGeolocationEnabled(true)
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true)

        // If enabling JavaScript throws, the error is logged and the page still loads without it.
        try {
            settings.javaScriptEnabled = true
        } catch (ex: Exception) {
            Timber.tag(LOG_TAG).e(ex, "Error enabling JavaScript")
        }
        binding.webView.requestFocus(View.FOCUS_DOWN)
        // Gives the web view focus on touch so that page inputs can receive keyboard input
        binding.webView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> if (!v.hasFocus()) v.requestFocus()
            }
            // Returning false leaves the touch unconsumed so the WebView still handles scrolling
            // and clicks.
            false
        }
    }
}
