/*
 * Turns a boolean and a selector into one Function0, so one class can serve as many zero-argument
 * suppliers that pass the same flag to different calls; each invoke reruns the chosen branch.
 */
package net.sydalor.android.compose7

import androidx.compose.runtime.mutableStateOf
import bo.app.he
import bo.app.u4
import com.braze.Braze
import com.braze.images.DefaultBrazeImageLoader
import com.braze.managers.BrazeGeofenceManager
import com.braze.ui.inappmessage.InAppMessageManagerBase

/** Runs one of several lambdas capturing [flag], selected by [variant]. */
class SupplierDispatcher(
    @JvmField val flag: Boolean,
    @JvmField val variant: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (variant) {
        // Yields a new state holder on every invoke, seeded with flag, so no two calls share one.
        0 -> mutableStateOf(flag)
        1 -> Braze.w1(flag)
        2 -> Braze.N0(flag)
        3 -> Braze.A1(flag)
        4 -> Braze.Companion.b(flag)
        5 -> InAppMessageManagerBase.d(flag)
        6 -> InAppMessageManagerBase.j(flag)
        7 -> InAppMessageManagerBase.a(flag)
        8 -> he.a(flag)
        9 -> u4.a(flag)
        10 -> DefaultBrazeImageLoader.m(flag)
        11 -> BrazeGeofenceManager.y(flag)
        12 -> BrazeGeofenceManager.n(flag)
        else -> BrazeGeofenceManager.w(flag)
    }
}
