/*
 * Packs many unrelated two-argument calls into one function object. The constructor stores a
 * selector and two untyped arguments, and invoke casts them to the types the chosen branch expects
 * and makes the call. Branches that call a value-returning function pass its result through, while
 * block branches that only act end in Unit. The caller must pair each selector with arguments of
 * the matching types, since nothing checks them until invoke casts them.
 */
package net.sydalor.android.dispatch10

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.c_2
import androidx.work.impl.constraints.controllers.BaseConstraintController
import com.braze.storage.h
import com.braze.storage.j
import com.braze.storage.k
import com.braze.storage.l
import com.braze.storage.n
import com.braze.storage.o
import com.braze.storage.q
import com.braze.storage.t
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import com.torneren.android.app.feature_settings.domain.models.DebugInfoItemData
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationAlertItem
import com.torneren.android.app.feature_settings.ui.compose.horizontalPadding
import com.torneren.android.app.feature_settings.ui.compose.screenPadding
import com.welredor.android.identify.AliasPublisher
import com.velsarix.android.models.PNNotification
import net.sydalor.android.logging.LoggerHolder
import net.sydalor.android.network.NetworkStateListener
import java.io.File
import java.net.URL
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

/** Runs one of several deferred actions, chosen by [selector], on the two captured arguments. */
class DispatchThunk(val selector: Int, val firstArg: Any?, val secondArg: Any?) : () -> Any? {

    /**
     * The suppression covers the generic casts, whose type parameters cannot be checked at run
     * time; a wrong argument class still throws ClassCastException from as.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Selectors 0 to 28 each map to one branch; any other value, negative or 29 and above,
        // falls to the else branch.
        return when (selector) {
            // Selectors 0 through 11 share one shape: a Context and an instance of the class whose
            // static a is called.
            0 -> com.braze.storage.a_2.a(firstArg as Context, secondArg as com.braze.storage.a_2)
            1 -> com.braze.storage.b_2.a(firstArg as Context, secondArg as com.braze.storage.b_2)
            2 -> com.braze.storage.d_2.a(firstArg as Context, secondArg as com.braze.storage.d_2)
            3 -> com.braze.storage.g.a(firstArg as Context, secondArg as com.braze.storage.g)
            4 -> h.a(firstArg as Context, secondArg as h)
            5 -> j.a(firstArg as Context, secondArg as j)
            6 -> k.a(firstArg as Context, secondArg as k)
            7 -> l.a(firstArg as Context, secondArg as l)
            8 -> n.a(firstArg as Context, secondArg as n)
            9 -> o.a(firstArg as Context, secondArg as o)
            10 -> q.a(firstArg as Context, secondArg as q)
            11 -> t.a(firstArg as Context, secondArg as t)
            // Builds and returns a String from the publisher's user ID and the alias list rather
            // than logging it.
            12 -> {
                val publisher = firstArg as AliasPublisher
                val aliases = secondArg as List<*>
                "Cannot identify aliases (userId: " + publisher.c.userId() + ", aliases: " + aliases
            }
            // Forwards the string to the holder's logger at debug level and returns Unit.
            13 -> {
                val holder = firstArg as LoggerHolder
                val value = secondArg as String
                holder.logger.d(message = MessageSupplier(value, 4))
                Unit
            }
            14 -> PNNotification.a(firstArg as PNNotification, secondArg as String)
            15 -> ScopedInstanceFactory.a(firstArg as ScopedInstanceFactory<Any?>, secondArg as ResolutionContext)
            16 -> {
                val factory = firstArg as SingleInstanceFactory<Any?>
                val context = secondArg as ResolutionContext
                SingleInstanceFactory.c
                // Creates only when isCreated is false, so a second invoke with the same context
                // keeps the stored instance.
                if (!factory.isCreated(context)) {
                    factory.b = factory.create(context)
                }
                Unit
            }
            17 -> {
                val listener = firstArg as NetworkStateListener
                val connectivityManager = secondArg as ConnectivityManager
                // Removal and the empty check share the lock on c_2.b. Only when c_2.c becomes
                // empty is c_2.a unregistered and the three fields reset. Removing an absent
                // listener still unregisters again if the collection is already empty.
                synchronized(c_2.b) {
                    val requests = c_2.c
                    requests.remove(listener)
                    if (requests.isEmpty()) {
                        androidx.work.Logger.get()
                            .debug(androidx.work.impl.constraints.a,
                                "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(c_2.a)
                        c_2.f = false
                        c_2.d = null
                        c_2.e = false
                    }
                }
                Unit
            }
            // Selectors 18 to 22 pass both arguments straight to the utility call and return its
            // result.
            18 -> BrazeImageUtils.v(firstArg as URL, secondArg as BitmapFactory.Options)
            19 -> BrazeImageUtils.s(firstArg as String, secondArg as Exception)
            20 -> BrazeImageUtils.i(firstArg as Uri, secondArg as BitmapFactory.Options)
            21 -> IntentUtils.b(firstArg as ComponentName, secondArg as Intent)
            22 -> WebContentUtils.h(firstArg as File, secondArg as String)
            // Selectors 23 and 24 read the current IntSize out of the MutableState at invoke time,
            // not at construction.
            23 -> calculateSelectionMagnifierCenterAndroid(firstArg as SelectionManager,
                (secondArg as MutableState<IntSize>).value)
            24 -> calculateSelectionMagnifierCenterAndroid(firstArg as TextFieldSelectionManager,
                (secondArg as MutableState<IntSize>).value)
            25 -> {
                val controller = firstArg as BaseConstraintController<Any?>
                val listener = secondArg as ConstraintListener<Any?>
                controller.a.removeListener(listener)
                Unit
            }
            26 -> {
                val onClick = firstArg as (String) -> Unit
                val item = secondArg as DebugInfoItemData
                screenPadding
                onClick.invoke(item.value)
                Unit
            }
            27 -> {
                (firstArg as (String) -> Unit).invoke((secondArg as MutableState<String>).value)
                Unit
            }
            28 -> {
                val onToggle = firstArg as (Any?, Boolean) -> Unit
                val item = secondArg as PushCustomizationAlertItem
                horizontalPadding
                // Passes the inverted subscription state, so an item with isSubscribed true yields
                // onToggle(alertsStandardItem, false).
                onToggle.invoke(item.alertsStandardItem, !item.isSubscribed)
                Unit
            }
            else -> {
                val state = firstArg as AnchoredDraggableState<Any?>
                val target = secondArg
                val dragScope = state.o_2
                // Example: a target missing from the anchors gives NaN, so dragTo and the reset of
                // m are skipped, while b still runs with the target.
                val targetOffset = state.anchors.positionOf(target)
                if (!targetOffset.isNaN()) {
                    dragScope.dragTo(targetOffset)
                    state.m.value = null
                }
                state.b(target)
                Unit
            }
        }
    }
}
