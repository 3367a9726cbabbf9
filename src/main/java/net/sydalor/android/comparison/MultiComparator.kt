/*
 * Sorts objects of many unrelated kinds with one Comparator class, where the integer given at
 * construction picks the ordering used by compare. Each call casts both arguments to the type its
 * branch expects, so passing a pair of another kind throws ClassCastException. Types 0 to 22 have
 * their own branches, and any other value, negatives included, orders Download objects. No state
 * is held besides type, so one instance can be reused across sorts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.comparison

import androidx.compose.ui.node.LayoutNode
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.offline.Download
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import androidx.media3.extractor.text.webvtt.WebvttCueInfo

import bo.app.ng
import bo.app.y9

import com.google.common.collect.ComparisonChain
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.welredor.queryengine.state.ExtendedAlgebra

import java.io.File
import java.util.Comparator

import net.sydalor.android.entries.EntryGroup
import net.sydalor.android.records.Record
import net.sydalor.android.scoring.ScoredItem
import net.sydalor.android.sorting.SortKey

/** Comparator whose ordering is picked by [type]; each type compares a different kind of object. */
class MultiComparator(val type: Int) : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        return when (type) {
            0 -> (obj1 as RankedEntry).entry.rank.compareTo((obj2 as RankedEntry).entry.rank)
            1 -> (obj1 as WebvttCueInfo).startTimeUs.compareTo((obj2 as WebvttCueInfo).startTimeUs)
            2 -> {
                val item = obj1 as ScoredItem
                val item2 = obj2 as ScoredItem
                // Orders by ascending position through the difference, so positions 3 and 7 give
                // -4.
                item.position - item2.position
            }

