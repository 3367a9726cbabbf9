package com.torneren.android.app.utils.display

/**
 * A simple screen dimensions data class
 * @property height - the height (duh) of the screen
 * @property width - ditto for the width
 */
data class DisplayDimensions(val height: Int, val width: Int)
