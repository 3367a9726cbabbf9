/*
 * Content carrying nullable code, title and url strings, all defaulting to null.
 */
package com.elnefen.magnumapi.network.model.content

data class HtmlContent(
    val code: String? = null,
    val title: String? = null,
    val url: String? = null
): Content()
