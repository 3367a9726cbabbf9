/*
 * Keeps the sync script current by fetching it remotely for the workspace, trimming it, persisting
 * it and passing it to ScriptProviderImpl. As a continuous task, run fetches once, then fetches
 * again on each configuration emission that has lazySync enabled. A newer configuration cancels
 * any fetch still in flight. Repeated identical results are dropped, and each new one updates the
 * repository, the in-memory cache and the provider in that order.
 */
package com.welredor.android.engine

import arrow.core.Option
import arrow.core.toOption
import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

@Singleton
internal class FetchingScriptProvider @Inject constructor(
    val scriptProvider: ScriptProviderImpl,
    @Named("workspaceId") private val workspaceId: String,
    @Named("lazySyncScriptRepository") private val repository: NamedRepositoryAdapter<String>,
    private val configProvider: ConfigProvider,
    @Named("lazyNetworkErrorHandler") private val networkErrorHandler: NetworkErrorHandler,
    @Named("scriptProvider") private val remoteScriptProvider: (String) -> Single<String>
) : ContinuousTask {

    /**
     * Starts from the persisted script, trimmed, or None if nothing was stored.
     */
    private var cachedScript = repository.get().toOption().map { it.trim() }

    /**
     * A null script becomes None; errors are logged through the network error handler's
     * transformer.
     */
    fun fetchScript(): Single<Option<String>> =
        remoteScriptProvider(workspaceId)
            .map { script -> Option.fromNullable(script).map { it.trim() } }
            .compose(networkErrorHandler.logError { "Failed to fetch sync script" })
            .doOnSuccess { script ->
                if (script.isDefined()) {
                    Timber.v("Received new sync script.")
                } else {
                    Timber.w(
                        "Received empty sync script. Workspace might be incorrectly configured or may not have auto-templates set up."
                    )
                }
            }

    override fun run(): Completable {
        // A failed first fetch is turned into an empty result, so the task still goes on to watch
        // configuration.
        val newScript = fetchScript().toMaybe()
            .onErrorResumeNext { _: Throwable -> Maybe.empty() }
            .toObservable()

        // concatArray subscribes to configuration only after the first fetch completes or is
        // dropped.
        return Observable.concatArray(
            newScript,
            configProvider.configuration
                .map { it.lazySync }
                .switchMap { if (it) fetchScript().toObservable() else Observable.empty() }
        )
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .doOnNext { newScript ->
                with(newScript) {
                    // None is stored as null through orNull.
                    repository.store(orNull())
                    cachedScript = this
                    scriptProvider.onScriptFetched(this)
                }
            }
            .ignoreElements()
    }
}
