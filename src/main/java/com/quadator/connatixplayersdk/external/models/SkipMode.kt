package com.quadator.connatixplayersdk.external.models

public enum class SkipMode(public val `value`: Int) {
    IF_LONGER_THAN_31S(value = 0),
    ALWAYS(value = 1),
    NEVER(value = 2),
    NOT_APPLICABLE(value = 3);

    public companion object {
        public fun fromInt(`value`: Int): SkipMode = values().first { it.value == value }
    }
}
