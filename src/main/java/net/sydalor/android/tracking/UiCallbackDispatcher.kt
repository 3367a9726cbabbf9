/*
 * Gathers many single-argument callbacks in one class, with the kind fixed at construction
 * choosing which one invoke runs. Most kinds first cast p1 to the type their branch expects, so an
 * argument of another type, or null where that type is non-null, makes the call throw. Results
 * range from Unit and Boolean filters on pointer types or zip entries, to conversions between
 * TransformState and a four-value animation vector, to a bring-into-view spec chosen by device
 * features. Every kind above 28 falls to the last branch.
 */
package net.sydalor.android.tracking

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt
import androidx.compose.foundation.gestures.DragGestureDetectorKt
import androidx.compose.foundation.gestures.Draggable2DElement
import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.Velocity
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import com.velsarix.android.serializers.d_2
import net.sydalor.android.gestures.TransformState
import net.sydalor.android.paths.PathFilter
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class UiCallbackDispatcher(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val it = p1 as SdkMetrics
                // Returns metrics in the Idle state, whatever state p1 was in.
                it.copy(state = SdkState.Idle)
            }
            1 -> d_2.a(p1 as ClassSerialDescriptorBuilder)
            2 -> {
                val velocity = p1 as Float
                AnchoredDraggableDefaults
                // Halves the velocity, so 800f becomes 400f.
                velocity / 2.0f
            }
            3 -> {
                AnchoredDraggableKt.a
                true
            }
            4 -> {
                val it = p1 as PointerType?
                AnchoredDraggableKt.a
                true
            }
            5 -> {
                val it = p1 as Int
                AnchoredDraggableKt.a
                Float.NaN
            }
            6 -> {
                AnchoredDraggableState.Companion
                true
            }
            7 -> true
            // p1 goes uncast into the AnchoredDraggableState constructor.
            8 -> AnchoredDraggableState(p1)
            9 -> {
                val state = p1 as TransformState
                // Offset packs x in the high and y in the low 32 bits
                val offset = state.offset.packedValue
                // Take an offset of x = 1f and y = -2f: the upper half of the packed long holds
                // the bits of 1f and the lower half those of -2f, so these two lines give back
                // exactly 1f and -2f.
                val x = Float.fromBits((offset shr 32).toInt())
                val y = Float.fromBits((offset and 0xFFFFFFFFL).toInt())
                // Kind 10 reads the vector back in this order (zoom, x, y, rotation), so both
                // kinds must change together.
                AnimationVector4D(state.zoom, x, y, state.rotation)
            }
            10 -> {
                val vector = p1 as AnimationVector4D
                val v1 = vector.v1
                val v2 = vector.v2
                val v3 = vector.v3
                // The mask is needed because toLong sign-extends. A negative y such as -2f has its
                // top bit set, and without the mask the extended ones would overwrite the x bits
                // in the upper half.
                val value = ((v2.toRawBits().toLong() shl 32) or (v3.toRawBits().toLong() and 0xFFFFFFFFL))
                val v4 = vector.v4
                // v1 and v4 are the values kind 9 takes from zoom and rotation.
                TransformState(v1, v4, Offset(value))
            }
            11 -> {
                val e = p1 as CompositionLocalAccessorScope
                BringIntoViewSpec_androidKt.a
                // Reads the Android context from the composition locals through the accessor
                // scope.
                val context = e.getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext())
                // Android TV devices, which report the leanback feature, get
                // BringIntoViewSpec_androidKt.b, and all others get the foundation default spec.
                if (context.packageManager.hasSystemFeature("android.software.leanback")) {
                    BringIntoViewSpec_androidKt.b
                } else {
                    BringIntoViewSpec.Companion_2.`getDefaultBringIntoViewSpec$foundation`()
                }
            }
            12 -> {
                val it = p1 as Offset?
                DragGestureDetectorKt.a
                Unit
            }
            13 -> {
                val it = p1 as Offset?
                DragGestureDetectorKt.a
                Unit
            }
            14 -> {
                val it = p1 as Offset?
                DragGestureDetectorKt.a
                Unit
            }
            15 -> {
                val it = p1 as PointerInputChange?
                DragGestureDetectorKt.a
                Unit
            }
            16 -> {
                val it = p1 as Offset?
                DragGestureDetectorKt.a
                Unit
            }
            17 -> {
                val it = p1 as PointerType?
                Draggable2DElement.Companion
                true
            }
            18 -> {
                p1 as Offset?
                Unit
            }
            19 -> {
                p1 as Velocity?
                Unit
            }
            20 -> {
                val it = p1 as PointerType?
                DraggableElement.Companion
                true
            }
            21 -> {
                val it = p1 as Long
                Unit
            }
            22 -> {
                val type = p1 as PointerType?
                ScrollableKt.a
                // Returns false only for a mouse pointer; null and every other pointer type give
                // true.
                !(type != null && type == PointerType.Mouse)
            }
            23 -> {
                val elevation = p1 as Float
                Unit
            }
            24 -> {
                p1 as Offset?
                true
            }
            25 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                ExposedDropdownMenuPopup_androidKt.a
                receiver.popup()
                Unit
            }
            26 -> {
                val scope = p1 as Placeable.PlacementScope?
                Unit
            }
            27 -> {
                // Keeps a zip entry only when PathFilter accepts its canonical path.
                val source = p1 as ZipEntry
                ResourceFileSystem.e
                PathFilter.accepts(source.canonicalPath)
            }
            28 -> {
                val it = p1 as ZipEntry
                // Accepts every zip entry.
                true
            }
            else -> {
                val underline = p1 as TypefaceResult.Immutable?
                Unit
            }
        }
    }
}
