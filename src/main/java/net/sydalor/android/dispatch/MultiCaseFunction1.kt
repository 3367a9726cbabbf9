/*
 * Applies one of many single-argument conversions, chosen by a fixed case index, as a function
 * from one value to another. invoke first casts its argument to the type the case expects, so an
 * argument of the wrong type throws ClassCastException before any work is done. The cases find a
 * serializer for a class, restore a saved text field value, default a null Long, read night mode,
 * pick one inset set from a WindowInsetsHolder and declare two serial descriptor elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.dispatch

import android.content.res.Resources
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedStringSaver
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.elnefen.magnumapi.network.model.content.weather.DayPartsStub
import com.velsarix.android.webview.a_2
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializerOrNull
import net.sydalor.android.logging.LogUtils

@OptIn(InternalSerializationApi::class)
class MultiCaseFunction1(val caseIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(origArg0: Any?): Any? =
    when (caseIndex) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val kClass = origArg0 as KClass<Any>
        // A serializer found for the class is preferred; only when none is found and the class is
        // an interface does the case fall back to a PolymorphicSerializer, and otherwise it
        // returns null.
        val kSerializer: KSerializer<Any>? = kClass.serializerOrNull()
        kSerializer ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
      }

      1 -> {
        @Suppress("UNCHECKED_CAST")
        val kClass = origArg0 as KClass<Any>
        val kSerializer: KSerializer<Any>? = kClass.serializerOrNull()
        val kSerializer1 = kSerializer ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
        // Same lookup as case 0, then the serializer is wrapped to accept null values; a null
        // lookup result stays null instead of being wrapped.
        val kSerializer2 = kSerializer1?.let { it.nullable }
        kSerializer2
      }

      2 -> {
        // Restores a TextFieldValue saved as [text, selection]
        val key = origArg0 as List<*>
        val savedText = key[0]
        val annotatedStringSaver = AnnotatedStringSaver
        // A saved entry is skipped when it is null, or when it is false and the saver is not a
        // NonNullValueClassSaver; a skipped text or selection reaches a !! and throws
        // NullPointerException, so the list must hold both saved values in this order.
        val annotatedString = (
          if (savedText == false && annotatedStringSaver !is NonNullValueClassSaver<*, *> || savedText == null) {
            null
          } else {
            annotatedStringSaver.restore(savedText)
          }
          )!!
        val savedSelection = key[1]
        val textRangeSaver = TextRange.Saver
        val textRange =
          if (savedSelection == false && textRangeSaver !is NonNullValueClassSaver<*, *> || savedSelection == null) {
            null
          } else {
            textRangeSaver.restore(savedSelection)
          }
        val textFieldValue = TextFieldValue(annotatedString = annotatedString, selection = textRange!!)
        textFieldValue
      }

      // A null Long becomes 0L, and any non-null value passes through unchanged.
      3 -> {
        (origArg0 as Long?) ?: 0L
      }

      4 -> {
        // A null part is allowed and passes null for both time and status.
        val part = origArg0 as DayPartsStub?
        LogUtils.concat(part?.time, ": ", part?.status)
      }

      5 -> {
        val options = origArg0 as JsonBuilder
        a_2.a(options)
      }

      6 -> {
        // Cases 6 and 7 ignore the resources and return a constant, yet the cast still requires a
        // non-null Resources argument.
        val isLandscapeWithMediumWidthHeight = origArg0 as Resources
        false
      }

      7 -> {
        val isLandscapeWithMediumWidthHeight = origArg0 as Resources
        true
      }

      // Example: a uiMode of 33 masked with 48 gives 32, so the result is true; a uiMode of 17
      // masked with 48 gives 16, so the result is false.
      8 -> {
        // True when the configuration is in night mode
        val res = origArg0 as Resources
        (res.configuration.uiMode and 48) == 32
      }

      9 -> {
        // Cases 9 to 16 only check that the argument is a placement scope and place nothing.
        val scope = origArg0 as Placeable.PlacementScope
        Unit
      }

      10 -> {
        val scope = origArg0 as Placeable.PlacementScope
        Unit
      }

      11 -> {
        val scope = origArg0 as Placeable.PlacementScope
        Unit
      }

      12 -> {
        val scope = origArg0 as Placeable.PlacementScope
        Unit
      }

      13 -> {
        val scope = origArg0 as Placeable.PlacementScope
        Unit
      }

      14 -> {
        val scope = origArg0 as Placeable.PlacementScope
        Unit
      }

      15 -> {
        val scope = origArg0 as Placeable.PlacementScope
        Unit
      }

      16 -> {
        val scope = origArg0 as Placeable.PlacementScope
        Unit
      }

      // Cases 17 to 28 each return one inset property of the holder, read anew on every call.
      17 -> {
        (origArg0 as WindowInsetsHolder).safeGestures
      }

      18 -> {
        (origArg0 as WindowInsetsHolder).systemGestures
      }

      19 -> {
        (origArg0 as WindowInsetsHolder).displayCutout
      }

      20 -> {
        (origArg0 as WindowInsetsHolder).safeContent
      }

      21 -> {
        (origArg0 as WindowInsetsHolder).mandatorySystemGestures
      }

      22 -> {
        (origArg0 as WindowInsetsHolder).ime
      }

      23 -> {
        (origArg0 as WindowInsetsHolder).systemBars
      }

      24 -> {
        (origArg0 as WindowInsetsHolder).navigationBars
      }

      25 -> {
        (origArg0 as WindowInsetsHolder).safeDrawing
      }

      26 -> {
        (origArg0 as WindowInsetsHolder).captionBar
      }

      27 -> {
        (origArg0 as WindowInsetsHolder).waterfall
      }

      28 -> {
        (origArg0 as WindowInsetsHolder).statusBars
      }

      else -> {
        // Describes an instant as epoch seconds plus an optional nanosecond part
        val operation = origArg0 as ClassSerialDescriptorBuilder
        // Declaration order fixes the element indices, with epochSeconds at 0 and
        // nanosecondsOfSecond at 1; the last argument marks only the second element as optional,
        // so it may be absent when decoding.
        operation.element("epochSeconds", LongSerializer.descriptor, emptyList(), false)
        operation.element("nanosecondsOfSecond", LongSerializer.descriptor, emptyList(), true)
        Unit
      }
    }
}
