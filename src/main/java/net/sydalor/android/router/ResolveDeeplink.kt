/*
 * Resolves a deeplink URL through the view model's repository and posts the result on the view
 * model's openDeepLinkScreenEvent.
 */
package net.sydalor.android.router

import android.net.Uri
import com.elnefen.android.hub.Either
import com.elnefen.android.hub.getError
import com.elnefen.android.hub.getValue
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.torneren.android.app.notification_router.NotificationRouterViewModel
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class ResolveDeeplink(
    private val model: NotificationRouterViewModel,
    private val url: String
) {
    suspend fun invoke(scope: CoroutineScope) {
        // getDeeplinkRealUrl returns an Either: Right carries the resolved URL string and Left the
        // error.
        val either = model.deeplinkRepository.getDeeplinkRealUrl(url)
        when (either) {
            is Either.Right -> {
                model.openDeepLinkScreenEvent.postValue(
                    Uri.parse(either.getValue())
                )
            }

            is Either.Left -> {
                val error = either.getError()
                Timber.tag(scope.LOG_TAG).w(error, "Failed to resolve deeplink")
                // A failure still posts a Uri, parsed from an empty string, so the screen event
                // fires in both branches.
                model.openDeepLinkScreenEvent.postValue(Uri.parse(""))
            }
        }
    }
}
