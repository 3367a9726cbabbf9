/*
 * Reads a feed unit's media (a StoryUnit's media, a TopStoryUnit's story) to give its share
 * address and thumbnail; other units give null for both.
 */
package com.torneren.android.app.feature_cream

import com.elnefen.magnumapi.network.model.content.support.ImageStub
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.elnefen.magnumapi.network.model.unit.TopStoryUnit

private fun FeedUnit.media(): MediaStub? = when (this) {
    is StoryUnit -> media
    is TopStoryUnit -> story
    else -> null
}

internal fun FeedUnit.getShareUrl(): String? = media()?.shareUrl

/**
 * Without an image, the first crop is used.
 */
internal fun FeedUnit.getThumbnail(): ImageStub? = media()?.let { it.img ?: it.crops?.values?.firstOrNull() }
