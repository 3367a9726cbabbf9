/*
 * Runs one of many operations on a stored argument list as a no-argument function, with the
 * operation chosen by a fixed case index. Some cases read one element by position and cast it.
 * Others hand the whole list to another function, and the last two join every element into a
 * prefixed message.
 */
package net.sydalor.android.dispatch

import bo.app.a0
import bo.app.g8
import bo.app.h2
import bo.app.hc
import bo.app.mg
import bo.app.u7
import com.braze.location.GooglePlayLocationUtils
import com.braze.managers.BrazeGeofenceManager
import com.braze.storage.SdkMetadataDataStoreProvider
import kotlin.reflect.KType
import net.sydalor.android.text.LogFormatter
import net.sydalor.android.functions.IndexedFunction1
import net.sydalor.android.transforms.ItemTransform
import okhttp3.Handshake

class ListArgFunction0(val arguments: List<*>, val caseIndex: Int) : Function0<Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? =
    when (caseIndex) {
      // Cases 0 and 1 are identical: element 0 must be a KType, and its classifier may be null.
      0 -> {
        (arguments[0] as KType).classifier
      }

      1 -> {
        (arguments[0] as KType).classifier
      }

      2 -> {
        // Cases 2 to 4 need at least three elements with an Int at index 2; a shorter list throws
        // IndexOutOfBoundsException, and any other type there throws ClassCastException.
        val index = arguments[2] as Int
        index
      }

      3 -> {
        val finalPosition = arguments[2] as Int
        finalPosition
      }

      4 -> {
        arguments[2] as Int
      }

      5 -> {
        val args = arguments
        LogFormatter.formatCount(args.size, "JAVASCRIPT: processEvents(", ")")
      }

      6 -> {
        a0.b(arguments)
      }

      7 -> {
        g8.a(arguments)
      }

      8 -> {
        h2.a(arguments)
      }

      9 -> {
        hc.c(arguments)
      }

      10 -> {
        mg.b(arguments)
      }

      11 -> {
        mg.c(arguments)
      }

      12 -> {
        mg.d(arguments)
      }

      13 -> {
        u7.a(arguments)
      }

      14 -> {
        GooglePlayLocationUtils.F(arguments)
      }

      15 -> {
        GooglePlayLocationUtils.w(arguments)
      }

      16 -> {
        BrazeGeofenceManager.j(arguments)
      }

      17 -> {
        Handshake.Companion.b(arguments)
      }

      18 -> {
        Handshake.Companion.a(arguments)
      }

      19 -> {
        // Each element is mapped by the transform and joined with the default comma-and-space
        // separator, and the joined text is then passed to concat with the prefix.
        arguments.joinToString(transform = IndexedFunction1(23) as (Any?) -> CharSequence)
          .let { signature -> LogFormatter.concat("Processed events - ", signature) }
      }

      20 -> {
        SdkMetadataDataStoreProvider.e(arguments)
      }

      else -> {
        arguments.joinToString(transform = ItemTransform(26) as (Any?) -> CharSequence)
          .let { signature -> LogFormatter.concat("Aliases deleted due to expiry: ", signature) }
      }
    }
}
