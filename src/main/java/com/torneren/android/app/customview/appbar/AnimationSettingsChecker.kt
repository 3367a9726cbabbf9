package com.torneren.android.app.customview.appbar

fun interface AnimationSettingsChecker {
    /**
     * False when the system animations are off or a screen reader explores by touch.
     */
    fun areAnimationsEnabled(): Boolean
}
