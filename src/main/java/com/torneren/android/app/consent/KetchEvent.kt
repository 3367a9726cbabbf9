package com.torneren.android.app.consent

/** What [KetchManager] tells its observers about the consent experience. */
sealed class KetchEvent {
    /** The consent or preferences web view was closed. */
    object WebViewDismissed : KetchEvent()

    /** The saved GPP string changed. */
    object ConsentValuesUpdated : KetchEvent()
}
