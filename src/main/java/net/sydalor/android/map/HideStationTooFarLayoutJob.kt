/*
 * Suspending job that waits five seconds, then fades out the station-too-far timer layout of the
 * given map view holder.
 */
package net.sydalor.android.map

import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder
import com.torneren.android.app.utils.fadeOutAnimation
import kotlinx.coroutines.delay

class HideStationTooFarLayoutJob(private val holder: UtilityMapViewHolder) : suspend () -> Unit {
    override suspend fun invoke() {
       delay(5000)
        fadeOutAnimation(holder.binding.stationTooFarLayoutTimer.root)
    }

}
