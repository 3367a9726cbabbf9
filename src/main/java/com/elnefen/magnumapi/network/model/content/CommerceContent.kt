package com.elnefen.magnumapi.network.model.content

import com.elnefen.magnumapi.network.model.content.support.MediaStub

/** The commerce block of an article, as one item of the page. */
class CommerceContent(
    val title: String,
    val media: List<MediaStub>
) : Content()
