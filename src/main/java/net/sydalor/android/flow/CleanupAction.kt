/*
 * Runs one teardown step as an RxJava Action, chosen by kind: 0 nulls b on a
 * GeoInformationProviderImpl, 1 calls cancel on a RunningDependencies K, any other kind updates
 * Sdk metrics then calls completeQueue(null) and c(null).
 */
package net.sydalor.android.flow

import com.welredor.android.event.GeoInformationProviderImpl
import com.welredor.android.internal.RunningDependencies
import com.welredor.android.internal.Sdk
import io.reactivex.functions.Action
import kotlinx.coroutines.cancel
import net.sydalor.android.compose6.ProviderMapper

class CleanupAction(
    @JvmField val target: Any,
    @JvmField val kind: Int
): Action {

    override fun run() {
        // target is cast to the type the kind expects, so a mismatch throws ClassCastException
        // only when run is called.
        when (kind) {
            0 -> (target as GeoInformationProviderImpl).b = null
            1 -> (target as RunningDependencies).K.cancel()
            else -> (target as Sdk).apply {
                metricUpdater.updateMetrics(ProviderMapper(29))
                n.completeQueue(null)
                c(null)
            }
        }
    }
}
