package com.braze

import android.content.Context
import com.braze.ui.actions.UriAction

/** Stand-in for the Braze SDK's deeplink handler interface (com.braze:android-sdk-base, not served). */
interface IBrazeDeeplinkHandler {
    fun gotoUri(context: Context, uriAction: UriAction)
}
