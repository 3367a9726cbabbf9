/*
 * Reads the system animator duration scale and the accessibility touch-exploration flag to decide
 * whether animations may run.
 */
package com.torneren.android.app.customview.appbar

import android.content.Context
import android.provider.Settings
import android.view.accessibility.AccessibilityManager

class AnimationSettingsCheckerImpl(private val context: Context) : AnimationSettingsChecker {

    override fun areAnimationsEnabled(): Boolean {
        // An unset scale reads as 1, so animations count as on.
        val animatorScale = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return animatorScale != 0f && accessibilityManager?.isTouchExplorationEnabled != true
    }
}
