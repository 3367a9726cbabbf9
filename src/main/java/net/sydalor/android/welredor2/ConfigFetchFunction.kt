/*
 * Bundles three steps of configuration fetching in one function type, picked by actionType, all
 * sharing the provider and an ObjectRef holding the latest configuration. Step 0 waits on a timer
 * and then runs a new step-2 function. Step 2 builds the deferred, logged and retried fetch
 * Single. Step 1 publishes a result.
 */
package net.sydalor.android.welredor2

import arrow.core.Option
import arrow.core.some
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.config.FetchingConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.config.ConfigProviderImpl
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit
import net.sydalor.android.config.ConfigFetchRetry
import net.sydalor.android.dispatch7.CaseDispatcher
import net.sydalor.android.tasks.MultiTaskCallable
import net.sydalor.android.thirdparty.FunctionDispatcher

class ConfigFetchFunction(val configProvider: FetchingConfigProvider, val optionRef: Ref.ObjectRef<Option<SdkConfiguration>>, val actionType: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        // 0 schedules a fetch after the given seconds, 1 publishes a fetched configuration, anything else fetches
        return when (actionType) {
            0 -> {
                // The input must be a Long count of seconds; any other type throws
                // ClassCastException.
                val l = o as Long

                // Observable.timer emits once after the delay, so each call yields at most one
                // fetch.
                Observable
                    .timer(l, TimeUnit.SECONDS)
                    .switchMapSingle(FunctionDispatcher(ConfigFetchFunction(configProvider, optionRef, 2), 18))
            }

            1 -> {
                val configuration = o as SdkConfiguration

                val configProviderImpl: ConfigProviderImpl = configProvider.a

                // Both the Rx subject and the state flow get the value, so subscribers of either
                // see the same configuration.
                configProviderImpl.configurationSubject.onNext(configuration)
                configProviderImpl.configurationStateFlow.tryEmit(configuration)

                // The ObjectRef is shared, so every holder of it, including the ConfigFetchRetry
                // fallback built in step 2, sees this value.
                optionRef.element = configuration.some()
                Unit
            }

            else -> {
                // Single.defer builds the fetch on each subscription, so every retry runs a new
                // MultiTaskCallable.
                val message = printDeveloperMessageOnSuccess(
                    printDeveloperMessageOnError(
                        Single.defer(
                            MultiTaskCallable(
                                configProvider,
                                9,
                            ),
                        ),
                        configProvider.d,
                        "fetching configuration",
                    ),
                    configProvider.d,
                    CaseDispatcher(12),
                )
                    .compose(configProvider.e.retryWhenConnected())
                    .onErrorResumeNext(
                        FunctionDispatcher(
                            ConfigFetchRetry(
                                configProvider,
                                optionRef,
                            ),
                            16,
                        ),
                    )

                // The returned Single is cold: nothing is fetched until something, such as the
                // step-0 switchMapSingle, subscribes.
                message

            }
        }

    }

}
