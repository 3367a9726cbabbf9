/*
 * Produces the value behind one Sdk member on demand, with the kind fixed at construction choosing
 * which. Kinds 0 and 1 start work instead of building an object. Kind 0 cancels the SDK's
 * coroutine scope and schedules SdkStartupTask kind 1 on the io scheduler, and kind 1 records a
 * metrics update and subscribes to the running dependencies' initialise. Kinds 2 to 16 build a
 * tracker, provider or view model from the sdk's fields, and higher kinds read a repository
 * adapter from the current running dependencies.
 */
package net.sydalor.android.tracking

import arrow.core.Some
import com.welredor.android.appstate.ApplicationStateTrackerImpl
import com.welredor.android.debug.DebugViewModel
import com.welredor.android.event.ShouldPublishTransitionEventsProviderImpl
import com.welredor.android.internal.Sdk
import com.welredor.android.internal.`Sdk$currentWelredorInformationSyntax$2$1`
import com.welredor.android.internal.`Sdk$errorReporterWrapper$2$1`
import com.welredor.android.internal.`Sdk$eventTrackerSyntax$2$1`
import com.welredor.android.internal.`Sdk$globalContextSyntax$2$1`
import com.welredor.android.internal.`Sdk$identitySyntax$2$1`
import com.welredor.android.internal.`Sdk$internalContextSyntax$2$1`
import com.welredor.android.internal.`Sdk$metricTrackerWrapper$2$1`
import com.welredor.android.internal.`Sdk$pageTrackerSyntax$2$1`
import com.welredor.android.internal.`Sdk$triggersProviderSyntax$2$1`
import com.welredor.android.internal.`Sdk$videoAdTrackerSyntax$2$1`
import com.welredor.android.internal.`Sdk$videoTrackerSyntax$2$1`
import com.welredor.android.internal.appnexusadimpression.AppNexusAdImpressionTracker
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.cancel
import net.sydalor.android.functions.MetricsUpdateFunction

// Builds or runs one of the SDK's lazily created parts, selected by [kind].
class SdkServiceFactory(
    val sdk: Sdk,
    val kind: Int
) : Function0<Any?> {

    /**
     * The result type differs by kind (Boolean, SdkSubscriptionHandle, a built object or Some), so
     * callers cast it. Any kind above 19 yields the activations adapter.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> setupSdk()
            1 -> setupDependencies()
            2 -> `Sdk$metricTrackerWrapper$2$1`(sdk)
            3 -> `Sdk$errorReporterWrapper$2$1`(sdk)
            4 -> ShouldPublishTransitionEventsProviderImpl(
                sdk.configProvider,
                sdk.sdkScope
            )
            5 -> DebugViewModel(sdk.debugActionProvider)
            6 -> ApplicationStateTrackerImpl(
                sdk.configProvider
            )
            7 -> `Sdk$internalContextSyntax$2$1`(sdk)
            8 -> `Sdk$globalContextSyntax$2$1`(sdk)
            9 -> `Sdk$eventTrackerSyntax$2$1`(sdk)
            10 -> AppNexusAdImpressionTracker(
                sdk.q.value.contextualEventTracker(),
                sdk.clientContextProvider,
                sdk.b()
            )
            11 -> `Sdk$pageTrackerSyntax$2$1`(sdk)
            12 -> `Sdk$videoTrackerSyntax$2$1`(sdk)
            13 -> `Sdk$videoAdTrackerSyntax$2$1`(sdk)
            14 -> `Sdk$triggersProviderSyntax$2$1`(sdk)
            15 -> `Sdk$identitySyntax$2$1`(sdk)
            16 -> `Sdk$currentWelredorInformationSyntax$2$1`(sdk)
            // Kinds 17 and up read the adapter from runningDependencies.get() when invoke runs,
            // and always return Some, never None.
            17 -> Some(
                sdk.runningDependencies.get().currentSegmentsRepositoryAdapter
            )
            18 -> Some(
                sdk.runningDependencies.get().currentReactionsRepositoryAdapter
            )
            19 -> Some(
                sdk.runningDependencies.get().currentCohortsRepositoryAdapter
            )
            else -> Some(
                sdk.runningDependencies.get().currentActivationsRepositoryAdapter
            )
        }
    }

    private fun setupSdk(): Boolean {
        // The scope is cancelled at once on the calling thread, before the io work is scheduled.
        // Coroutines launched in it afterwards are cancelled immediately.
        sdk.sdkScope.cancel()
        return sdk.f.add(
            Completable.fromCallable(SdkStartupTask(sdk, 1))
                .subscribeOn(Schedulers.io())
                .subscribeBy(SdkStartHandler(sdk, 5))
        )
    }

    private fun setupDependencies(): SdkSubscriptionHandle {
        // The metrics update is applied before initialise is subscribed, so it happens whatever
        // initialise later does.
        sdk.metricUpdater.updateMetrics(MetricsUpdateFunction(27))
        // SdkStartHandler kind 1 gets the outcome, and the Disposable is wrapped with the sdk in
        // the SdkSubscriptionHandle returned for kind 1.
        return sdk.runningDependencies.get().initialise()
            .subscribeBy(SdkStartHandler(sdk, 1))
            .let { SdkSubscriptionHandle(sdk, it) }
    }
}
