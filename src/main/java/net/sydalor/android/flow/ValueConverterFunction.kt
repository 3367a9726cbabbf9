// SeekableTransitionState.onTotalDurationChanged is internal to animation-core
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.flow

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.UserIdAndSessionId

/**
 * Holds one-argument conversions chosen by kind, each casting p1 to the type it needs, so a
 * mismatched argument throws ClassCastException. Any kind outside 0 to 28, negatives included,
 * takes the Rect branch.
 */
class ValueConverterFunction(
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kinds 0 to 3 pick one half of a Pair; kinds 1 to 3 truncate through Number.toInt, so
            // 2.9 becomes 2. Kinds 2 and 3 behave the same.
            0 -> { val (_, b) = p1 as Pair<Any?, Boolean>; return b }
            1 -> { val (a, _) = p1 as Pair<Number, Any?>; return a.toInt() }
            2 -> { val (_, b) = p1 as Pair<Any?, Number>; return b.toInt() }
            3 -> { val (_, b) = p1 as Pair<Any?, Number>; return b.toInt() }
            // True only when the userId equals the first element of the Pair in second position.
            4 -> { val triple = p1 as Triple<*, *, *>; return (triple.first as UserIdAndSessionId).userId == (triple.second as Pair<*, *>).first }
            // Keeps the first and third elements but replaces the middle Pair with its second
            // element.
            5 -> { val (sessionIdAndSegments, hasSessionIdChanged, hasSegmentsChanged) = p1 as Triple<UserIdAndSessionId, Pair<*, *>, Pair<*, *>>; return Triple(sessionIdAndSegments, hasSessionIdChanged.second, hasSegmentsChanged) }
            // Converts seconds to milliseconds for SessionFlowFunction kind 2: 1800 seconds gives
            // 1_800_000.
            6 -> { return (p1 as SdkConfiguration).sessionLengthInSeconds * 1000L }
            7 -> { return p1 as AnimationVector }
            // Kinds 8 to 10 ignore p1.
            8 -> { return Unit }
            9 -> { return Unit }
            10 -> { return Unit }
            // This internal member is reachable only because of the file-level Suppress
            // annotation.
            11 -> { (p1 as SeekableTransitionState<*>).onTotalDurationChanged(); return Unit }
            // Invokes p1 as a no-argument function and discards its result.
            12 -> { (p1 as () -> Any?).invoke(); return Unit }
            13 -> { return AnimationVector1D(p1 as Float) }
            14 -> { return AnimationVector1D((p1 as Int).toFloat()) }
            // toInt truncates toward zero: 2.7f gives 2 and -2.7f gives -2.
            15 -> { return (p1 as AnimationVector1D).value.toInt() }
            16 -> { return AnimationVector1D((p1 as Dp).value) }
            17 -> { return Dp((p1 as AnimationVector1D).value) }
            18 -> { val offset = p1 as DpOffset; return AnimationVector2D(offset.x.value, offset.y.value) }
            19 -> { val vector = p1 as AnimationVector2D; return DpOffset(Dp(vector.v1), Dp(vector.v2)) }
            20 -> { val size = p1 as Size; return AnimationVector2D(size.width, size.height) }
            21 -> { val vector = p1 as AnimationVector2D; return Size(vector.v1, vector.v2) }
            22 -> { val offset = p1 as Offset; return AnimationVector2D(offset.x, offset.y) }
            23 -> { val vector = p1 as AnimationVector2D; return Offset(vector.v1, vector.v2) }
            24 -> { val offset = p1 as IntOffset; return AnimationVector2D(offset.x.toFloat(), offset.y.toFloat()) }
            // Math.round rounds halves upward: 1.5f gives 2 and -1.5f gives -1.
            25 -> { val vector = p1 as AnimationVector2D; return IntOffset(Math.round(vector.v1), Math.round(vector.v2)) }
            26 -> { val size = p1 as IntSize; return AnimationVector2D(size.width.toFloat(), size.height.toFloat()) }
            // Negative sizes clamp to zero, so v1 of -3.2f rounds to -3 and becomes 0.
            27 -> { val vector = p1 as AnimationVector2D; return IntSize(Math.round(vector.v1).coerceAtLeast(0), Math.round(vector.v2).coerceAtLeast(0)) }
            // v1 to v4 hold left, top, right and bottom, which the else branch reads back in the
            // same order.
            28 -> { val rect = p1 as Rect; return AnimationVector4D(rect.left, rect.top, rect.right, rect.bottom) }
            else -> { val vector = p1 as AnimationVector4D; return Rect(vector.v1, vector.v2, vector.v3, vector.v4) }
        }
    }
}
