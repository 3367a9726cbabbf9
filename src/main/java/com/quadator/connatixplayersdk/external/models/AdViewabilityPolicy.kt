/*
 * Maps integer codes to ad viewability policies and back.
 */
package com.quadator.connatixplayersdk.external.models

public enum class AdViewabilityPolicy(public val value: Int) {
    DEF(0), /// Default viewability policy
    STRICT(1);   /// Strict viewability policy

    public companion object {
        /**
         * Throws NoSuchElementException for any code other than 0 or 1, such as 2.
         */
        public fun fromInt(value: Int): AdViewabilityPolicy = values().first { it.value == value }
    }
}
