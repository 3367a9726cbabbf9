/*
 * Reads the nowcast state from the latest sticky header event on the app event bus and uses its
 * mode to adjust stream URLs. Until such an event is posted, the mode is null and streams pass
 * through unchanged.
 */
package com.torneren.android.app.utils.content

import android.net.Uri
import com.elnefen.magnumapi.network.model.data.NowcastData
import com.elnefen.magnumapi.network.model.type.NowcastMode
import com.torneren.android.app.support.events.HTVEventBus
import com.torneren.android.app.support.events.HeaderDataUpdatedEvent
import timber.log.Timber

fun getNowcastData(): NowcastData? {
    return HTVEventBus.default
        .getStickyEvent(HeaderDataUpdatedEvent::class.java)
        ?.headerData?.nowcast
}

fun getNowcastMode(): NowcastMode? {
    return getNowcastData()?.mode
}
fun formatStreamUrl(originalStream: String): String {
    if (originalStream.isEmpty()) {
        return ""
    }
    var formattedStream = originalStream

    //Special case handling for live/upcoming nowcast scenarios:
    //live/upcoming stream is appended with hlsver=6.
    val validForStreamUpdate = setOf(NowcastMode.upcoming, NowcastMode.live)
    // Only live or upcoming nowcasts get hlsver=6 added as a query parameter, so a stream ending
    // in ?a=1 becomes ?a=1&hlsver=6. If building the Uri throws, the original string is returned.
    if (getNowcastMode() in validForStreamUpdate) {
        try {
            formattedStream = Uri.parse(originalStream)
                .buildUpon()
                .appendQueryParameter("hlsver", "6")
                .build()
                .toString()
        } catch (ex: Exception) {
            Timber.tag("NowcastDataUtils").e(ex,"Error appending hlsver param to nowcast stream.")
        }
    }
    return formattedStream
}
