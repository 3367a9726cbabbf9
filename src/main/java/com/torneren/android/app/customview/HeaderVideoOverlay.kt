/*
 * Fills a video placeholder's overlay from its content: the title and the image description come
 * from the content, while the icon and its description are fixed.
 */
package com.torneren.android.app.customview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.type.ContentType
import com.torneren.android.app.R

/** Title, icon and descriptions of a video placeholder's overlay; the callers set the click listeners. */
fun Context.setupHeaderVideoOverlayUI(detailContent: DetailContent, topImage: View, headerOverlayTitle: TextView, headerOverlaySubtitle: TextView?, headerOverlayIcon: ImageView) {
    // The subtitle is hidden whenever one is passed.
    headerOverlaySubtitle?.visibility = View.GONE
    // Only livevideo gets the live header; every other type gets the plain video header.
    val title = getString(if (detailContent.type == ContentType.livevideo) R.string.header_livevideo else R.string.header_video)
    // Missing or blank alt text, e.g. "  ", falls back to the default description.
    topImage.contentDescription = detailContent.image?.altText?.takeUnless { it.isBlank() } ?: getString(R.string.default_image_desc)
    headerOverlayTitle.text = title
    headerOverlayIcon.setImageResource(R.drawable.vector_play_clickable)
    headerOverlayIcon.contentDescription = getString(R.string.article_video_play_bt_desc)
}
