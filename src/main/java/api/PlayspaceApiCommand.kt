package api

/**
 * Playspace-only calls. PlayerChromeClient maps a JS error by ordinal, so the order is fixed.
 */
enum class PlayspaceApiCommand {
    GET_STORY_POSITION,
    SET_STORY_POSITION,
    GET_STORY_ID,
    GET_STORY_TIMELINE,
    GET_LAYOUT,
    SET_LAYOUT,
    SET_CTA_LABEL,
    GET_STORY_METADATA,
    GET_API_CONFIG
}
