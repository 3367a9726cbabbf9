/*
 * Pairs an optional title and body, both null unless supplied.
 */
package com.elnefen.magnumapi.network.model.data

data class PolicyData(
    val title: String? = null,
    val body: String? = null
)
