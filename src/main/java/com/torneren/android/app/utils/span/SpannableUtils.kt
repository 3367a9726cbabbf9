/*
 * Helpers for styled text: one underlines a whole string, and the other strips leading and
 * trailing newlines from a builder while keeping the spans on the remaining text.
 */
package com.torneren.android.app.utils.span

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan

fun getUnderlinedSpannable(srcString: String): SpannableString {
    val spannableString = SpannableString(srcString)
    spannableString.setSpan(UnderlineSpan(), 0, srcString.length, 0)
    return spannableString
}

fun trimSpannable(spannable: SpannableStringBuilder?): SpannableStringBuilder? {
    return spannable?.let { spannable ->
        var spannableString = spannable.toString()
        var startTrim = 0
        var endTrim = 0

        // Newlines are counted on a plain copy and then deleted from the builder itself, so the
        // same builder comes back changed, and null gives null. For example "\n\nab\n" gives
        // startTrim 2 and endTrim 1, leaving "ab".
        while (spannableString.isNotEmpty() && spannableString.startsWith("\n")) {
            spannableString = spannableString.substring(1)
            startTrim++
        }
        while (spannableString.isNotEmpty() && spannableString.endsWith("\n")) {
            spannableString = spannableString.dropLast(1)
            endTrim++
        }

        // The second range reads length after the first delete has run, so it points at the end of
        // the already shortened text.
        spannable
            .delete(0, startTrim)
            .delete(spannable.length - endTrim, spannable.length)
    }
}

@JvmName("trimmedSpannable")
fun SpannableStringBuilder?.trimSpannable(): SpannableStringBuilder? = trimSpannable(this)
