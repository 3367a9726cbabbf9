package omid

/**
 * Told by OmidSessionManager.startSession once the ad session has started.
 */
interface SessionCallback {
    fun onSessionStarted()
}
