package net.sydalor.android.playerlambdas

import com.elnefen.android.hub.Either
import com.elnefen.android.hub.getValue
import com.torneren.android.app.videoplayer.fragment.HTVContentVideoPlayerFragment
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/** Loads the details of [contentId], then shows them or the error view on the UI dispatcher. */
class FetchContentDetails(
    private val fragment: HTVContentVideoPlayerFragment,
    private val contentId: Int,
) {
    /**
     * Runs on the caller's dispatcher; only the UI work below is moved to the UI dispatcher.
     */
    suspend fun run() {
        val response = fragment.contentRepository.getContentDetails(contentId)
        // Throws if this coroutine was cancelled during the fetch, so a cancelled load never
        // touches the UI.
        yield()
        withContext(fragment.dispatchers.ui) {
            when (response) {
                is Either.Left -> fragment.playerUI.toggleErrorContainer(true)
                is Either.Right -> fragment.loadContent(response.getValue())
            }
        }
    }
}
