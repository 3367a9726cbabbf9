/*
 * Opens the app link carried by a Velsarix push by passing the parsed URI to DeeplinkSolver with
 * no extras.
 */
package com.torneren.android.app.push.velsarix

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.utils.DeeplinkSolver
import timber.log.Timber

class VelsarixNotificationOpenHandler(
    private val deeplinkSolver: DeeplinkSolver
) {
    fun onPushOpened(context: Context, uriString: String) {
        Timber.tag(LOG_TAG)
        Timber.d("VelsarixNotificationOpenHandler push uri: $uriString")
        try {
            // Any exception from parsing or routing is logged and dropped, so a bad link does not
            // escape this method.
            deeplinkSolver.handleAppLink(context, Uri.parse(uriString), null as Bundle?)
        } catch (ex: Exception) {
            Timber.tag(LOG_TAG)
            Timber.w(ex, "VelsarixNotificationOpenHandler push exception. uri: $uriString")
        }
    }
}
