package com.torneren.android.app.utils

import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.widget.TextView
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.app.utils.span.ClickableSpanNoUnderline
import com.torneren.android.app.utils.span.GetContentSpan
import com.torneren.android.app.utils.span.trimSpannable
import com.torneren.android.app.utils.span.URLSpanNoUnderline
import timber.log.Timber

/**
 * Returns true when the host equals domainToCheck or ends with "." plus it, ignoring case.
 * "news.example.com/a" matches "example.com"; "badexample.com" does not, because of the required
 * dot. A blank url or domain gives false.
 */
fun urlContainsDomain(url: String, domainToCheck: String): Boolean {
    // Check for empty inputs
    if (url.isBlank()) {
        Timber.tag("UrlUtils").i("urlContainsDomain: Empty or blank URL provided")
        return false
    }

    if (domainToCheck.isBlank()) {
        Timber.tag("UrlUtils").i("urlContainsDomain: Empty or blank domain to check provided")
        return false
    }

    // Prepare URL for parsing - ensure it has a scheme
    val urlToParse = if (!url.startsWith("http://") && !url.startsWith("https://")) {
        "https://$url"
    } else {
        url
    }

    // Parse the URL and get the host
    val parsedUri = Uri.parse(urlToParse)
    // The host can be null when the string yields no authority, so a manual split is tried below.
    val host = parsedUri.host

    // Handle cases where we couldn't extract a host
    if (host == null) {
        Timber.tag("UrlUtils").i("urlContainsDomain: Uri.host returned null for URL: $url, using fallback parsing")

        // Fallback: try to extract host manually
        // Remove protocol and path to get just the domain part
        val fallbackHost = urlToParse
            .substringAfter("://")  // Remove protocol
            .substringBefore("/")   // Remove path
            .substringBefore("?")   // Remove query parameters
            .substringBefore(":")   // Remove port

        if (fallbackHost.isEmpty()) {
            Timber.tag("UrlUtils").i("urlContainsDomain: Failed to extract host from URL: $url")
            return false
        }

        // Use the fallback host for domain matching
        val matches = fallbackHost.equals(domainToCheck, ignoreCase = true) ||
                fallbackHost.endsWith(".$domainToCheck", ignoreCase = true)

        Timber.tag("UrlUtils").i("urlContainsDomain: URL '$url' ${if (matches) "matches" else "does not match"} domain '$domainToCheck' (extracted host: '$fallbackHost')")
        return matches
    }

    // Now check if the domain matches
    // This function checks:
    // 1. Exact match: "example.com" == "example.com"
    // 2. Subdomain match: "www.example.com" ends with ".example.com"
    val matches = host.equals(domainToCheck, ignoreCase = true) ||
            host.endsWith(".$domainToCheck", ignoreCase = true)

    Timber.tag("UrlUtils").i("urlContainsDomain: URL '$url' ${if (matches) "matches" else "does not match"} domain '$domainToCheck' (extracted host: '$host')")

    return matches
}

fun getUrls(spanned: Spanned): List<String> = spanned.getSpans(0, spanned.length, URLSpan::class.java).map { it.url }

fun getURLWithProtocol(url: String): String {
    if (url.isEmpty()) {
        return ""
    }

    val urlWithWWW = if (!(url.startsWith("www.") || url.startsWith("http://") || url.startsWith("https://")))
        "www.$url" else url

    return if (!(urlWithWWW.startsWith("http://") || urlWithWWW.startsWith("https://")))
        "https://$urlWithWWW" else urlWithWWW
}

/**
 * Checks if the URL matches any website domain from the provided list
 * @param url The URL to check
 * @param domainList List of website domain names to match against
 * @return True if URL matches any domain in the list, false otherwise
 */
fun matchesDomainInList(url: String, domainList: List<String>): Boolean {
    // An empty domainList gives false.
    return domainList.any { domain ->
        urlContainsDomain(url, domain)
    }
}

fun TextView.setStringWithHrefs(activity: HTVActivity, inStr: String?, hideUnderlines: Boolean = true): Boolean {
    return setStringWithHrefs(activity, inStr, this, hideUnderlines)
}

/**
 * For null or empty input, clears the view and returns false. Otherwise sets the parsed HTML with
 * clickable links and returns true. Newlines become "<br />" because HTML parsing collapses them.
 */
fun setStringWithHrefs(activity: HTVActivity, inStr: String?, textView: TextView, hideUnderlines: Boolean = true): Boolean {
    if (!(inStr.isNullOrEmpty())) {
        val trimmedSpanned =
            (Html.fromHtml(
                replaceBrokenHtmlListTags(inStr.replace("\n", "<br />")),
                Html.FROM_HTML_MODE_LEGACY,
                null,
                HtmlListTagHandler()
            ) as SpannableStringBuilder)
            .trimSpannable()

        val htmlToParse = trimmedSpanned

        // reformat any "getcontent" URLs here by cleaving part of the URL string out to be passed
        // into our custom content span construct
        htmlToParse?.getSpans(0, htmlToParse.length, URLSpan::class.java)?.forEach { urlSpan ->
            val urlString = urlSpan.url

            // Only hrefs that begin with "content/" are handled. The id is the text after the last
            // '/', so "content/123" gives 123.
            if (urlString.indexOf("content/") == 0) {
                val start = htmlToParse.getSpanStart(urlSpan)
                val end = htmlToParse.getSpanEnd(urlSpan)

                // The span is removed before the id is parsed, so a non-numeric id leaves that
                // text with no link.
                htmlToParse.removeSpan(urlSpan)

                val coidString = urlString.lastIndexOf('/').takeIf { it > -1 }
                    ?.let { urlString.substring(it + 1, urlString.length) } ?: ""

                val coid = try {
                    coidString.toInt()
                } catch (e: Exception) {
                    Timber.tag("UrlUtils").i("url: $urlString - coidString: $coidString")
                    Timber.tag(activity.LOG_TAG).e(e, "Unexpected content URI: $urlString")
                    // Skips only this span; the other links are still processed.
                    return@forEach
                }
                // span that turns the content id from the url into a get content request
                htmlToParse.setSpan(GetContentSpan(activity, coid), start, end, 0)
            }
        }

        // Swaps every ClickableSpan for an underline-free one over the same range; URLSpans keep
        // their url.
        if (hideUnderlines) {
            htmlToParse?.getSpans(0, htmlToParse.length, ClickableSpan::class.java)?.forEach { span ->
                val start: Int = htmlToParse.getSpanStart(span)
                val end = htmlToParse.getSpanEnd(span)
                htmlToParse.removeSpan(span)

                (if (span is URLSpan) URLSpanNoUnderline(span.url) else ClickableSpanNoUnderline(span))
                    .let { htmlToParse.setSpan(it, start, end, 0) }
            }
        }

        textView.setText(htmlToParse)
        try {
            // Clickable spans only receive taps with this movement method. A VerifyError is logged
            // so the text still shows.
            textView.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: VerifyError) {
            Timber.tag(activity.LOG_TAG).e(e, "Error trying to set movement method")
        }

        return true
    } else {
        // Clears any earlier text when the view is reused.
        textView.text = ""
        return false
    }
}
