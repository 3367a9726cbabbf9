/*
 * Converts one value into another, with the conversion picked by caseIndex when the object is
 * built. Most cases rebuild Compose text and geometry types from the lists or primitives they were
 * saved as. Others format a log line, read every row of the aliases table into AliasEntity
 * objects, or return small results such as a review manager or a class name. Nested values go
 * through SaversKt savers under one shared absence rule. Input of the wrong type throws
 * ClassCastException at the first cast.
 */
package net.sydalor.android.alias

import android.app.Activity
import android.view.View

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.constraints.controllers.ConstraintController

import com.google.android.play.core.review.testing.FakeReviewManager
import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.identify.AliasStorageImpl.InsertAliasResult
import com.welredor.android.identify.db.model.AliasEntity
import com.velsarix.android.models.PNAnimationConfig
import com.velsarix.android.models.PNNotification

import kotlinx.serialization.json.JsonBuilder

import net.sydalor.android.mapping.QueryMapper
import net.sydalor.android.text.LogFormatter

import java.util.Date

class ComposeValueConverter(
    private val caseIndex: Int
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Only the second component is used. Each alias is rendered by QueryMapper(28) and
                // joined with commas, so an empty list leaves just the prefix.
                val (_, existingAliases) = p1 as Pair<*, List<*>>
                return LogFormatter.concat(
                    "Identified user with aliases: ",
                    existingAliases.joinToString(", ", transform = QueryMapper(28))
                )
            }
            1 -> {
                // The list's contents are ignored: any list yields Success, and any other input
                // fails the cast.
                p1 as List<*>
                return InsertAliasResult.Success
            }
            2 -> {
                return PNAnimationConfig.Serializer.a(p1 as JsonBuilder)
            }
            3 -> {
                return PNNotification.a(p1 as JsonBuilder)
            }
            4 -> {
                // Every drag-and-drop event is accepted.
                p1 as DragAndDropEvent
                return true
            }
            5 -> {
                val controller = p1 as ConstraintController<*>
                // Gives the concrete runtime class's simple name, not the declared type's.
                return controller.javaClass.simpleName
            }
            6 -> {
                p1 as View
                return Unit
            }
            7 -> {
                return FakeReviewManager(p1 as Activity)
            }
            8 -> {
                // The statement is closed in the finally block even when a column lookup or a step
                // throws.
                val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM aliases")
                val _result = mutableListOf<AliasEntity>()
                try {
                    // Column positions are resolved by name once, before stepping, so a missing
                    // column throws before any row is read.
                    val _columnIndexOfTag = getColumnIndexOrThrow(statement, "tag")
                    val _columnIndexOfName = getColumnIndexOrThrow(statement, "name")
                    val _columnIndexOfPriority = getColumnIndexOrThrow(statement, "priority")
                    val _columnIndexOfExpiry = getColumnIndexOrThrow(statement, "expiry")
                    while (statement.step()) {
                        val _tmpTag: String?
                        if (statement.isNull(_columnIndexOfTag)) {
                            _tmpTag = null
                        } else {
                            _tmpTag = statement.getText(_columnIndexOfTag)
                        }
                        val _tmpName: String?
                        if (statement.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = statement.getText(_columnIndexOfName)
                        }
                        val _tmpPriority: Int?
                        if (statement.isNull(_columnIndexOfPriority)) {
                            _tmpPriority = null
                        } else {
                            // The column is read as a Long and narrowed to Int, so 4294967301
                            // would become 5.
                            _tmpPriority = statement.getLong(_columnIndexOfPriority).toInt()
                        }
                        val _tmpExpiry: Long?
                        if (statement.isNull(_columnIndexOfExpiry)) {
                            _tmpExpiry = null
                        } else {
                            _tmpExpiry = statement.getLong(_columnIndexOfExpiry)
                        }
                        // A NULL expiry reaches DateConverter as null rather than as a number.
                        val _tmp: Date? = DateConverter.fromTimestamp(_tmpExpiry)
                        _result.add(AliasEntity(_tmpTag, _tmpName, _tmpPriority, _tmp))
                    }
                    return _result
                } finally {
                    statement.close()
                }
            }
            9 -> {
                // The packed long holds x in its upper 32 bits and y in its lower 32 bits, each
                // the raw bits of a Float.
                val packed = (p1 as Offset).packedValue
                // Unspecified offsets map to the shared unspecified vector
                return if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    // For example, an Offset of (1f, 2f) becomes AnimationVector2D(1f, 2f).
                    AnimationVector2D(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((packed and 0xffffffffL).toInt())
                    )
                } else {
                    SelectionMagnifierKt.a
                }
            }
            10 -> {
                val vector = p1 as AnimationVector2D
                // This is the inverse of case 9 for specified offsets: v1 becomes x and v2 becomes
                // y.
                return Offset(vector.v1, vector.v2)
            }
            11 -> {
                return SelectionRegistrarImpl(p1 as Long)
            }
            12 -> {
                p1 as TextFieldValue
                return Unit
            }
            13 -> {
                val annotation = p1 as AnnotatedString.Annotation
                // True for span-level annotations, false only for ParagraphStyle.
                return annotation !is ParagraphStyle
            }
            14 -> {
                val info = p1 as ParagraphInfo
                // Formats a half-open range, so start 0 and end 12 give "[0, 12)".
                return "[${info.startIndex}, ${info.endIndex})"
            }
            15 -> {
                val list = p1 as List<*>
                // The four link styles come from positions 0 to 3, so a shorter list throws
                // IndexOutOfBoundsException.
                val spanStyleSaver = SaversKt.i_2
                val firstValue = list[0]
                // An entry counts as absent when it is null, or when it is false and the saver is
                // not a NonNullValueClassSaver. An absent entry gives null, and only other values
                // are restored.
                val firstStyle =
                    if (firstValue == false && spanStyleSaver !is NonNullValueClassSaver<*, *> || firstValue == null) null
                    else spanStyleSaver.restore(firstValue) as SpanStyle?
                val secondValue = list[1]
                val secondStyle =
                    if (secondValue == false && spanStyleSaver !is NonNullValueClassSaver<*, *> || secondValue == null) null
                    else spanStyleSaver.restore(secondValue) as SpanStyle?
                val thirdValue = list[2]
                val thirdStyle =
                    if (thirdValue == false && spanStyleSaver !is NonNullValueClassSaver<*, *> || thirdValue == null) null
                    else spanStyleSaver.restore(thirdValue) as SpanStyle?
                val fourthValue = list[3]
                val fourthStyle =
                    if (fourthValue == false && spanStyleSaver !is NonNullValueClassSaver<*, *> || fourthValue == null) null
                    else spanStyleSaver.restore(fourthValue) as SpanStyle?
                return TextLinkStyles(firstStyle, secondStyle, thirdStyle, fourthStyle)
            }
            16 -> {
                val list = p1 as List<*>
                // Index 0 holds the text and index 1 the saved range list. Absent ranges reach the
                // constructor as null.
                val rangesValue = list[1]
                val rangesSaver = SaversKt.b
                val ranges =
                    if (rangesValue == false && rangesSaver !is NonNullValueClassSaver<*, *> || rangesValue == null) null
                    else rangesSaver.restore(rangesValue) as List<AnnotatedString.Range<out AnnotatedString.Annotation>>?
                val text = list[0] as String
                return AnnotatedString(ranges, text)
            }
            17 -> {
                return TextDecoration(p1 as Int)
            }
            18 -> {
                // Takes two numbers, scale x then skew x. Any Number type is accepted and
                // converted to Float.
                return (p1 as List<*>).let { list: List<*> ->
                    TextGeometricTransform((list[0] as Number).toFloat(), (list[1] as Number).toFloat())
                }
            }
            19 -> {
                val list = p1 as List<*>
                val firstLineValue = list[0]
                val firstLineSaver = SaversKt.getSaver(TextUnit.Companion)
                // Both indents are required: an absent value makes the !! throw
                // NullPointerException.
                val firstLine = (
                    if (firstLineValue == false && firstLineSaver !is NonNullValueClassSaver<*, *> || firstLineValue == null) null
                    else firstLineSaver.restore(firstLineValue)
                    )!!
                val restLineValue = list[1]
                val restLineSaver = SaversKt.getSaver(TextUnit.Companion)
                val restLine = (
                    if (restLineValue == false && restLineSaver !is NonNullValueClassSaver<*, *> || restLineValue == null) null
                    else restLineSaver.restore(restLineValue)
                    )!!
                return TextIndent(firstLine, restLine)
            }
            20 -> {
                // The saved Int is the numeric weight, so 700 restores FontWeight(700).
                return FontWeight(p1 as Int)
            }
            21 -> {
                return BaselineShift(p1 as Float)
            }
            22 -> {
                // Expects two boxed Ints, so [3, 7] restores TextRange(3, 7). Longs would fail the
                // cast.
                return (p1 as List<*>).let { list: List<*> ->
                    val start = list[0] as Int
                    TextRange(start = start, end = list[1] as Int)
                }
            }
            23 -> {
                val list = p1 as List<*>
                val colorValue = list[0]
                val colorSaver = SaversKt.getSaver(Color.Companion)
                // Color and offset are required and throw when absent. The blur radius must
                // already be a Float, not a Double.
                val color = (
                    if (colorValue == false && colorSaver !is NonNullValueClassSaver<*, *> || colorValue == null) null
                    else colorSaver.restore(colorValue)
                    )!!
                val offsetValue = list[1]
                val offsetSaver = SaversKt.getSaver(Offset.Companion)
                val offset = (
                    if (offsetValue == false && offsetSaver !is NonNullValueClassSaver<*, *> || offsetValue == null) null
                    else offsetSaver.restore(offsetValue)
                    )!!
                val blurRadius = list[2] as Float
                return Shadow(color, offset, blurRadius)
            }
            24 -> {
                return TextAlign(p1 as Int)
            }
            25 -> {
                val list = p1 as List<*>
                // The URL at index 0 is required. Link styles at index 1 may be absent and then
                // stay null.
                val url = list[0] as String
                val stylesValue = list[1]
                val stylesSaver = SaversKt.j_2
                val styles =
                    if (stylesValue == false && stylesSaver !is NonNullValueClassSaver<*, *> || stylesValue == null) null
                    else stylesSaver.restore(stylesValue) as TextLinkStyles?
                return LinkAnnotation.Url(url, styles)
            }
            26 -> {
                return TextDirection(p1 as Int)
            }
            27 -> {
                return Hyphens(p1 as Int)
            }
            28 -> {
                val list = p1 as List<*>
                // Sized to the input, since every element becomes exactly one range.
                val ranges = ArrayList<AnnotatedString.Range<*>>(list.size)
                for (index in 0 until list.size) {
                    val value = list[index]
                    val rangeSaver = SaversKt.c
                    // Unlike the style cases, an absent element is not allowed here and throws
                    // NullPointerException through !!.
                    val range = (
                        if (value == false && rangeSaver !is NonNullValueClassSaver<*, *> || value == null) null
                        else rangeSaver.restore(value) as AnnotatedString.Range<*>?
                        )!!
                    ranges.add(range)
                }
                return ranges
            }
            else -> {
                // Any index outside 0 to 28, negative ones included, restores a FontStyle from its
                // Int.
                return FontStyle(p1 as Int)
            }
        }
    }

}
