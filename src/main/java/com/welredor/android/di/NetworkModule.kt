/*
 * Builds the networking graph: the disk cache, interceptors, one Moshi instance, several Retrofit
 * instances and the API interfaces created from them. Every Retrofit goes through
 * createRetrofitBuilder, which reads flags on an EndpointType to decide whether a client gets the
 * shared cache, the cache-override, delay and metric interceptors, and whether it targets the main
 * or CDN base URL. The module keeps the two URLs, the API key and the workspace id as constructor
 * state, so Dagger cannot create it and an instance must be handed to the component. Qualifiers
 * split bindings of one type, and "cdn" names both a String and a Retrofit, which Dagger tells
 * apart by type.
 */
package com.welredor.android.di

import android.content.Context
import com.welredor.android.JitterDistributor
import com.welredor.android.addLoggingInterceptor
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.Repository
import com.welredor.android.common.RepositoryImpl
import com.welredor.android.common.UserAgentProvider
import com.welredor.android.common.UserAgentProviderImpl
import com.welredor.android.common.moshi.CRDTStateAdapter
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.common.moshi.EitherAdapterFactory
import com.welredor.android.common.moshi.ObjectAdapterFactory
import com.welredor.android.common.moshi.PairAdapterFactory
import com.welredor.android.common.moshi.PlatformAdapter
import com.welredor.android.common.moshi.QueryStateAdapter
import com.welredor.android.common.moshi.QueryStatesAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.PlatformProvider
import com.welredor.android.context.PlatformProviderImpl
import com.welredor.android.device.DeviceArchitecture
import com.welredor.android.engine.CoreEngineAbTestGenerator
import com.welredor.android.engine.api.ScriptApi
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.identify.api.IdentifyApi
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.lookalike.api.LookalikeDataApi
import com.welredor.android.metrics.MetricInterceptor
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.metrics.MetricTrackerImpl
import com.welredor.android.metrics.MetricUpdater
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.network.DefaultHeadersInterceptor
import com.welredor.android.network.DelayRequestInterceptor
import com.welredor.android.network.EndpointType
import com.welredor.android.network.OverrideCacheInterceptor
import com.welredor.android.state.api.QueryStateApi
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import javax.inject.Named
import javax.inject.Singleton
import kotlin.Pair
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@Suppress("TooManyFunctions")
class NetworkModule(
    private val baseUrl: String,
    private val cdnBaseUrl: String,
    private val apiKey: String,
    private val workspaceId: String
) {
    @Provides
    @Named("cdn")
    @Singleton
    fun providesCdnBaseUrl(): String = cdnBaseUrl

    @Provides
    @Named("default")
    @Singleton
    fun providesBaseUrl(): String = baseUrl

    @Provides
    @Singleton
    internal fun provideCache(context: Context): Cache {
        // 1048576 bytes is 1 MiB (1024 × 1024). This caps the on-disk HTTP cache in the
        // "welredor" subfolder of the app cache dir.
        val cacheSize = 1048576L
        // Only clients whose EndpointType sets cached attach this one Cache, so its size cap is
        // shared by all of them together.
        return Cache(File(context.cacheDir, "welredor"), cacheSize)
    }

    /**
     * RxJava's computation pool is sized to the CPU count and is not meant for blocking I/O.
     */
    @Provides
    @Singleton
    @Named("default")
    internal fun provideScheduler(): Scheduler = Schedulers.computation()

    @Provides
    @Singleton
    internal fun provideJitterDistributor(): JitterDistributor = JitterDistributor.Companion.Default

    /**
     * Unscoped, so each Retrofit provider below gets its own instance; the elvis turns a null
     * package name from the platform type into an empty string.
     */
    @Provides
    internal fun provideDefaultHeadersInterceptor(
        userAgentProvider: UserAgentProvider,
        platformProvider: PlatformProvider,
        context: Context
    ): DefaultHeadersInterceptor =
        DefaultHeadersInterceptor(
            userAgentProvider,
            platformProvider,
            apiKey,
            context.packageName ?: ""
        )

    /**
     * A nested module is not pulled in by NetworkModule's own annotation, so a component has to
     * list it for these bindings to exist.
     */
    @Module
    abstract class Bindings {
        @Binds
        @Singleton
        internal abstract fun providePlatformProvider(
            platformProviderImpl: PlatformProviderImpl
        ): PlatformProvider

        // Exposes the delay interceptor as a plain Interceptor; createRetrofitBuilder instead
        // takes the concrete DelayRequestInterceptor type.
        @Binds
        @Singleton
        internal abstract fun provideDelayRequestInterceptor(delayRequestInterceptor: DelayRequestInterceptor): Interceptor

        @Binds
        @Singleton
        internal abstract fun provideUserAgentProvider(userAgentProviderImpl: UserAgentProviderImpl): UserAgentProvider
    }

    /**
     * Main JSON client, shaped by EndpointType.API's flags and given the tracker so metrics can be
     * intercepted if that type enables it; the event, query-state, identify and error APIs are
     * created from it.
     */
    @Provides
    @Singleton
    @Named("default")
    internal fun provideApi(
        moshi: Moshi,
        cache: Cache,
        metricTracker: MetricTracker,
        @Named("default") baseUrl: String,
        @Named("cdn") cdnBaseUrl: String,
        delayRequestInterceptor: DelayRequestInterceptor,
        defaultHeadersInterceptor: DefaultHeadersInterceptor
    ): Retrofit = createRetrofitBuilder(
        endpointType = EndpointType.API,
        cache = cache,
        tracker = metricTracker,
        baseUrl = baseUrl,
        cdnBaseUrl = cdnBaseUrl,
        delayRequestInterceptor = delayRequestInterceptor,
        headersInterceptor = defaultHeadersInterceptor
    )
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Same wiring as the default client but driven by CACHED_API's flags; no provider in this
     * module consumes it.
     */
    @Provides
    @Singleton
    @Named("cached")
    internal fun provideCachedApi(
        moshi: Moshi,
        cache: Cache,

        metricTracker: MetricTracker,
        @Named("default") baseUrl: String,
        @Named("cdn") cdnBaseUrl: String,
        delayRequestInterceptor: DelayRequestInterceptor,
        defaultHeadersInterceptor: DefaultHeadersInterceptor
    ): Retrofit = createRetrofitBuilder(
        endpointType = EndpointType.CACHED_API,
        cache = cache,
        tracker = metricTracker,
        baseUrl = baseUrl,
        cdnBaseUrl = cdnBaseUrl,
        delayRequestInterceptor = delayRequestInterceptor,
        headersInterceptor = defaultHeadersInterceptor
    ).addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * The scalars converter lets ScriptApi read bodies as plain String or primitive values instead
     * of JSON.
     */
    @Provides
    @Singleton
    @Named("scriptRetrofit")
    internal fun provideRetrofit(
        @Named("cdnRetrofitBuilder") cdnRetrofitBuilder: Retrofit.Builder
    ): Retrofit = cdnRetrofitBuilder
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()

    /**
     * Returns an unbuilt singleton builder; Retrofit.Builder is mutable, so a converter one
     * consumer adds stays on this shared instance for every later consumer.
     */
    @Provides
    @Singleton
    @Named("cdnRetrofitBuilder")
    internal fun provideCdnRetrofitBuilder(
        cache: Cache,
        metricTracker: MetricTracker,
        @Named("default") baseUrl: String,
        @Named("cdn") cdnBaseUrl: String,
        delayRequestInterceptor: DelayRequestInterceptor,
        defaultHeadersInterceptor: DefaultHeadersInterceptor
    ): Retrofit.Builder = createRetrofitBuilder(
        endpointType = EndpointType.CDN,
        cache = cache,
        tracker = metricTracker,
        baseUrl = baseUrl,
        cdnBaseUrl = cdnBaseUrl,
        delayRequestInterceptor = delayRequestInterceptor,
        headersInterceptor = defaultHeadersInterceptor
    )

    /**
     * Passes a null tracker, so no MetricInterceptor is added even if CDN enables
     * interceptMetrics; LookalikeDataApi is the only API created from this client.
     */
    @Provides
    @Singleton
    @Named("cdn")
    internal fun provideCdnRetrofit(
        moshi: Moshi,
        cache: Cache,
        @Named("default") baseUrl: String,
        @Named("cdn") cdnBaseUrl: String,
        delayRequestInterceptor: DelayRequestInterceptor,
        defaultHeadersInterceptor: DefaultHeadersInterceptor
    ): Retrofit = createRetrofitBuilder(
        endpointType = EndpointType.CDN,
        cache = cache,
        tracker = null,
        baseUrl = baseUrl,
        cdnBaseUrl = cdnBaseUrl,
        delayRequestInterceptor = delayRequestInterceptor,
        headersInterceptor = defaultHeadersInterceptor
    )
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Each create returns a proxy whose calls go through that Retrofit's client, interceptors and
     * base URL.
     */
    @Provides
    @Singleton
    internal fun provideEventApi(@Named("default") apiRetrofit: Retrofit): EventApi =
        apiRetrofit.create(EventApi::class.java)

    @Provides
    @Singleton
    internal fun provideQueryStateApi(@Named("default") apiRetrofit: Retrofit): QueryStateApi =
        apiRetrofit.create(QueryStateApi::class.java)

    @Provides
    @Singleton
    internal fun provideLookalikeDataApi(@Named("cdn") apiRetrofit: Retrofit): LookalikeDataApi =
        apiRetrofit.create(LookalikeDataApi::class.java)

    @Provides
    @Singleton
    internal fun provideIdentityApi(@Named("default") apiRetrofit: Retrofit): IdentifyApi =
        apiRetrofit.create(IdentifyApi::class.java)

    @Provides
    @Singleton
    internal fun provideErrorApi(@Named("default") apiRetrofit: Retrofit): ErrorsApi =
        apiRetrofit.create(ErrorsApi::class.java)

    @Provides
    @Singleton
    internal fun provideScriptApi(@Named("scriptRetrofit") scriptRetrofit: Retrofit): ScriptApi =
        scriptRetrofit.create(ScriptApi::class.java)

    /**
     * Returning the scoped impl makes MetricTracker and MetricTrackerImpl resolve to one shared
     * instance.
     */
    @Provides
    @Singleton
    internal fun provideMetricTracker(metricTrackerImpl: MetricTrackerImpl): MetricTracker = metricTrackerImpl

    /**
     * Arguments go to the constructor positionally, so any reorder of MetricTrackerImpl's
     * parameters must be mirrored here; the query-state stream, repository and 1-to-100 roll come
     * from MetricTrackerModule.
     */
    @Provides
    @Singleton
    internal fun provideMetricTrackerImpl(
        queryStatesObservable: Observable<QueryStates>,
        configProvider: ConfigProvider,
        userIdProvider: UserIdProvider,
        @Named("metricRepository") metricChanceRepository: NamedRepositoryAdapter<Pair<String, Int>>,
        eventDao: EventDao,
        metricDao: MetricDao,
        clientContext: ClientContextProvider,
        errorReporter: ErrorReporter,
        metricUpdater: MetricUpdater,
        @Named("random1To100") randomNumberFrom1To100GeneratorFunc: () -> Int,
        currentDateFunc: () -> Date,
        abTestGenerator: CoreEngineAbTestGenerator,
        @Named("deviceArchitecture") architecture: DeviceArchitecture
    ): MetricTrackerImpl =
        MetricTrackerImpl(
            queryStatesObservable,
            configProvider,
            userIdProvider,
            metricChanceRepository,
            eventDao,
            metricDao,
            clientContext,
            errorReporter,
            metricUpdater,
            randomNumberFrom1To100GeneratorFunc,
            currentDateFunc,
            abTestGenerator,
            architecture
        )

    /**
     * Moshi consults adapters added with add in insertion order before its built-ins, so the
     * custom adapters win for their types and KotlinJsonAdapterFactory, added last, is the
     * reflective fallback.
     */
    @Provides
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
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Built from the module's workspaceId together with the shared Moshi instance.
     */
    @Provides
    @Named("configRepository")
    @Singleton
    internal fun provideRepository(context: Context, moshi: Moshi): Repository = RepositoryImpl(workspaceId, context, moshi)

    companion object {
        // OkHttp runs application interceptors in the order added (cache override, delay, headers,
        // metrics, then whatever addLoggingInterceptor adds), all ahead of its built-in cache
        // step. Example: a type with cached and apiUrl set and the other two flags clear gets the
        // cache, delay and headers interceptors and the main base URL. The builder is returned
        // unbuilt so each caller picks its converter.
        private fun createRetrofitBuilder(
            endpointType: EndpointType,
            cache: Cache,
            tracker: MetricTracker?,
            baseUrl: String,
            cdnBaseUrl: String,
            delayRequestInterceptor: DelayRequestInterceptor,
            headersInterceptor: DefaultHeadersInterceptor
        ): Retrofit.Builder {
            val clientBuilder = OkHttpClient.Builder()
                .let { builder ->
                    if (endpointType.cached) {
                        // Without this call OkHttp does no response caching at all for the client.
                        builder.cache(cache)
                    } else {
                        builder
                    }
                }
                .let { builder ->
                    if (endpointType.overrideCacheHeader) {
                        // OverrideCacheInterceptor is an object, so every client enabling this
                        // flag shares one instance.
                        builder.addInterceptor(OverrideCacheInterceptor)
                    } else {
                        builder
                    }
                }
                .let { builder ->
                    if (endpointType.apiUrl) {
                        // The same apiUrl flag picks the main base URL below, so delay only
                        // applies to main-host clients.
                        builder.addInterceptor(delayRequestInterceptor)
                    } else {
                        builder
                    }
                }
                .addInterceptor(headersInterceptor)
                .let { builder ->
                    if (endpointType.interceptMetrics) {
                        // A null tracker makes the elvis return the builder unchanged, so the flag
                        // alone adds nothing.
                        tracker?.let { builder.addInterceptor(MetricInterceptor(it)) } ?: builder
                    } else {
                        builder
                    }
                }
                .addLoggingInterceptor()

            // Retrofit's baseUrl call throws if the chosen URL cannot be parsed or its path does
            // not end in a slash.
            val url = if (!endpointType.apiUrl) {
                cdnBaseUrl
            } else {
                baseUrl
            }

            // The RxJava2 call adapter lets API methods return Observable, Single and the other
            // RxJava2 types.
            return Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
    }
}
