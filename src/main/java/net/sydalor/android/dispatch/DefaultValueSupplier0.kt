/*
 * Supplies a fixed default value or object for an integer case chosen at construction, as a
 * no-argument function. The single invoke method switches on caseIndex, so one class serves many
 * call sites, each built with its own index. Instances share no state. Cases that build objects,
 * such as the bundle, the color scheme, the mutable states, the shapes and the UUID, create a new
 * one on every call, while the other cases return constants or existing singletons.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.dispatch

import android.view.inputmethod.InputMethodManager
import androidx.activity.ImmLeaksCleaner
import androidx.compose.material.ripple.a_2
import androidx.compose.material3.DefaultBasicAlertDialogOverride
import androidx.compose.material3.DefaultNavigationBarOverride
import androidx.compose.material3.DefaultNavigationRailOverride
import androidx.compose.material3.DefaultShortNavigationBarOverride
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride
import androidx.compose.material3.MotionScheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Shapes
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.tokens.DefaultTextStyle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateWriter
import java.util.UUID
import kotlinx.serialization.SerializationException
import net.sydalor.android.collections.MapUtils
import net.sydalor.android.defaults.DefaultsFactory

/**
 * caseIndex is fixed for the life of the instance and picks the branch on every invoke; any value
 * outside 0 to 27, including a negative one, falls through to the last branch.
 */
class DefaultValueSupplier0(val caseIndex: Int) : Function0<Any?> {
  override fun invoke(): Any? =
    when (caseIndex) {
      // Case 0 never returns a value: every call throws SerializationException.
      0 -> {
        throw SerializationException(
          "It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory"
        )
      }

      1 -> {
        a_2.a
      }

      2 -> {
        // Builds a saved-state bundle from an empty initial map
        val map: Map<String, Any?> = MapUtils.emptyMap()
        // The map is empty here, so pairs stays empty and bundleOf yields a bundle with no
        // entries; the other branch would turn each entry into a key-to-value pair.
        val pairs: Array<Pair<String, Any?>> = if (map.isEmpty()) {
          emptyArray()
        } else {
          map.entries.map { entry -> entry.key to entry.value }.toTypedArray()
        }
        val bundle = bundleOf(*pairs)
        SavedStateWriter(bundle)
        bundle
      }

      3 -> {
        // Looks up the InputMethodManager fields that can leak views
        try {
          val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView")
          servedViewField.isAccessible = true
          val nextServedViewField = InputMethodManager::class.java.getDeclaredField("mNextServedView")
          nextServedViewField.isAccessible = true
          val handlerField = InputMethodManager::class.java.getDeclaredField("mH")
          handlerField.isAccessible = true
          ImmLeaksCleaner.ValidCleaner(handlerField, servedViewField, nextServedViewField)
        } catch (e: NoSuchFieldException) {
          ImmLeaksCleaner.FailedInitialization
        }
      }

      4 -> {
        DefaultBasicAlertDialogOverride
      }

      5 -> {
        DefaultsFactory()
      }

      6 -> {
        DefaultSingleRowTopAppBarOverride
      }

      7 -> {
        DefaultTwoRowsTopAppBarOverride
      }

      8 -> {
        true
      }

      9 -> {
        lightColorScheme()
      }

      10 -> {
        true
      }

      11 -> {
        // Each call returns a fresh state holder that starts with an empty TextFieldValue, so
        // holders from different calls do not share updates.
        mutableStateOf(TextFieldValue())
      }

      12 -> {
        mutableStateOf(false)
      }

      13 -> {
        0f
      }

      14 -> {
        1f
      }

      15 -> {
        true
      }

      16 -> {
        48.dp
      }

      17 -> {
        false
      }

      18 -> {
        MotionScheme.standard()
      }

      19 -> {
        // A new random UUID is made per call, so repeated invokes of case 19 give different
        // values.
        UUID.randomUUID()
      }

      20 -> {
        DefaultNavigationBarOverride
      }

      21 -> {
        DefaultNavigationRailOverride
      }

      22 -> {
        RippleConfiguration()
      }

      23 -> {
        true
      }

      24 -> {
        Shapes()
      }

      25 -> {
        DefaultShortNavigationBarOverride
      }

      26 -> {
        Unit
      }

      27 -> {
        0.dp
      }

      else -> {
        DefaultTextStyle
      }
    }
}
