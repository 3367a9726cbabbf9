/*
 * Backs a WebView screen: LinkWebViewClient forwards page start, finish, error and link callbacks
 * here, and they become a loading/error state flow, a history-clearing event and URL rewrites.
 * Each load runs onPageStarted, which sets loading and clears the error, then onPageFinished or
 * onReceivedError, which end loading. fetchContent separately publishes either an external URL or
 * HTML for a content id. A homeUrl containing "appembedded" makes network links lacking that
 * marker get rewritten.
 */
package com.torneren.android.utils.support

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.ViewModel
import com.elnefen.android.hub.getOrNull
import com.elnefen.magnumapi.network.model.content.HtmlContent
import com.elnefen.magnumapi.network.model.content.Link
import com.torneren.android.app.domain.ContentRepository
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.addGETParam
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Locale

class WebViewViewModel(private val homeUrl: String = ""): ViewModel(), KoinComponent {
    companion object

    private val navigator: INavigator by inject<INavigator>()
    private val contentRepository: ContentRepository by inject()


    private val mutableUiState: MutableStateFlow<WebViewUiState> = MutableStateFlow(WebViewUiState())

    val uiState: StateFlow<WebViewUiState> = mutableUiState.asStateFlow()

    /**
     * One buffer slot lets the non-suspending tryEmit calls succeed while a collector is busy;
     * nothing is replayed to later collectors.
     */
    private val mutableEvents = MutableSharedFlow<WebViewEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<WebViewEvent> = mutableEvents.asSharedFlow()

    /**
     * replay = 1 lets a collector that subscribes after fetchContent still receive the last HTML
     * or null.
     */
    private val mutableHtmlContent = MutableSharedFlow<String?>(replay = 1)
    val htmlContent: SharedFlow<String?> = mutableHtmlContent.asSharedFlow()

    private val mutableExternalUrl = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val externalUrl: SharedFlow<String> = mutableExternalUrl.asSharedFlow()

    suspend fun fetchContent(coid: Int) {
        // A Link with a URL goes to externalUrl; a Link without one, non-HTML content or a null
        // result emits null HTML.
        when (val content = contentRepository.getContentById(coid).getOrNull()) {
            is Link -> content.url?.let { mutableExternalUrl.emit(it) } ?: mutableHtmlContent.emit(null)
            else -> mutableHtmlContent.emit((content as? HtmlContent)?.code)
        }
    }

    /**
     * Returns a URL only when a network URL needs the marker added; empty, non-network or
     * already-marked URLs give null.
     */
    fun getModifiedUrl(originalUrl: String): String? {
        if(originalUrl.isNotEmpty() && URLUtil.isNetworkUrl(originalUrl)){
            return if(homeUrl.contains("appembedded") && !originalUrl.contains("appembedded")) {
                originalUrl.addGETParam("appembedded")
            } else null
        } else return null

    }

    fun onPageFinished(url: String) {
        // Case-insensitive prefix match; with the default empty homeUrl every URL counts as the
        // home page.
        val isLoadedHomePage   = url.lowercase(Locale.US).startsWith(homeUrl.lowercase(Locale.US))
        val viewState = mutableUiState.value.copy(isLoading = false)
        mutableUiState.value = viewState

        // clear history once the homepage has loaded
        if (isLoadedHomePage) {
            mutableEvents.tryEmit(WebViewEvent.ClearHistory)
        }
    }

    fun onReceivedError(isMainFrame: Boolean) {
        // Sub-resource errors leave the state unchanged.
        if (isMainFrame) {
            val viewState = mutableUiState.value
                .copy(isLoading = false, hasErrored = true)

            mutableUiState.value = viewState
            // clear history of the failed page
            mutableEvents.tryEmit(WebViewEvent.ClearHistory)
        }
    }

    fun onPageStarted() {
        val viewState = mutableUiState.value
            .copy(isLoading = true, hasErrored = false)
        mutableUiState.value = viewState
    }

    fun shouldOverrideUrlLoading(context: Context,uri: Uri?): Boolean {

        // An empty URI is treated like null and falls through to false.
        val stringUri = uri?.toString()?.ifEmpty { null }
        if(stringUri != null) {

            // Non-network schemes are handed to the navigator and kept out of the WebView.
            if(!URLUtil.isNetworkUrl(stringUri)) {
                navigator.launchBrowser(context, stringUri)
                return true
            } else {
                // Same rule as getModifiedUrl; the rewritten URL is only logged here, and
                // LinkWebViewClient fetches it again through getModifiedUrl.
                val shouldOverride = homeUrl.contains("appembedded") && !stringUri.contains("appembedded")
                if(shouldOverride) {
                    val withGetParam = stringUri.addGETParam("appembedded")
                    Timber.tag(LOG_TAG)
                    Timber.v("overriding $stringUri with $withGetParam")
                    return true
                }
            }
        }


        return false
    }
}
