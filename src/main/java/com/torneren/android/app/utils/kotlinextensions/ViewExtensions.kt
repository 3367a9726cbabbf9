/*
 * Extension helpers on View, ViewGroup and Context that switch visibility, inflate layouts, add,
 * remove and walk child views, and put plain text on the clipboard. They act on the receiver
 * directly and keep no shared state.
 */
package com.torneren.android.app.utils.kotlinextensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import timber.log.Timber

/**
 * The getter reports false for both INVISIBLE and GONE, and the setter hides with GONE, so setting
 * false also frees the view's layout space.
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) { visibility = if (value) View.VISIBLE else View.GONE }

/**
 * With the default gone = true the view is removed from layout; passing false uses INVISIBLE,
 * which keeps its space.
 */
fun View.hide(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE

}
fun View.show() {
    visibility = View.VISIBLE

}

/**
 * attachToRoot is false, so this group only supplies layout params and the caller must add the
 * returned view itself.
 */
fun ViewGroup.inflate(@LayoutRes layoutId: Int): View {
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}

fun View.removeViewFromParent() {
    // A missing or non-ViewGroup parent makes this a no-op, and any exception from removeView is
    // logged, not rethrown.
    try { (this.parent as? ViewGroup)?.removeView(this) } catch (e: Exception) { Timber.tag(LOG_TAG).e(e, "removeViewFromParent") }
}

fun ViewGroup.get(i: Int): View? = getChildAt(i)

operator fun ViewGroup.plusAssign(child: View) = addView(child)

operator fun ViewGroup.minusAssign(child: View) = removeView(child)

fun ViewGroup.contains(child: View) = indexOfChild(child) != -1

fun ViewGroup.first(): View? = getChildAt(0)

/**
 * childCount is read on every hasNext call, so children added or removed during iteration change
 * what is visited.
 */
fun ViewGroup.children(): Iterable<View> = object : Iterable<View> {
    override fun iterator(): Iterator<View> = object : Iterator<View> {
        private var index = 0

        override fun hasNext() = index < this@children.childCount

        override fun next(): View = this@children.getChildAt(index++)
    }
}

fun ViewGroup.forEach(action: (View) -> Unit) {
    for (i in 0 until childCount) {
        action(getChildAt(i))
    }
}

fun ViewGroup.forEachIndexed(action: (Int, View) -> Unit) {
    for (i in 0 until childCount) {
        action(i, getChildAt(i))
    }
}

/**
 * A null receiver or a missing clipboard service does nothing; the label defaults to "label".
 */
fun Context?.copyToClipboard(text: String, label: String = "label") {
    (this?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
        val clip = ClipData.newPlainText(label, text)
        setPrimaryClip(clip)
    }
}
