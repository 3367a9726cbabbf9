/*
 * Wires the state-sync engine layer for Dagger. Named repositories for exported state, query
 * states, lookalike data, the sync script and the core-engine A/B test values all come from the
 * shared "repositoryAdapterFactory". The A/B flag from `CoreEngineAbTestGenerator` selects both
 * the engine implementation and the `ScriptApi` method used to fetch its script. The module also
 * builds a dedicated "core" Moshi with the engine's JSON adapters, exposes the event streams, and
 * defines the schedulers the engine and segment processing run on.
 */
package com.welredor.android.di

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.common.moshi.CRDTStateAdapter
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.common.moshi.EitherAdapterFactory
import com.welredor.android.common.moshi.ObjectAdapterFactory
import com.welredor.android.common.moshi.PairAdapterFactory
import com.welredor.android.common.moshi.PlatformAdapter
import com.welredor.android.common.moshi.QueryStateAdapter
import com.welredor.android.common.moshi.QueryStatesAdapter
import com.welredor.android.core.CoreEngine
import com.welredor.android.core.ExportedQueryLocalStateAdapter
import com.welredor.android.core.StringWrapperAdapter
import com.welredor.android.engine.CoreEngineAbTestGenerator
import com.welredor.android.engine.EngineManager
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.engine.ScriptProviderImpl
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.StateSyncManager
import com.welredor.android.engine.api.ScriptApi
import com.welredor.android.event.EventAggregator
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.ProcessedEventHandler
import com.welredor.android.event.ProcessedEventHandlerImpl
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SegmentEventProcessorImpl
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.lookalike.LookalikeDataProviderImpl
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.rhinoengine.NativeStateSyncEngine
import com.squareup.moshi.Moshi
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * A Kotlin object, so Dagger can call these provider methods without a module instance.
 */
