/*
 * Hiding uses GONE, so a hidden view also gives up its space in the layout.
 */
package com.elnefen.android.hub.androidutils.miscellaneous

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
