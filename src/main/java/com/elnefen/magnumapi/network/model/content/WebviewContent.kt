/*
 * Content item carrying optional HTML and an optional height.
 */
package com.elnefen.magnumapi.network.model.content

data class WebviewContent(
    val html: String? = null,
    val height: Int? = null
) : Content()
