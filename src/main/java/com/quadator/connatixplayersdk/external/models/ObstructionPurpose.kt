/*
 * Purpose of a view that overlaps the player, one of four.
 */
package com.quadator.connatixplayersdk.external.models

enum class ObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    OTHER,
    NOT_VISIBLE
}
