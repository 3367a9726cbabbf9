/*
 * Orders ZipQuery items with the preferred zip first when prioritizeZip is set, then the default
 * zip, then by lastSearch in descending order with null lastSearch last. Any exception during a
 * comparison is logged under the sorter's tag, and that pair is then ordered left before right.
 */
package net.sydalor.android.location3

import com.torneren.android.app.utils.kotlinextensions.getLOG_TAG
import com.torneren.android.app.utils.location.ZipQuery
import com.torneren.android.app.utils.location.ZipQuerySorter
import timber.log.Timber

class ZipQuerySortComparator (
    private val prioritizeZip: Boolean,
    private val preferredZip: String,
    private val defaultZip: String,
    private val sorter: ZipQuerySorter,
) : Comparator<ZipQuery> {
    override fun compare(left: ZipQuery, right: ZipQuery): Int = try {
        when {
            // When both sides match the preferred or default zip, left still wins with -1, so
            // compare(a, a) is not 0 for such entries.
            prioritizeZip && preferredZip == left.zip ->
                -1
            prioritizeZip && preferredZip == right.zip ->
                1
            left.zip == defaultZip ->
                -1
            right.zip == defaultZip ->
                1
            left.lastSearch == null ->
                if (right.lastSearch == null) 0 else 1
            // Here left.lastSearch is non-null and right's is null, so left goes first.
            right.lastSearch == null ->
                -1
            else ->
                requireNotNull(right.lastSearch).compareTo(requireNotNull(left.lastSearch))
        }
    } catch (e: Exception) {
        Timber
            .tag(sorter.getLOG_TAG())
            .i("zip left: ${left.zip} | zip right: ${right.zip}")
        Timber
            .tag(sorter.getLOG_TAG())
            .i("defaultZip: $defaultZip")
        Timber
            .tag(sorter.getLOG_TAG())
            .e(e, "Error sorting zip queries")
        -1
    }
}
