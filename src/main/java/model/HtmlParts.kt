package model

/**
 * The player page's head content, player script tag and render script tag.
 */
data class HtmlParts(val head: String, val playerScript: String, val renderScript: String)
