package selvito.internal

/**
 * Process-wide switch for the player's logging (BasePlayerView.shouldLog).
 */
object LogConfig {
    @JvmField
    var enabled: Boolean = false

    val isEnabled: Boolean
        get() = enabled
}
