/*
 * Turns HTML ordered and unordered lists into styled text while Html parses it. Each opening li
 * leaves an invisible marker span at the current end, and the matching closing li replaces that
 * marker with margin and bullet spans over the item's text. Two stacks carry state across calls:
 * the open list tags, whose depth sets the indentation, and a counter for each open ordered list
 * that numbers its items. Other tags are only logged.
 */
package com.torneren.android.app.utils.kotlinextensions

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Html
import android.text.Layout
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import org.xml.sax.XMLReader
import timber.log.Timber
import java.util.Locale
import java.util.Stack

internal class HtmlListTagHandler : Html.TagHandler {
    companion object {
        const val OL = "ol"
        const val UL = "ul"
        const val LI = "li"

        private const val bulletWidthPx = 10
        /**
         * Twice the bullet width: 20 px.
         */
        private const val indentStepPx = bulletWidthPx * 2
        /**
         * Only read for its leading margin when the bullet gap of nested unordered items is
         * computed; it is never attached to text.
         */
        private val bulletSpan: BulletSpan = BulletSpan(bulletWidthPx)

        /**
         * Takes the most recent marker of class c, which belongs to the innermost open item,
         * removes it, and spans each of os from the marker's start to the current end; an item
         * that added no text gets no styling.
         */
        private fun end(editable: Editable, c: Class<*>, vararg os: Any) {
            val len = editable.length
            val obj = editable.getSpans(0, editable.length, c)?.lastOrNull()
            val where = editable.getSpanStart(obj)
            editable.removeSpan(obj)
            if (where != len) {
                for (`object` in os) {
                    editable.setSpan(`object`, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        /**
         * Zero-length mark at the current end that records where the item's text begins, for end
         * to read back.
         */
        private fun start(editable: Editable, o: Any) {
            val len = editable.length
            editable.setSpan(o, len, len, Spanned.SPAN_MARK_MARK)
        }

        /**
         * Matches only the all-lowercase, all-uppercase or htv_-prefixed form of the tag; mixed
         * case such as Ul is treated as unsupported.
         */
        private fun isULTag(tag: String?) = setOf(
            UL.lowercase(Locale.ROOT), UL.uppercase(Locale.ROOT), "htv_ul"
        ).contains(tag)

        private fun isOLTag(tag: String?) = setOf(
            OL.lowercase(Locale.ROOT), OL.uppercase(Locale.ROOT), "htv_ol"
        ).contains(tag)

        private fun isLITag(tag: String?) = setOf(
            LI.lowercase(Locale.ROOT), LI.uppercase(Locale.ROOT), "htv_li"
        ).contains(tag)

        private fun <T> safePeek(stack: Stack<T>?): T? {
            return if (stack?.isEmpty() != false) {
                null
            } else {
                stack.peek()
            }
        }
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (isULTag(tag)) {
            // handle <ul>
            if (opening) {
                lists.push(tag)
            } else {
                lists.pop()
            }
        } else if (isOLTag(tag)) {
            // handle <ol>
            if (opening) {
                lists.push(tag)
                olNextIndex.push(1);
            } else {
                lists.pop()
                olNextIndex.pop()
            }
        } else if (isLITag(tag)) {
            if (opening) {
                // handle <li>
                if (output.isNotEmpty() && output[output.length - 1] != '\n') {
                    output.append("\n")
                }
                val parentList = safePeek(lists)
                if (isOLTag(parentList)) {
                    start(output, LIOLHackSpan())
                    output.append(safePeek(olNextIndex).toString() + ". ")
                    // Replaces the top counter with its successor, so three items read 1., 2. and
                    // 3., and a nested ordered list keeps its own count.
                    olNextIndex.push(olNextIndex.pop() + 1)
                } else if (isULTag(parentList)) {
                    start(output, LIEmptyHackSpan())
                }
            } else {
                //the list item tag is being closed
                if (isULTag(safePeek(lists))) {
                    // handle </li> of </ul> //apply bullet span over the pair of LIEmptyHackSpan that wrapped this item
                    if (output.isNotEmpty() && output[output.length - 1] != '\n') {
                        output.append("\n") //apply bullet point after "\n"
                    }

                    // Gap between bullet and text: 10 px for a top-level list; deeper, it is
                    // reduced by the bullet span's own leading margin and, from a third level on,
                    // by a further 20 px per level beyond the second.
                    val subsequentNestingLeadingMargin = when {
                        lists.size <= 1 -> bulletWidthPx
                        else -> bulletWidthPx -
                                bulletSpan.getLeadingMargin(true) -
                                when {
                                    lists.size > 2 -> indentStepPx * (lists.size - 2)
                                    else -> 0
                                }
                    }
                    // Indents by 20 px per level beyond the first: 0 px at the top level, 20 px
                    // when nested once, 40 px when nested twice.
                    end(
                        output,
                        LIEmptyHackSpan::class.java,
                        LeadingMarginSpan.Standard(indentStepPx * (lists.size - 1)),
                        BulletSpan(subsequentNestingLeadingMargin)
                    )
                } else if (isOLTag(safePeek(lists))) {
                    // handle </li> of a <OL>
                    if (output.isNotEmpty() && output[output.length - 1] != '\n') {
                        output.append("\n")
                    }
                    var leadingMargin = 0
                    run {
                        // Indent for numbered items: 0 px at the top level, 20 px when nested
                        // once, and at depth n above 2 it is 20 × (n − 1) − 20 × (n − 2), which
                        // stays 20 px.
                        leadingMargin = indentStepPx * (lists.size - 1)
                        if (lists.size > 2) {
                            leadingMargin -= indentStepPx * (lists.size - 2)
                        }
                    }
                    end(
                        output,
                        LIOLHackSpan::class.java,
                        LeadingMarginSpan.Standard(leadingMargin)
                    )
                }
            }
        } else {
            //Found an unsupported tag <someUnsupportedTag> probably just want to ignore
            if (opening) {
                // Logged only on opening, so each unsupported element is reported once.
                val message = "Found an unsupported tag $tag"
                Timber.tag(LOG_TAG)
                Timber.v(message)
            }
        }
    }

    /**
     * Tag names of the currently open lists, innermost on top; its size is the nesting depth
     * behind every indent.
     */
    internal val lists = Stack<String?>()
    internal val olNextIndex = Stack<Int>()

    /**
     * Marker with no margin and no drawing, there only so end can find where an unordered item
     * began; a separate class keeps ordered markers apart.
     */
    private class LIEmptyHackSpan : LeadingMarginSpan {
        override fun getLeadingMargin(first: Boolean): Int {
            return 0
        }

        override fun drawLeadingMargin(
            c: Canvas?,
            p: Paint?,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence?,
            start: Int,
            end: Int,
            first: Boolean,
            layout: Layout?
        ) {
            //empty
        }
    }

    private class LIOLHackSpan : LeadingMarginSpan {
        override fun getLeadingMargin(first: Boolean): Int {
            return 0
        }

        override fun drawLeadingMargin(
            c: Canvas?,
            p: Paint?,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence?,
            start: Int,
            end: Int,
            first: Boolean,
            layout: Layout?
        ) {
            //empty
        }
    }
}
