/*
 * Shows a feed unit's web page inside a recycled RecyclerView row. create inflates the row, and
 * setupView either loads the unit's url or, when there is no usable url, loads a blank page and
 * hides the web view. onViewRecycled pauses the web view, and the next setupView resumes it before
 * loading, so the pause and resume calls pair across reuse.
 */
package com.torneren.android.app.feed.views.webview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.unit.WebviewUnit
import com.torneren.android.app.databinding.UnitWebviewBinding
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import timber.log.Timber

@StabilityInferred(parameters = 0)
class FeedWebViewHolder(private val binding: UnitWebviewBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.webview.setShouldOverrideUrlLoading(true)
    }

    fun onViewRecycled() {
        // The guard pauses a view only while it is running, so a second recycle call does not
        // pause it again.
        if (!binding.webview.isPaused) {
            binding.webview.onPause()
            Timber.tag(LOG_TAG)
            Timber.d("WebView paused on recycle")
        }
        Timber.tag(LOG_TAG)
        Timber.d("WebView state reset on recycle")
    }

    fun setupView(webviewUnit: WebviewUnit) {
        // A null url or a blank one such as "" or "   " becomes null here and takes the early
        // exit.
        val targetUrl = webviewUnit.url?.takeIf { it.isNotBlank() }

        if (targetUrl == null) {
            Timber.tag(LOG_TAG)
            Timber.w(null as Throwable?, "WebView unit has empty url, skipping load (unit=$webviewUnit)")
            // Loading the blank page clears whatever page an earlier unit left in this reused
            // view.
            binding.webview.loadUrl("about:blank")
            binding.webview.visibility = View.GONE
            return
        }

        // A reused holder may have been hidden by an earlier unit with no url, so visibility is
        // set back here.
        binding.webview.visibility = View.VISIBLE
        Timber.tag(LOG_TAG)
        Timber.d("WebView unit setupView called with url: $targetUrl")
        if (binding.webview.isPaused) {
            binding.webview.onResume()
            Timber.tag(LOG_TAG)
            Timber.d("WebView resumed before loading content")
        }
        binding.webview.loadUrl("about:blank")

        // Load the real url only after the blank page has been queued
        binding.webview.post {
            binding.webview.loadUrl(targetUrl)
        }
    }

    companion object {
        /**
         * The false argument leaves attaching the inflated row to RecyclerView.
         */
        fun create(parent: ViewGroup): FeedWebViewHolder {
            val unitWebviewBinding = UnitWebviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FeedWebViewHolder(unitWebviewBinding)
        }
    }
}
