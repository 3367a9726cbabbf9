package com.torneren.android.app.customview.sizechangedlistener

/**
 * A layout that reports every change of its size, so a list can record the height of each item.
 */
interface SizeChangeListenerLayout {
    fun setSizeChangeCallback(callback: (() -> Unit)?)
}
