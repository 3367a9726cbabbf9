/*
 * Keeps the workspace configuration continuously up to date while the returned Completable is
 * subscribed. Each fetch result is fed back in as the trigger for the next fetch. Consecutive
 * equal configurations are dropped, and only the first configuration is logged.
 */
package com.welredor.android.config

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.welredor.android.common.ContinuousTask
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
internal class FetchingConfigProvider @Inject constructor(
    private val configProvider: ConfigProviderImpl,
    @Named("workspaceId") private val workspaceId: String,
    private val configRepository: ConfigRepository,
    private val logger: Logger,
    @Named("default") private val networkErrorHandler: NetworkErrorHandler
) : ContinuousTask {

    fun clearConfig() = configRepository.clear(workspaceId)

    override fun run(): Completable {
        // The subject and previousConfig are local, so every run() call starts its own loop with
        // no logged config.
        val configRefresh: PublishSubject<Any> = PublishSubject.create<Any>()
        var previousConfig: Option<ConfigurationInfo> = None

        // startWith starts the first fetch. Each value a fetch emits is pushed back into
        // configRefresh, so switchMap starts a new fetch and drops the one before it.
        return configRefresh
            .startWith(0L)
            .switchMap { networkErrorHandler.retrying("Updating Config", { configProvider.fetchAndPersistConfig(workspaceId) }) }
            .doOnNext(configRefresh::onNext)
            .distinctUntilChanged()
            .doOnNext {
                // previousConfig is None only before the first distinct config, so logFold runs
                // once per run().
                previousConfig.onNone {
                    it.configuration.logFold(logger)
                }

                previousConfig = Some(it)
            }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }
}
