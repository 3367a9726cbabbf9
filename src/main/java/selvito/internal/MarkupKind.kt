package selvito.internal

/**
 * Tag kinds of the player page; PlayerHtmlBuilder picks the markup by ordinal.
 */
enum class MarkupKind {
    TITLE_TAG,
    H1_TAG,
    P_TAG,
    DIV_TAG,
    GENERIC_SCRIPT_TAG,
    PLAYER_SCRIPT_TAG,
    RENDER_SCRIPT_TAG
}
