/*
 * Property form of getDisplayDimensions, computed again on every read.
 */
package com.torneren.android.app.utils.display

import android.content.Context

val Context.displayDimensions: DisplayDimensions
    get() = getDisplayDimensions()
