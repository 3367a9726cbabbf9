/*
 * Decides where a notification deeplink goes. A URI whose host starts with "clicks" is resolved
 * through the repository on the io dispatcher and posted later. Any other URI, including null, is
 * emitted at once.
 */
package com.torneren.android.app.notification_router

import android.net.Uri
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.deeplink.translation.DeeplinkRepository
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class NotificationRouterViewModel(
    dispatchers: CoroutineDispatcherProvider,
    uri: Uri?,
    private val deeplinkRepository: DeeplinkRepository
): HTVViewModel(dispatchers) {

    val openDeepLinkScreenEvent = SingleLiveEvent<Uri?>()

    init {
        if (uri?.host?.startsWith("clicks") == true) {
            // Click-tracking links are resolved in the background before routing
            val uriStringToResolveClicks = uri.toString()
            launch(this.dispatchers.io) {
                openDeepLinkScreenEvent.postValue(
                    deeplinkRepository.resolveClicksDeeplink(uriStringToResolveClicks)
                )
            }
        } else {
            // Null also lands here, because a null uri makes the host check false, and it is
            // emitted like any other value.
            openDeepLinkScreenEvent.value = uri
        }
    }
}
