/*
 * Fetches one content item by id and, on success, stores its HTML code, meta and type name on the
 * activity, loads it and prompts the adhesion ad fragment; on failure it shows the empty state.
 */
package com.torneren.android.app.activity

import android.view.View

import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.mapContents
import com.elnefen.magnumapi.network.model.content.HtmlContent
import com.torneren.android.app.data.network.Api

suspend fun HtvWebViewActivity.fetchHtmlContentAndDisplay(contentId: Int) {
    // Clears any earlier error and shows progress before the suspending request starts.
    binding.errorContainer.visibility = View.GONE
    binding.progressBar.visibility = View.VISIBLE

    val response = Api.instance.getContentFromCacheOrPut(contentId = contentId)

    when (val result = response.mapContents { it as HtmlContent }) {
        is Success -> {
            val htmlContent = result.data
            content = htmlContent.code.orEmpty()
            contentType = HtvWebViewActivity.Type.HTML
            meta = htmlContent.meta
            dataType = htmlContent.type?.name
            loadContent()
            getMobileAdhesionFragment()?.loadAdIfMetaIsReady()
        }
        is Failure -> nothingToShow()
    }
}
