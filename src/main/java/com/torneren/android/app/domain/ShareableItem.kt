/*
 * What a share needs: title, type, web address, metadata and content id.
 */
package com.torneren.android.app.domain

import com.elnefen.magnumapi.network.model.data.Meta

data class ShareableItem(
    val title: String?,
    val type: String?,
    val url: String?,
    val meta: Meta?,
    val coid: Int
)
