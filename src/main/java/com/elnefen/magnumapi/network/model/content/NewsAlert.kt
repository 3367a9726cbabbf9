/*
 * Serializable news alert. It has a required title, a nullable dest and baseUrl, and count, coid,
 * type and text with defaults.
 */
package com.elnefen.magnumapi.network.model.content

import com.elnefen.magnumapi.network.model.type.ContentType
import java.io.Serializable

data class NewsAlert(
        val title: String,
        val dest: String?,
        val count: Int = 0,
        val coid: Int = 0,
        val type: ContentType = ContentType.unknown,
        val text: String = "",
        val baseUrl: String? = null
) : Serializable
