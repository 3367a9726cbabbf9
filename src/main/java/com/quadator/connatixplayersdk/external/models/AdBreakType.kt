package com.quadator.connatixplayersdk.external.models

/// Defines the content the break or pod may include.
public enum class AdBreakType(public val value: Int) {
    ALL(1),       /// Does not have restrictions on the content it may include
    SINGLE_AD(2), /// Single ad and no wrapper
    AD_POD(3);    /// One or more ad slots containing creatives

    public companion object {
        /**
         * Throws NoSuchElementException when no entry has this code, for example fromInt(4); there
         * is no fallback.
         */
        public fun fromInt(value: Int): AdBreakType = values().first { it.value == value }
    }
}
