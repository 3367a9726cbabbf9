/*
 * Holds one text value that defaults to an empty string, not null.
 */
package com.elnefen.magnumapi.network.model.content

data class Graf(
    var text: String? = ""
) : Content()
