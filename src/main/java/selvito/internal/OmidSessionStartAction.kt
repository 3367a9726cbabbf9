package selvito.internal

import com.quadator.connatixplayersdk.external.exceptions.BaseAPIException
import omid.SessionCallback

/**
 * Registers the friendly obstructions the app added before the player rendered with the session
 * that has just started.
 */
class OmidSessionStartAction(private val player: BasePlayerView) : SessionCallback {
    override fun onSessionStarted() {
        for (obstruction in player.friendlyObstructions) {
            try {
                player.openMeasurementService.addObstruction(obstruction.view, obstruction.purpose, obstruction.detailedReason)
            } catch (e: Exception) {
                obstruction.onError?.invoke(BaseAPIException.AddFriendlyObstructionError("InternalSelvitoPlayer", e))
            }
        }
    }
}
