/*
 * Retries adding an ad container to a player view's Open Measurement friendly obstructions: each
 * invocation, used as an error handler, ignores the exception and posts one re-add to the main
 * looper after one second.
 */
package selvito.internal

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.quadator.connatixplayersdk.external.exceptions.BaseAPIException
import com.quadator.connatixplayersdk.external.models.ObstructionPurpose

class AdContainerRetry(
    private val playerView: BasePlayerView,
    private val adContainer: ViewGroup
) : (BaseAPIException) -> Unit {

    companion object {
        fun addAdContainerObstruction(playerView: BasePlayerView, adContainer: ViewGroup) {
            // With no error callback, a failed retry is not reported and does not retry again.
            playerView.addFriendlyObstruction(
                adContainer,
                ObstructionPurpose.OTHER,
                "IMA Ad Container",
                null
            )
        }
    }

    fun scheduleRetry(error: BaseAPIException) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            addAdContainerObstruction(playerView, adContainer)
        }, 1000)
    }

    override fun invoke(error: BaseAPIException) {
        scheduleRetry(error)
    }
}
