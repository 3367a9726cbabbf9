package net.sydalor.android.contentspan

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.getValue
import com.torneren.android.app.utils.span.GetContentSpan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Fetches on the caller's dispatcher; only the UI step below moves to Main.
 */
suspend fun GetContentSpan.fetchContent() {
    val contentResult = getMagnumContent.execute(coid)

    // Yield control so the scheduler can execute other tasks.
    yield()

    // Switch to Main thread to show a UI element.
    withContext(Dispatchers.Main) {
        // Any Left result, whatever its cause, shows the same toast.
        when (contentResult) {
            is Either.Right -> navigator.startBrowseDetailActivity(activity, contentResult.getValue())
            is Either.Left -> activity.showHtvToast("Content unavailable.")
        }
    }
}
