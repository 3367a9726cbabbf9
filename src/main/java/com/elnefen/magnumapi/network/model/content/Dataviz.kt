/*
 * An Article subclass that adds only a URL read from JSON "url".
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

class Dataviz(
    @SerializedName("url") val url: String? = null
) : Article()
