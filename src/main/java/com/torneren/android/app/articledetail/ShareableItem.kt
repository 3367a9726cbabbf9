/*
 * Holds the share-related fields of a content item; the secondary constructor copies title, type
 * name, share URL, meta and coid from a DetailContent.
 */
package com.torneren.android.app.articledetail

import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.data.Meta

data class ShareableItem(
    val headline: String?,
    val type: String?,
    val url: String?,
    val meta: Meta?,
    val coid: Int
) {
    constructor(item: DetailContent) : this(
        item.title,
        item.type?.name,
        item.share_url,
        item.meta,
        item.coid
    )
}
