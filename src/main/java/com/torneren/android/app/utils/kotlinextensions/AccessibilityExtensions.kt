/*
 * Accessibility helpers for views and contexts: announcing and taking focus, a depth-first search
 * of a view tree for the accessibility-focused view, queries of the accessibility service and
 * touch exploration, and custom node info added through a delegate.
 */
package com.torneren.android.app.utils.kotlinextensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.ReplaceWith

fun View.accessibilityFullFocus() {
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    requestFocus()
}

/**
 * Pre-order search: the view is checked before its children, and the first match in child order
 * wins; the result is null when nothing in the subtree has focus.
 */
fun View.findAccessibilityFocus(): View? {
    if (isAccessibilityFocused) return this

    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val child = getChildAt(i).findAccessibilityFocus()

            if (child != null) return child
        }
    }

    return null
}

fun Context.isAccessibilityEnabled(): Boolean {
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return am.isEnabled
}

fun Context.isScreenReaderEnabled(): Boolean {
    val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

    // The safe cast means a missing service gives false rather than throwing; both the service and
    // touch exploration must be on.
    return am?.isEnabled == true && am.isTouchExplorationEnabled
}

/**
 * This is not needed anymore. Now we have minSdk 28 and can use `android:accessibilityHeading=true`
 * in the xml.
 */
@Deprecated(
    message = "This is not needed anymore. Now we have minSdk 28 and can use android:accessibilityHeading in the xml.",
    replaceWith = ReplaceWith(expression = """android:accessibilityHeading=true""")
)
fun View.setAccessibilityInfo(heading: Boolean) {
    setAccessibilityNodeInfo { isHeading = heading }
}

fun View.setAccessibilityNodeInfo(e: AccessibilityNodeInfoCompat.() -> Unit) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                // Defaults are filled first so the lambda's changes sit on top; setting this
                // delegate replaces any delegate the view already had.
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.e()
            }
        })
}
