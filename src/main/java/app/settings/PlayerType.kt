package app.settings

/**
 * Player kind; its ordinal + 1 selects the player script in OmidScriptUrls.
 */
enum class PlayerType {
    ELEMENTS,
    PLAYSPACE;

    /**
     * Name of the page's global player object, set up before the player script loads.
     */
    fun variableName(contentOnlyDomain: Boolean): String =
        name.lowercase() + if (contentOnlyDomain) "ContentOnly" else ""
}
