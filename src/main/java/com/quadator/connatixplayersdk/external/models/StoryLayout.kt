package com.quadator.connatixplayersdk.external.models

public enum class StoryLayout(public val `value`: Int) {
    PORTRAIT(value = 0),
    LANDSCAPE(value = 1);

    public companion object {
        public fun fromInt(`value`: Int): StoryLayout = values().first { it.value == value }
    }
}
