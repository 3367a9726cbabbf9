package com.quadator.connatixplayersdk.external.models

public enum class Priority(public val `value`: Int) {
    HOUSE(value = 0),
    DEFAULT(value = 1),
    PREFERRED(value = 2),
    TOP(value = 3);

    public companion object {
        public fun fromInt(`value`: Int): Priority = values().first { it.value == value }
    }
}
