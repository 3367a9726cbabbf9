/*
 * Bundles an integer opcode with two untyped arguments into a zero-argument function, so one class
 * can carry many unrelated small actions. Each call to invoke picks a branch by opcode, casts both
 * arguments to the types that branch needs and runs it. The branches cover text-field mapping and
 * focus, persisted IDs and settings, log messages, channel sends, and calls into HTTP/2 and
 * background-work helpers. The fields are read-only, and state changes happen only in the objects
 * passed in, so repeated calls can give different results where those objects change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package net.sydalor.android.compose2

import android.content.Intent
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.CodepointTransformation
import androidx.compose.foundation.text.input.internal.OffsetMappingCalculator
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.toVisualText
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.lifecycle.Lifecycle
import androidx.window.reflection.ReflectionUtils
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.braze.enums.DataStoreKey
import com.braze.push.BrazePushReceiver
import com.braze.storage.DataStoreProvider
import com.braze.storage.ServerConfigDataStoreProvider
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.model.RequestError
import com.welredor.android.engine.DeviceId
import com.welredor.android.engine.StateSyncEngineStateTracker
import com.welredor.android.engine.model.User
import com.welredor.android.event.EnrichmentSourceProvider
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.event.db.model.EventEntity
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import net.sydalor.android.coroutines.MarqueeLayoutParams
import net.sydalor.android.coroutines.OutlineHolder
import net.sydalor.android.lifecycle.LifecycleEventObserver2
import net.sydalor.android.strings.MessageFormatter
import net.sydalor.android.textfield.TextFieldMapper
import net.sydalor.android.textfield.TransformedTextResult
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/** Runs one of several small actions, chosen by [opcode], on [firstArg] and [secondArg]. */
class SwitchFunction0(
  val opcode: Int,
  val firstArg: Any?,
  val secondArg: Any?,

) : Function0<Any?> {
  /**
   * Each cast happens only when its branch runs, so an argument of the wrong type for its opcode
   * fails with ClassCastException at the call, not at construction. Any opcode outside 0 to 28,
   * negatives included, takes the final branch.
   */
  override fun invoke(): Any? = when (opcode) {
    // This branch is run only for its side effect on the holder, so it returns Unit.
    0 -> {
      (firstArg as RetainedValueHolder<*>).readoptUnder(secondArg as RetainedValuesStore)
      Unit
    }
    1 -> {
      val adapter = firstArg as NamedRepositoryAdapter<String>
      val function = secondArg as Function0<String>
      // Creates the ID once and persists it. A stored null becomes None through toOption, so the
      // generator runs and its result is stored. Later calls find Some and reuse that value. For
      // example, with empty storage and a generator giving "x", the first call stores "x" and
      // returns DeviceId("x"), and the next returns DeviceId("x") without calling the generator.
      when (val option = adapter.get().toOption()) {
        is None -> {
          val id = function.invoke()
          adapter.store(id)
          DeviceId(id)
        }
        is Some -> DeviceId(option.value)
      }
    }
    2 -> {
      val tracker = firstArg as StateSyncEngineStateTracker
      val user = secondArg as User
      tracker.updateUser(user)
      Unit
    }
    3 -> {
      val targetClass = firstArg as Class<*>
      val method = secondArg as Method
      // getMethod finds only public methods, inherited ones included, with the same name and
      // parameter types. If none exists, it throws NoSuchMethodException instead of yielding
      // false.
      val targetMethod = targetClass.getMethod(method.name, *method.parameterTypes)
      // The result is true only when both checks pass. && skips the return-type check when the
      // method isn't public.
      ReflectionUtils.isPublic(targetMethod) && ReflectionUtils.doesReturn(targetMethod, method.returnType)
    }
    4 -> {
      val provider = firstArg as EnrichmentSourceProvider
      val info = secondArg as ClientInfo
      provider.c.watsonInformation(info.url)
    }
    5 -> {
      val entity = firstArg as EventEntity
      val error = secondArg as RequestError
      // The event name is wrapped in quotes, and the printable error follows on a new line.
      MessageFormatter.concat("Error publishing event with name \"", entity.name, "\":\n", error.toPrintableString())
    }
    6 -> {
      val name = firstArg as String
      // The count comes from toList, which walks the whole sequence, so a sequence that can be
      // iterated only once is used up by building this message.
      val sequence = secondArg as Sequence<*>
      "SegmentEventProcessor::processEvents(" + name + ") - " + sequence.toList().size
    }
    // trySend does not suspend and its result is dropped, so a value the channel can't take at
    // once is not delivered and the caller is not told.
    7 -> {
      (firstArg as Channel<Any?>).trySend(secondArg)
      Unit
    }
    8 -> {
      val impl = firstArg as WorkManagerImpl
      val request = secondArg as WorkRequest
      // Collects the four components the update helper needs from the manager, then passes them
      // along with the request's work spec and tags.
      val processor = impl.processor
      val workDatabase = impl.workDatabase
      val configuration = impl.configuration
      val schedulers = impl.schedulers
      WorkerUpdater.a(processor, workDatabase, configuration, schedulers, request.workSpec, request.tags)
    }
    9 -> BrazePushReceiver.Companion.y(firstArg as String, secondArg as Intent)
    10 -> {
      val holder = firstArg as OutlineHolder
      val scope = secondArg as ContentDrawScope
      // Recomputes the outline from the shape for the current draw size and layout direction, with
      // the scope serving as density, and stores it in the holder.
      holder.outline = holder.shape.createOutline(scope.size, scope.layoutDirection, scope)
      Unit
    }
    // The result is written into the ref rather than returned, so the caller reads it from element
    // after invoking.
    11 -> {
      (firstArg as Ref.ObjectRef<Any?>).element =
        (secondArg as FocusableNode).currentValueOf(LocalPinnableContainer)
      Unit
    }
    12 -> {
      val spacing = firstArg as MarqueeSpacing
      val params = secondArg as MarqueeLayoutParams
      with(spacing) {
        // calculateSpacing runs with the layout's density as receiver, turning the spacing into a
        // pixel value for the given content and container widths.
        params.requireDensity().calculateSpacing(params.contentWidth.intValue, params.containerWidth.intValue)
      }
    }
    13 -> {
      val node = firstArg as TextFieldCoreModifierNode
      val ref = secondArg as Ref.IntRef
      node.u.visualText
      // The factor is 2 when the node is detached or its window lacks focus, and 1 otherwise.
      // isAttached is checked first, so window info is read only from an attached node.
      val factor = if (!node.isAttached || !node.currentValueOf(LocalWindowInfo).isWindowFocused) 2 else 1
      val element = ref.element
      // Each call flips the sign stored in the ref, so successive results alternate. For example,
      // with element 3 and a focused window, the call returns 3 and leaves -3, and the next call
      // returns -3. Unfocused, the first call would return 6.
      ref.element = element * -1
      factor * element
    }
    14 -> {
      val state = firstArg as TextFieldSelectionState
      val node = secondArg as TextFieldDecoratorModifierNode
      // Focus is requested only when the selection state isn't already focused, so a focused field
      // gets no repeat request.
      if (!state.isFocused) {
        node.requestFocus()
      }
      Unit
    }
    15 -> {
      val state = firstArg as TransformedTextFieldState
      val transformation = secondArg as OutputTransformation
      // Applies the output transformation to the untransformed text, using the state's selection
      // wedge affinity when mapping.
      TextFieldMapper.applyOutputTransformation(state.a.value, transformation, state.selectionWedgeAffinity)
    }
    16 -> {
      val state = firstArg as TransformedTextFieldState
      val transformation = secondArg as CodepointTransformation
      // Uses the text of the TransformedTextResult held in state.e when there is one, otherwise
      // the text from state.a.
      val text = (state.e?.value as TransformedTextResult?)?.text ?: state.a.value
      val selectionWedgeAffinity = state.selectionWedgeAffinity
      // The calculator records the offset changes made by toVisualText and is then used to map the
      // selection and composition into the transformed text.
      val calculator = OffsetMappingCalculator()
      val visualText = text.toVisualText(transformation, calculator)
      // Only a changed text yields a new mapped result.
      if (visualText !== text) {
        // The selection is always mapped, while the composition is mapped only when one is present
        // and stays null otherwise.
        val selection = TextFieldMapper.mapToTransformed(text.selection, calculator, selectionWedgeAffinity)
        val composition = text.composition?.let {
          TextFieldMapper.mapToTransformed(it, calculator, selectionWedgeAffinity)
        }
        TransformedTextResult(TextFieldCharSequence(visualText, selection, composition), calculator)
      } else {
        null
      }
    }
    // After this call the observer gets no further events from this lifecycle.
    17 -> {
      (firstArg as Lifecycle).removeObserver(secondArg as LifecycleEventObserver2)
      Unit
    }
    // The log message names both the handle being dragged in the state and the handle passed in.
    18 -> {
      val state = firstArg as TextFieldSelectionState
      val handle = secondArg as Handle
      "Selection Handle drag cancelled for draggingHandle: " + state.draggingHandle + " definedOn: " + handle
    }
    19 -> (firstArg as CompositionErrorContextImpl).b.stackTraceForValue(secondArg)
    20 -> Http2Connection.ReaderRunnable.c(firstArg as Http2Connection, secondArg as Http2Stream)
    21 -> Http2Connection.ReaderRunnable.a(firstArg as Http2Connection, secondArg as Ref.ObjectRef<*>)
    // The nullable casts let a null second argument through, while a non-null value of another
    // type throws ClassCastException.
    22 -> DataStoreProvider.h(firstArg as DataStoreKey, secondArg as Boolean?)
    23 -> DataStoreProvider.d(firstArg as DataStoreKey, secondArg as String?)
    24 -> DataStoreProvider.a(firstArg as DataStoreKey, secondArg as Float?)
    25 -> DataStoreProvider.k(firstArg as DataStoreProvider, secondArg as String?)
    26 -> DataStoreProvider.g(firstArg as DataStoreKey, secondArg as Long?)
    27 -> DataStoreProvider.j(firstArg as DataStoreKey, secondArg as Int?)
    28 -> DataStoreProvider.Companion.a(firstArg as String, secondArg as CoroutineScope)
    else -> ServerConfigDataStoreProvider.Companion.b(firstArg as DataStoreKey, secondArg as ArrayList<*>)
  }
}
