/*
 * Hosts a DetailWebview in a recycler row and renders the content's html into it. create sets up
 * each holder before its first bind. setupView re-renders only when the html differs from what
 * this row last rendered. pause and resume report whether they actually changed the web view's
 * state.
 */
package com.torneren.android.app.articledetail.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import com.elnefen.magnumapi.network.model.content.Listicle
import com.elnefen.magnumapi.network.model.content.WebviewContent
import com.torneren.android.app.R
import com.torneren.android.app.customview.DetailWebview
import com.torneren.android.app.utils.kotlinextensions.inflate
import com.torneren.android.app.utils.kotlinextensions.setVisible

class DetailWebViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val webview : DetailWebview = itemView.findViewById(R.id.webview)

    /**
     * Holds the html last passed to renderContent. It is null until the first setupView, so the
     * first bind always renders.
     */
    private var loadedUrl : String? = null

    companion object {
        fun create(parent: ViewGroup): DetailWebViewHolder {
            val view = parent.inflate(R.layout.article_detail_webview)
            return DetailWebViewHolder(view).apply {
                webview.setShouldOverrideUrlLoading(true)
            }
        }
    }

    fun setupView(webviewContent: WebviewContent) {
        itemView.apply {
            // Missing html becomes an empty string, which is rendered and remembered like any
            // other value.
            val url = webviewContent.html ?: ""
            // Skipping equal content keeps a recycled row from reloading when it is rebound to the
            // same item.
            if (url != loadedUrl) {
                findViewById<DetailWebview>(R.id.webview).renderContent(url)
                loadedUrl = url
            }
            // The top spacer shows only when the content's parent is a Listicle.
            findViewById<Space>(R.id.listicleTopMargin).setVisible(webviewContent.parent is Listicle)
        }
    }

    /**
     * Returns true only when this call actually resumed the web view. A call on an already running
     * view is a no-op returning false.
     */
    fun resume() : Boolean {
        return if(webview.isPaused()) {
            webview.onResume()
            true
        }else false
    }

    /**
     * Mirrors resume: returns true only when the view was running and this call paused it.
     */
    fun pause() : Boolean {
        return if(!webview.isPaused()) {
            webview.onPause()
            true
        } else false
    }

}
