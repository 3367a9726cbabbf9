/*
 * Feed unit holding an optional URL, typed webview through the base constructor.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.UnitType

data class WebviewUnit(val url: String? = null) :
    FeedUnit(
        type = UnitType.webview,
    )
