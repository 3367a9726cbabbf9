/*
 * Non-extension form of getDisplayDimensions for callers that pass a Context.
 */
package com.torneren.android.app.utils.display

import android.content.Context

fun getDisplayDimensions(context: Context): DisplayDimensions = context.getDisplayDimensions()
