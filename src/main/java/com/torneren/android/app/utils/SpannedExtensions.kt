package com.torneren.android.app.utils

import android.text.Spanned
import android.text.style.URLSpan

/**
 * The targets of the links in this text, in order.
 */
fun Spanned.getUrls(): List<String> = getSpans(0, length, URLSpan::class.java).map { it.url }
