package com.quadator.connatixplayersdk.external.models

public enum class Skippability(public val `value`: Int) {
    ALLOW_NON_SKIP_ADS_IF_THEY_ARE_SHORTER_THAN(value = 0),
    REQUIRE_ADS_TO_BE_SKIPPABLE(value = 1);

    public companion object {
        public fun fromInt(`value`: Int): Skippability = values().first { it.value == value }
    }
}
