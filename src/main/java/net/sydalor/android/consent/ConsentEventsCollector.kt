/*
 * Listens to the Ketch manager's event stream for one activity and refreshes consent in response.
 * A dismissed WebView first re-creates the Ketch instance against the activity's fragment manager,
 * then updates consent. Updated consent values only update consent. Collection runs until it fails
 * or is cancelled.
 */
package net.sydalor.android.consent

import androidx.fragment.app.FragmentActivity
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.consent.ConsentEventManager
import com.torneren.android.app.consent.KetchEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ConsentEventsCollector(
    private val manager: ConsentEventManager,
    private val activity: FragmentActivity
) {
    suspend fun collect(scope: CoroutineScope) {
        try {
            manager.ketchManager.events.collectLatest { event ->
                when (event) {
                    is KetchEvent.WebViewDismissed -> {
                        println("${scope.LOG_TAG} D: Ketch WebView dismissed - reinitializing Ketch and updating consent")
                        manager.ketchManager.initializeKetchInstance(
                            activity.supportFragmentManager,
                            activity
                        )
                        manager.updateConsent()
                    }
                    is KetchEvent.ConsentValuesUpdated -> {
                        println("${scope.LOG_TAG} D: Ketch consent/GPP values updated - updating OpenWrap configuration")
                        manager.updateConsent()
                    }
                }
            }
        } catch (e: Exception) {
            println("${scope.LOG_TAG} D: Error collecting Ketch events: ${e.message}")
        } finally {
            // Runs on normal end, failure and cancellation alike, so the manager's event job field
            // never keeps pointing at a finished collector.
            manager.ketchEventsJob = null
        }
    }
}
