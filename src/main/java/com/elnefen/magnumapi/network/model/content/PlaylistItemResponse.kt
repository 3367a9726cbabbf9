/*
 * Serializable playlist entry; url, title and type must be passed but may be null.
 */
package com.elnefen.magnumapi.network.model.content

import java.io.Serializable

data class PlaylistItemResponse(val url: String?, val title: String?, val type: String?) : Serializable