            3 -> (obj1 as ScoredItem).score.compareTo((obj2 as ScoredItem).score)
            4 -> {
                // Shorter arrays sort first, whatever their contents; only arrays of equal length
                // are compared byte by byte.
                if ((obj1 as ByteArray).size != (obj2 as ByteArray).size) {
                    obj1.size - obj2.size
                } else {
                    for (i in (obj1 as ByteArray).indices) {
                        if (obj1[i] != (obj2 as ByteArray)[i]) {
                            // Bytes are signed, so 1 against -1 gives 2 and the first array sorts
                            // after the second.
                            return obj1[i] - obj2[i]
                        }
                    }
                    0
                }
            }
            5 -> ng.a(obj1 as y9, obj2 as y9)
            6 -> {
                val sortKey = obj1 as SortKey
                val sortKey2 = obj2 as SortKey
                // Priority is compared with the operands swapped, so higher priority comes first,
                // while the primary and secondary keys below stay ascending.
                val byPriority = sortKey2.priority.compareTo(sortKey.priority)
                if (byPriority == 0) {
                    val byPrimaryKey = sortKey.primaryKey.compareTo(sortKey2.primaryKey)
                    if (byPrimaryKey == 0)  sortKey.secondaryKey.compareTo(sortKey2.secondaryKey) else byPrimaryKey
                } else {
                    byPriority
                }
            }
            7 -> {
                val sortKey = obj1 as SortKey
                val sortKey2 = obj2 as SortKey
                // All three keys are compared with swapped operands, so rank, then primaryKey,
                // then secondaryKey run in descending order.
                val byRank = sortKey2.rank.compareTo(sortKey.rank)
                if (byRank == 0) {
                    val byPrimaryKey = sortKey2.primaryKey.compareTo(sortKey.primaryKey)
                    if (byPrimaryKey == 0)  sortKey2.secondaryKey.compareTo(sortKey.secondaryKey) else byPrimaryKey
                } else {
                    byRank
                }
            }
            8 -> {
                obj1 as Record
                obj2 as Record
                // Every pair of records compares equal, so a stable sort keeps their input order.
                0.compareTo(0)
            }
            9 -> {
                val cacheSpan = obj1 as CacheSpan
                val lastTouchTimestamp = cacheSpan.lastTouchTimestamp
                val cacheSpan2 = obj2 as CacheSpan
                val lastTouchTimestamp2 = cacheSpan2.lastTouchTimestamp
                // The difference is only tested for zero; the sign is decided by the explicit
                // comparisons below.
                if (lastTouchTimestamp - lastTouchTimestamp2 == 0L) {
                    // Spans with the same last touch time fall back to CacheSpan's own ordering,
                    // so the least recently touched span comes first otherwise.
                    cacheSpan.compareTo(cacheSpan2)
                } else if (lastTouchTimestamp < lastTouchTimestamp2) {
                    -1
                } else {
                    1
                }
            }
            // Nulls first, errors last
            10 -> {
                val algebra1 = obj1 as ExtendedAlgebra<*>
                val algebra12 = obj2 as ExtendedAlgebra<*>
                // Value against Value compares the wrapped v with compareValues, where a null v
                // sorts before any non-null one; any pairing not matched here gives 0.
                if (algebra1 is ExtendedAlgebra.Null && algebra12 is ExtendedAlgebra.Null) 0
                else if (algebra1 is ExtendedAlgebra.Null) -1
                else if (algebra12 is ExtendedAlgebra.Null) 1
                else if (algebra1 is ExtendedAlgebra.Error && algebra12 is ExtendedAlgebra.Error) compareValues(
                    algebra1.error, algebra12.error
                )
                else if (algebra1 is ExtendedAlgebra.Error) 1
                else if (algebra12 is ExtendedAlgebra.Error) -1
                else if (algebra1 is ExtendedAlgebra.Value<*> && algebra12 is ExtendedAlgebra.Value<*>) compareValues(
                    algebra1.v as Comparable<*>?, algebra12.v as Comparable<*>?
                )
                else 0
            }
            // Errors first, nulls last
            11 -> {
                val algebra2 = obj1 as ExtendedAlgebra<*>
                val algebra22 = obj2 as ExtendedAlgebra<*>
                // Mirrors type 10 with Null and Error positions swapped, while Error against Error
                // and Value against Value are compared the same way.
                if (algebra2 is ExtendedAlgebra.Null && algebra22 is ExtendedAlgebra.Null) 0
                else if (algebra2 is ExtendedAlgebra.Null) 1
                else if (algebra22 is ExtendedAlgebra.Null) -1
                else if (algebra2 is ExtendedAlgebra.Error && algebra22 is ExtendedAlgebra.Error) compareValues(
                    algebra2.error, algebra22.error
                )
                else if (algebra2 is ExtendedAlgebra.Error) -1
                else if (algebra22 is ExtendedAlgebra.Error) 1
                else if (algebra2 is ExtendedAlgebra.Value<*> && algebra22 is ExtendedAlgebra.Value<*>) compareValues(
                    algebra2.v as Comparable<*>?, algebra22.v as Comparable<*>?
                )
                else 0
            }
            12 -> {
                val bArr = obj1 as ByteArray?
                val bArr2 = obj2 as ByteArray?
                if (bArr === bArr2) {
                    0
                } else if (bArr == null) {
                    -1
                } else if (bArr2 == null) {
                    1
                } else {
                    var result = 0
                    // Scans only the shared prefix, so [1, 2] against [1, 2, 3] finds no differing
                    // byte and falls to the length difference, -1.
                    for (i2 in 0 until minOf(bArr.size, bArr2.size)) {
                        val b = bArr[i2]
                        val b2 = bArr2[i2]
                        if (b != b2) {
                            // The signed byte difference decides, so byte 5 against 3 gives 2.
                            result = b - b2
                            break
                        }
                    }
                    if (result != 0) result
                    else if (bArr.size == bArr2.size) 0 else bArr.size - bArr2.size
                }
            }
            13 -> {
                val layoutNode = obj1 as LayoutNode
                val layoutNode2 = obj2 as LayoutNode

                // Lower zIndex comes first, and nodes on the same zIndex keep their placeOrder.
                return if (layoutNode.measurePassDelegate.zIndex ==
                    layoutNode2.measurePassDelegate.zIndex
                ) {
                    layoutNode.placeOrder.compareTo(layoutNode2.placeOrder)
                } else {
                    layoutNode.measurePassDelegate.zIndex.compareTo(
                        layoutNode2.measurePassDelegate.zIndex
                    )
                }
            }
            // Only the text before the first colon is parsed as an integer, so "10:a" against
            // "9:b" gives 1; a non-numeric prefix throws NumberFormatException.
            14 -> {
                val str2 = obj1 as String
                val str3 = obj2 as String
                (str2.split(':')[0])
                    .toInt() - (str3.split(':')[0]).toInt()
            }
            15 -> (obj1 as Double).compareTo(obj2 as Double)
            16 -> EntryGroup.Entry.compare(obj1 as EntryGroup.Entry, obj2 as EntryGroup.Entry)
            17 -> {
                val attribute = obj1 as HlsMediaPlaylist.ClientDefinedAttribute
                val attribute2 = obj2 as HlsMediaPlaylist.ClientDefinedAttribute
                attribute.name.compareTo(attribute2.name)
            }
            18 -> {
                val segment = obj1 as SlowMotionData.Segment
                val segment2 = obj2 as SlowMotionData.Segment
                // Guava's chain returns the first non-zero result, so end time and speed divisor
                // only break ties on start time.
                ComparisonChain.start()
                    .compare(segment.startTimeMs, segment2.startTimeMs)
                    .compare(segment.endTimeMs, segment2.endTimeMs)
                    .compare(segment.speedDivisor, segment2.speedDivisor)
                    .result()
            }
            19 -> {
                val file = obj1 as File
                val file2 = obj2 as File
                (file2).lastModified().compareTo(file.lastModified())
            }
            20 -> {
                val customAttribute = obj1 as CrashlyticsReport.CustomAttribute
                val customAttribute2 = obj2 as CrashlyticsReport.CustomAttribute
                (customAttribute).key.compareTo(customAttribute2.key)
            }
            // Orders by the span second minus first, so (2, 5) with span 3 comes before (0, 10)
            // with span 10.
            21 -> {
                (obj1 as Pair<Int, Int>).let { pair ->
                    (obj2 as Pair<Int, Int>).let { pair2 ->
                        (pair.second - pair.first) - (pair2.second - pair2.first)
                    }
                }
            }
            // Same rule as type 4: length decides first, then the first differing signed byte.
            22 -> {
                val bArr3 = obj1 as ByteArray
                val bArr4 = obj2 as ByteArray
                if (bArr3.size != bArr4.size) {
                    bArr3.size - bArr4.size
                } else {
                    for (i3 in bArr3.indices) {
                        if (bArr3[i3] != bArr4[i3]) {
                            return bArr3[i3] - bArr4[i3]
                        }
                    }
                    0
                }
            }
            else -> (obj1 as Download).startTimeMs.compareTo((obj2 as Download).startTimeMs)
        }
    }
}
