package com.quadator.connatixplayersdk.external.models

/// Defines the position of an ad relative to the content.
public enum class AdRollType(public val value: Int) {
    PRE_ROLL(1),  /// Plays prior to the movie installments or sequences
    MID_ROLL(2),  /// Plays between the movie installments or sequences
    POST_ROLL(3); /// Plays after the movie installments or sequences

    public companion object {
        /**
         * Looks up by numeric code, not ordinal. An unmatched code such as 0 throws
         * NoSuchElementException.
         */
        public fun fromInt(value: Int): AdRollType = values().first { it.value == value }
    }
}
