/*
 * Turns a selector number and two untyped arguments into one deferred call: the selector, fixed at
 * construction, picks a branch that casts both arguments to the types that branch needs and runs a
 * single operation. Depending on the branch, the result is a computed value, a String, a Boolean
 * or Unit. Since casts happen only inside invoke, a wrong argument type shows up as a
 * ClassCastException when the function is called, not when it is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.bridge2

import android.content.Context
import android.os.ProfilingManager
import android.view.View

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.State
import androidx.window.area.SafeWindowAreaComponentProvider
import androidx.window.reflection.ReflectionUtils

import bo.app.a0
import bo.app.d0
import bo.app.e2
import bo.app.f4
import bo.app.g6
import bo.app.h0
import bo.app.id
import bo.app.j1
import bo.app.l2
import bo.app.l4
import bo.app.ld
import bo.app.mf
import bo.app.mg
import bo.app.n
import bo.app.n3
import bo.app.o6
import bo.app.p7
import bo.app.re
import bo.app.t9
import bo.app.v9
import bo.app.x
import bo.app.y8

import com.braze.Braze
import com.braze.BrazeUser
import com.braze.events.BrazeUserChangeEvent
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.welredor.android.engine.StateSyncEngineStateTracker
import com.welredor.android.engine.model.ExternalStateData
import com.welredor.android.state.api.model.StateResponse

import java.lang.reflect.Method

import net.sydalor.android.pager.PagerKeyMapper
import net.sydalor.android.profiling.ProfilingCallback
import net.sydalor.android.profiling.ProfilingSetup

import kotlin.jvm.internal.Ref

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonNamingStrategy

import org.json.JSONArray

/**
 * Every instance always runs the same branch, because selector is a val; first and second are held
 * as given and checked only when invoke runs.
 */
