/*
 * Supplies lazily built values for a UtilityMapViewHolder: kind 0 gives a background coroutine
 * context, and any other kind gives a location permission handler tied to that holder.
 */
package net.sydalor.android.map

import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder
import com.torneren.android.app.feed.views.utilitymap.permission.UtilityMapLocationPermissionHandler
import kotlinx.coroutines.SupervisorJob

class UtilityMapLazyProvider(
    @JvmField val viewHolder: UtilityMapViewHolder,
    @JvmField val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any =
        when (this.kind) {
            // The SupervisorJob stops one failing child coroutine from cancelling its siblings in
            // this context.
            0 -> viewHolder.dispatcherProvider.value.bg.plus(SupervisorJob())

            else -> UtilityMapLocationPermissionHandler(
                viewHolder.activity,
                viewHolder.zipGetter.value,
                viewHolder,
                viewHolder.coroutineContext
            )
        }
}
