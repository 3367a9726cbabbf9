package com.braze.ui

import android.content.Context
import com.braze.IBrazeDeeplinkHandler
import com.braze.ui.actions.UriAction

/** Stand-in for the Braze SDK's default deeplink handler (com.braze:android-sdk-ui, not served): opens the URI. */
open class BrazeDeeplinkHandler : IBrazeDeeplinkHandler {
    override fun gotoUri(context: Context, uriAction: UriAction) {
        uriAction.execute(context)
    }

    companion object {
        private var handler: IBrazeDeeplinkHandler = BrazeDeeplinkHandler()

        @JvmStatic
        fun getInstance(): IBrazeDeeplinkHandler = handler

        @JvmStatic
        fun setBrazeDeeplinkHandler(handler: IBrazeDeeplinkHandler?) {
            this.handler = handler ?: BrazeDeeplinkHandler()
        }
    }
}
