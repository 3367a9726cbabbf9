package com.torneren.android.app.deeplink.translation

import android.net.Uri

/**
 * Turns a click-tracking link (host "clicks...") into the deeplink it stands for.
 */
interface DeeplinkRepository {
    /** The resolved deeplink, or null when the link could not be resolved. */
    suspend fun resolveClicksDeeplink(url: String): Uri?
}
