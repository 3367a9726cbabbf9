package com.torneren.android.app.utils.content

import com.elnefen.magnumapi.network.model.data.Meta

/**
 * A null meta gives an empty list, but a meta without allCollections gives one empty string.
 */
fun Meta?.getAllCollectionsList(): List<String> = this?.getAllCollectionsString()?.split(",") ?: emptyList()

// Decodes URL-encoded commas (%2C) so the collections can be split on ",".
fun Meta?.getAllCollectionsString(): String = this?.allCollections?.replace("%2C", ",") ?: ""