@Module
internal object StateSyncManagerModule {
    @Provides
    @Named("exportedUserStateRepository")
    @Singleton
    internal fun provideExportedUserStateRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ) = RepositoryKey.ExportedUserStateRepository.repository(factory)

    @Provides
    @Named("internalQueryStatesRepository")
    @Singleton
    internal fun provideInternalQueryStatesRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ) = RepositoryKey.InternalQueryStates.repository(factory)

    @Provides
    @Named("lookalikeDataRepository")
    @Singleton
    internal fun provideLookalikeDataRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ) = RepositoryKey.LookalikeData.repository(factory)

    @Provides
    @Named("stateSyncScriptRepository")
    @Singleton
    internal fun provideStateSyncScriptRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ) = RepositoryKey.StateSyncScript.repository(factory)

    @Provides
    @Named("coreEngineAbTestPercentageRepository")
    @Singleton
    internal fun provideCoreEngineAbTestPercentageRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ) = RepositoryKey.CoreEngineAbTestPercentage.repository(factory)

    @Provides
    @Named("coreEngineAbTestResultRepository")
    @Singleton
    internal fun provideCoreEngineAbTestResultRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ) = RepositoryKey.CoreEngineAbTestResult.repository(factory)

    @Provides
    @Named("coreEngineAbTestVersionRepository")
    @Singleton
    internal fun provideCoreEngineAbTestVersionRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ) = RepositoryKey.CoreEngineAbTestVersion.repository(factory)

    /**
     * Wraps the script repository in an anonymous delegate. Every member call is forwarded
     * unchanged, but the result is a distinct object under its own name.
     */
    @Provides
    @Singleton
    @Named("lazySyncScriptRepository")
    internal fun provideLazyRepository(
        @Named("stateSyncScriptRepository") repository: NamedRepositoryAdapter<String?>
    ): NamedRepositoryAdapter<String?> =
        object : NamedRepositoryAdapter<String?> by repository {}

    /**
     * Same delegation pattern for the "default" error handler; behaviour is identical to the
     * wrapped instance.
     */
    @Provides
    @Singleton
    @Named("lazyNetworkErrorHandler")
    internal fun provideLazyNetworkErrorHandler(
        @Named("default") networkErrorHandler: NetworkErrorHandler
    ): NetworkErrorHandler =
        object : NetworkErrorHandler by networkErrorHandler {}

    /**
     * Unscoped, so the A/B flag is checked again each time a `StateSyncEngine` is injected. Taking
     * `Provider`s means only the chosen engine is obtained, and the other is never constructed by
     * this call.
     */
    @Provides
    internal fun provideStateSyncEngine(
        coreEngine: Provider<CoreEngine>,
        nativeStateSyncEngine: Provider<NativeStateSyncEngine>,
        coreEngineAbTestGenerator: CoreEngineAbTestGenerator
    ): StateSyncEngine =
        if (coreEngineAbTestGenerator.useCoreEngine) {
            coreEngine.get()
        } else {
            nativeStateSyncEngine.get()
        }

    /**
     * Qualified "core" so it does not replace the unqualified `Moshi` used by the repository
     * factory. Moshi checks added adapters in insertion order before its built-ins, and the first
     * adapter that matches a type wins.
     */
    @Provides
    @Named("core")
    @Singleton
    internal fun provideMoshi(): Moshi = Moshi.Builder()
        .add(EitherAdapterFactory)
        .add(PairAdapterFactory)
        .add(ObjectAdapterFactory)
        .add(DateAdapter)
        .add(PlatformAdapter)
        .add(CRDTStateAdapter)
        .add(QueryStateAdapter)
        .add(QueryStatesAdapter)
        .add(ExportedQueryLocalStateAdapter())
        .add(StringWrapperAdapter())
        .build()

    /**
     * Re-exposes the processor's stream as a named singleton, so consumers can depend on the
     * `Observable` alone.
     */
    @Provides
    @Named("processedEvents")
    @Singleton
    internal fun provideProcessedEvents(eventProcessor: EventProcessor): Observable<List<EventEntity>> =
        eventProcessor.processedEvents

    @Provides
    @Named("eventSource")
    @Singleton
    internal fun provideEventSource(eventAggregator: EventAggregator): Observable<List<EventEntity>> =
        eventAggregator.events

    @Provides
    @Named("scriptProvider")
    @Singleton
    internal fun provideScriptProvider(
        api: ScriptApi,
        abTestGenerator: CoreEngineAbTestGenerator,
    ): (String) -> Single<String> =
        if (abTestGenerator.useCoreEngine) {
            api::getCoreJson
        } else {
            api::getNativeStateSyncJson
        }

    /**
     * A single-thread executor makes all work scheduled here run serially on one thread, in
     * submission order.
     */
    @Provides
    @Named("engineScheduler")
    @Singleton
    internal fun provideEngineScheduler(): Scheduler =
        Schedulers.from(Executors.newSingleThreadExecutor { runnable -> Thread(runnable) })

    /**
     * RxJava's shared IO pool, which grows threads on demand, so segment event work can run
     * concurrently, unlike engine work.
     */
    @Provides
    @Named("segmentEventScheduler")
    @Singleton
    internal fun provideSegmentEventScheduler(): Scheduler =
        Schedulers.io()

    /**
     * Interface-to-implementation bindings for the event handling, script loading, engine manager
     * and lookalike components; all are scoped as singletons.
     */
    @Module
    internal abstract class Bindings {
        @Binds
        @Singleton
        internal abstract fun bindProcessedEventHandler(
            impl: ProcessedEventHandlerImpl
        ): ProcessedEventHandler

        @Binds
        @Singleton
        internal abstract fun bindSegmentEventProcessor(
            impl: SegmentEventProcessorImpl
        ): SegmentEventProcessor

        // Qualified "default"; unqualified injections of `ScriptProvider` do not resolve to this
        // binding.
        @Binds
        @Singleton
        @Named("default")
        internal abstract fun bindScriptProvider(
            impl: ScriptProviderImpl
        ): ScriptProvider

        // `StateSyncManager` is what consumers receive when they inject `EngineManager`.
        @Binds
        @Singleton
        internal abstract fun bindStateSyncManager(
            impl: StateSyncManager
        ): EngineManager

        @Binds
        @Singleton
        internal abstract fun bindLookalikeDataProvider(
            impl: LookalikeDataProviderImpl
        ): LookalikeDataProvider
    }
}
