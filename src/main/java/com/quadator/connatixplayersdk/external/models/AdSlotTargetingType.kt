package com.quadator.connatixplayersdk.external.models

/** Use adSlotTargetingType for ads position and relativity determination
 */
public enum class AdSlotTargetingType(public val value: Int) {
    SPECIFIC_SLOTS(1),     /// Use specific ordinal numbers for an order position
    INTERVAL(2);     /// Indicates the interval between each ad slot from the first ad

    public companion object {
        /**
         * Codes start at 1, so fromInt(0) or any other unmatched code throws
         * NoSuchElementException.
         */
        public fun fromInt(value: Int): AdSlotTargetingType = values().first { it.value == value }
    }
}
