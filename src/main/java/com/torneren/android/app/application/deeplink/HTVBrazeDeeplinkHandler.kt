package com.torneren.android.app.application.deeplink

import android.content.Context
import com.braze.IBrazeDeeplinkHandler
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.utils.DeeplinkSolver
import timber.log.Timber

/**
 * Custom deeplink handler that implements [IBrazeDeeplinkHandler] and handles Braze
 * deeplinks differently based on target.
 *
 * Everything except [gotoUri] is delegated to the given delegate, by default a
 * [BrazeDeeplinkHandler].
 *
 * Internal deeplinks are routed through [DeeplinkSolver.handleAppLink], while external
 * URLs are delegated to the default Braze handler.
 */
class HTVBrazeDeeplinkHandler(
    private val deeplinkSolver: DeeplinkSolver,
    private val delegate: IBrazeDeeplinkHandler = BrazeDeeplinkHandler()
) : IBrazeDeeplinkHandler by delegate {

    // Route internal deeplinks through DeeplinkSolver and delegate
    // everything else to the default Braze handler.
    override fun gotoUri(context: Context, uriAction: UriAction) {
        val uri = uriAction.uri
        val extras = uriAction.extras
        Timber.tag(LOG_TAG).d("handleAppLink gotoUri | uriAction: uri=$uri, extras=$extras")

        // Only isDeeplink decides the route. When it is true, the delegate never sees the action.
        if (deeplinkSolver.isDeeplink(uri)) {
            // Internal deeplink - handled by DeeplinkSolver
            Timber.tag(LOG_TAG).d("handling as internal deeplink: $uri")
            // Only the uri and extras are passed on. Other UriAction fields are dropped for
            // internal links.
            deeplinkSolver.handleAppLink(context, uri, uriAction.extras)
        } else {
            // External URL - delegate to default Braze handler
            Timber.tag(LOG_TAG).d("delegating to default Braze handler for external URL: $uri")
            // External URLs get the same handling as the default Braze handler.
            delegate.gotoUri(context, uriAction)
        }
    }

}
