package com.quadator.connatixplayersdk.external.models

public enum class ResetCapType(public val `value`: Int) {
    TIME_CAPPING(value = 0),
    CONTENT_CAPPING(value = 1),
    OPPORTUNITY_CAPPING(value = 2);

    public companion object {
        public fun fromInt(`value`: Int): ResetCapType = values().first { it.value == value }
    }
}