class Dispatcher(val selector: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? =
        when (selector) {
            0 -> { first as SerialDescriptor; second as JsonNamingStrategy
                // Builds one JSON key per descriptor element, asking the naming strategy to map
                // each element name; a descriptor with no elements yields an empty array.
                val size = first.elementsCount
                val array = arrayOfNulls<String>(size)
                for (i in 0 until size) {
                    val keyName = first.getElementName(i)
                    array[i] = second.serialNameForJson(first, i, keyName)
                }
                array
            }
            1 -> { first as State<*>; second as PagerState
                // The state's current value must be a PagerKeyMapper, and the key index map is
                // built only over the pager's nearestRange, not over every page.
                val mapper = first.value as PagerKeyMapper
                val keyIndexMap = NearestRangeKeyIndexMap(second.nearestRange, mapper)
                PagerLazyLayoutItemProvider(second, mapper, keyIndexMap)
            }
            2 -> { first as ComposerImpl; second as MovableContentStateReference
                // Forwards the reference's content, locals and parameter with a true flag and
                // discards any result, so this branch always yields Unit.
                first.n(
                    second.content,
                    second.locals,
                    second.parameter,
                    true,
                )
                Unit
            }
            3 -> { first as NextFrameEndCallbackQueue; second as () -> Unit
                // The callback runs only while first.a reports false; either way the branch
                // returns Unit.
                if (!first.a.get()) {
                    second.invoke()
                }
                Unit
            }
            4 -> { first as MutableScatterSet<*>; second as ControlledComposition
                val array = first.elements
                val metadata = first.metadata
                // Metadata is scanned in groups of eight control bytes; for example, a metadata
                // array of size 3 gives lastSlot 1, so groups 0 and 1 are read.
                val lastSlot = metadata.size - 2

                if (lastSlot >= 0) {
                    var slot = 0
                    while (true) {
                        var value =
                            metadata[slot]
                        // skip metadata groups without any full slot
                        if ((value.inv() shl 7) and value and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // For slot 0 with lastSlot 1, slot - lastSlot is -1, inv gives 0, ushr
                            // 31 gives 0 and bitCount is 8; at slot == lastSlot the difference is
                            // 0, inv gives -1, ushr 31 gives 1 and bitCount is 7.
                            val bitCount = 8 - ((slot - lastSlot).inv() ushr 31)
                            for (bitIndex in 0 until bitCount) {
                                // a control byte below 0x80 marks a full slot
                                if ((value and 0xFFL) < 128L) {
                                    // Each group covers eight element slots, so group 1 at bit 3
                                    // maps to index 11.
                                    val index = (slot shl 3) + bitIndex
                                    val obj = array[index]
                                    // Each element found is recorded as a write; a null element at
                                    // a full slot throws NullPointerException.
                                    second.recordWriteOf(obj!!)
                                }
                                value = value shr 8
                            }

                            // A group with fewer than eight bits is the final one, so the scan
                            // stops there.
                            if (bitCount != 8) {
                                break
                            }
                        }

                        if (slot == lastSlot) {
                            break
                        } else {
                            ++slot
                        }
                    }
                }
                Unit
            }
            5 -> {
                Braze.r(first as Braze, second as Context)
            }
            6 -> { first as String; second as JSONArray
                BrazeUser.p(first, second)
            }
            // The preference file name is a fixed prefix plus second; a null second is rendered as
            // the text "null" in the name.
            7 -> { (first as Context).getSharedPreferences("welredor-${second as String?}", Context.MODE_PRIVATE) }
            8 -> {
                BrazeInAppMessageManager.u(first as String, second as BrazeUserChangeEvent)
            }
            // Only the response's state is passed on, wrapped in ExternalStateData.
            9 -> { (second as StateSyncEngineStateTracker).updateExternalState(
                    ExternalStateData((first as StateResponse).state)
                )
            }
            10 -> {
                val result = ProfilingSetup.register(first as ProfilingManager, second as ProfilingCallback)
                result
            }
            11 -> {
                // Either argument may be null, and the message then shows "null" in its place.
                val map = first as LinkedHashMap<*, *>?
                val list = second as List<*>?
                "Persisted tpd usage - $map ($list)"
            }
            12 -> {
                second as SafeWindowAreaComponentProvider

                // getMethod throws NoSuchMethodException if first's class has no public method of
                // this name, and first!! throws if first is null.
                val method: Method = first!!.javaClass.getMethod("getWindowAreaComponent")
                if (ReflectionUtils.isPublic(method)) {
                    val cls = second.a.loadClass("androidx.window.extensions.area.WindowAreaComponent")
                    // The result is true only when the method is public and returns the class
                    // loaded by name through second.a; loadClass throws if that class cannot be
                    // found.
                    ReflectionUtils.doesReturn(method, cls)
                } else {
                    false
                }
            }
            // This branch and every later one only cast both arguments and return whatever the
            // called method returns; any selector not matched, including negatives and values
            // above 28, goes to the final default branch.
            13 -> {
                a0.a(first as String, second as View)
            }
            14 -> {
                a0.a(first as x, second as String)
            }
            15 -> {
                d0.a(first as d0, second as List<*>)
            }
            16 -> {
                e2.a(first as e2, second as y8)
            }
            17 -> {
                f4.a(first as l4, second as id)
            }
            18 -> {
                g6.a(first as g6, second as Int)
            }
            19 -> {
                h0.a(first as h0, second as t9)
            }
            20 -> {
                j1.b(first as String, second as Array<String>)
            }
            21 -> {
                j1.b(first as String, second as mf)
            }
            22 -> {
                l2.a(first as l2, second as JSONArray)
            }
            23 -> {
                l2.a(first as l2, second as re)
            }
            24 -> {
                ld.a(first as String, second as Set<*>)
            }
            25 -> {
                mg.a(first as v9, second as Ref.ObjectRef<*>)
            }
            26 -> {
                n.a(first as Set<*>, second as List<*>)
            }
            27 -> {
                // first is passed uncast, so any value, including null, reaches the call.
                n3.a(first, second as JSONArray)
            }
            28 -> {
                o6.a(first as Ref.ObjectRef<*>, second as Ref.ObjectRef<*>)
            }
            else -> p7.a(first as Class<*>, second as Set<*>)
        }
}
