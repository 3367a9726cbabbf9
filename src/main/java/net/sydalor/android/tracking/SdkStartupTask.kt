/*
 * Runs one startup, shutdown or hand-off step of the SDK, chosen by the kind fixed at
 * construction. Kind 0 starts the main reactive loop and registers its subscription with sdk.f,
 * and kind 1 closes the app tracker and clears sdk.f. Kinds 2 and 3 pass parts of the current
 * running dependencies to sdk.c and to sdk.n.completeQueue, and any other kind passes null to
 * both.
 */
package net.sydalor.android.tracking

import com.welredor.android.internal.Sdk
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.sydalor.android.alias.MappingFunction
import net.sydalor.android.flow.CleanupAction
import net.sydalor.android.functions.DistinctKeyFunction
import net.sydalor.android.rx.RxLambdaAdapter
import java.io.IOException
import java.util.concurrent.Callable

// Start, stop and dependency hand-off steps of the SDK, selected by [kind].
class SdkStartupTask(
    val sdk: Sdk,
    val kind: Int
) : Callable<Unit?> {

    @Throws(IOException::class)
    override fun call(): Unit? {
        return when (kind) {
            0 -> {
                // This check sits outside the try, so its exception reaches the caller rather than
                // sdk.d.
                if (sdk.f.isDisposed) {
                    throw IllegalStateException("Welredor has already been initialized")
                }
                try {
                    val syncFetchingConfigProvider = sdk.fetchingConfigProvider.run()

                    // Consecutive configurations with the same DistinctKeyFunction(19) key are
                    // dropped. switchMapCompletable disposes the previous inner Completable when a
                    // new distinct one arrives.
                    val onConfigReceived = sdk.configProvider.configuration
                        .map(MappingFunction(SdkStartHandler(sdk, 2), 6))
                        .distinctUntilChanged(RxLambdaAdapter(DistinctKeyFunction(19), 13))
                        .switchMapCompletable(MappingFunction(SdkStartHandler(sdk, 3), 8))
                    // The merge completes once both sources complete, and it ends at the first
                    // error from either. Disposing it runs CleanupAction kind 2.
                    sdk.f.add(
                        Completable.mergeArray(
                            syncFetchingConfigProvider,
                            onConfigReceived
                        )
                            .doOnDispose(CleanupAction(sdk, 2))
                            .subscribeOn(Schedulers.io())
                            .subscribeBy(SdkStartHandler(sdk, 4))
                    )
                    sdk.appTracker.setCloseable(SdkCloseable(sdk))
                } catch (e: Throwable) {
                    // Any failure above is passed to sdk.d and not rethrown, so kind 0 still
                    // returns Unit.
                    sdk.d("Unhandled error starting main reactive loop", e)
                }
                Unit
            }
            1 -> {
                sdk.appTracker.close()
                sdk.f.clear()
            }
            2 -> {
                sdk.c(
                    sdk.runningDependencies.get().aliasProviderService
                )
                Unit
            }
            3 -> {
                sdk.n.completeQueue(sdk.runningDependencies.get())
                Unit
            }
            else -> {
                sdk.n.completeQueue(null)
                sdk.c(null)
                Unit
            }
        }
    }
}
