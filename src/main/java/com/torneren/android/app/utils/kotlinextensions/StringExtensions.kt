/*
 * Helpers for URL strings, HTML rendering and text styling. The URL helpers parse with OkHttp's
 * HttpUrl and return the input unchanged when it does not parse as an HTTP(S) URL or when the
 * builder throws. fromHtml turns newlines into <br /> tags and renames list tags with
 * replaceBrokenHtmlListTags, so that HtmlListTagHandler receives them.
 */
package com.torneren.android.app.utils.kotlinextensions

import android.graphics.Typeface
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A null value becomes an empty string, so the parameter is still added, with an empty value.
 */
fun String.addGETParam(newParam: String, newParamValue: String? = null): String {
    return (this.toHttpUrlOrNull()?.run {
        try {
            newBuilder().addQueryParameter(newParam, newParamValue ?: "").build().toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // Inside run, plain this is the parsed HttpUrl, so the label is needed to return the
            // original string.
            this@addGETParam
        }
    } ?: this)
}

/**
 * A null receiver parses as an empty string instead of failing.
 */
fun String?.asUri(): Uri = Uri.parse(this ?: "")

fun String.changeUrlHostTo(newHost: String): String {
    return (this.toHttpUrlOrNull()?.run {
        try {
            newBuilder().host(newHost).build().toString()
        } catch (e: Exception) {
            e.printStackTrace()
            this@changeUrlHostTo
        }
    } ?: this)
}

/**
 * Newlines are replaced first because HTML parsing collapses plain line breaks.
 */
fun String?.fromHtml(): Spanned {
    return Html.fromHtml(
        (this ?: "").replace("\n", "<br />").replaceBrokenHtmlListTags(),
        Html.FROM_HTML_MODE_LEGACY,
        null,
        HtmlListTagHandler()

    )
}

/**
 * The fold keeps the first digit once found and ignores later ones: "ab3c7" gives "3". It gives
 * null for a null receiver or a string with no digit.
 */
val String?.firstDigit: String?
    get() = this?.fold(initial = null as Char?, operation = { acc: Char?, c: Char ->
        acc ?: if (c.isDigit()) c else null
    })?.toString()

const val REPLACEMENT_UL = "htv_ul"
const val REPLACEMENT_OL = "htv_ol"
const val REPLACEMENT_LI = "htv_li"

/**
 * The search resumes one character after each match start, so matches may overlap: "aa" in "aaa"
 * bolds ranges 0–2 and 1–3. Empty words are skipped because they would match at every index.
 */
fun makeWordsBold(text: String, wordsToBold: List<String>): SpannableString {
    val boldText = SpannableString(text)
    wordsToBold.forEach { word ->
        if (word.isEmpty()) return@forEach
        var startPos = text.indexOf(word, 0)
        while (startPos != -1) {
            boldText.setSpan(
                StyleSpan(Typeface.BOLD),
                startPos,
                startPos + word.length,
                0
            )
            startPos = text.indexOf(word, startPos + 1)
        }
    }
    return boldText
}

// Renames list tags so that HtmlListTagHandler handles them instead of Html's own list handling
fun String.replaceBrokenHtmlListTags(): String {
    return replace("<ul", "<$REPLACEMENT_UL")
        .replace("</ul>", "</$REPLACEMENT_UL>")
        .replace("<ol", "<$REPLACEMENT_OL")
        .replace("</ol>", "</$REPLACEMENT_OL>")
        .replace("<li", "<$REPLACEMENT_LI")
        .replace("</li>", "</$REPLACEMENT_LI>")
}

/**
 * Both this function and the extension compile to a static method taking one String, so a distinct
 * JVM name avoids the signature clash.
 */
@JvmName("replaceBrokenHtmlListTagsIn")
fun replaceBrokenHtmlListTags(html: String): String = html.replaceBrokenHtmlListTags()
