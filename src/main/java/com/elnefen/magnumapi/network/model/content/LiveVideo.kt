/*
 * Live stream detail content with a stream and mode; image is always null.
 */
package com.elnefen.magnumapi.network.model.content

import com.elnefen.magnumapi.network.model.type.NowcastMode

data class LiveVideo(val stream: String? = null, val mode: NowcastMode? = null) : DetailContent() {
    override val image: Image? = null
}
