/*
 * Builds the SDK's base dependency graph for Dagger: the constructor arguments are exposed as
 * singletons, and device and build facts are read from `android.os.Build` and the package manager.
 * It also supplies clock and UUID functions and creates the shared repository adapter factory.
 * Several keyed repositories are built from that factory, and the metric API and shared Rx
 * subjects are provided here too. The nested Bindings module maps interfaces to their
 * implementations. Values are told apart by `@Named` qualifiers, so a consumer must use the same
 * name string as the provider.
 */
package com.welredor.android.di

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.welredor.android.common.Repository
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.context.ClientContextProviderImpl
import com.welredor.android.context.ClientContextRecorder
import com.welredor.android.device.DeviceArchitecture
import com.welredor.android.engine.DeviceIdProvider
import com.welredor.android.engine.DeviceIdProviderImpl
import com.welredor.android.engine.EngineTracker
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.EventAggregator
import com.welredor.android.event.EventAggregatorImpl
import com.welredor.android.event.ShouldPublishTransitionEventsProvider
import com.welredor.android.event.ShouldPublishTransitionEventsProviderImpl
import com.welredor.android.metrics.DefaultMetricUpdater
import com.welredor.android.metrics.MetricUpdater
import com.welredor.android.metrics.api.MetricApi
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.network.NetworkErrorHandlerImpl
import com.welredor.queryengine.queries.QueryStates
import com.squareup.moshi.Moshi
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.UUID
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Stateful module: Dagger can only use it if the component is given an instance carrying the
 * application context, optional tracker, metric date-time flag and workspace id.
 */
@Module
internal class SdkModule(
    private val appContext: Context,
    private val engineTracker: EngineTracker?,
    private val enableMetricDateTime: Boolean,
    private val workspaceId: String
) {
    @Provides
    @Singleton
    fun providesContext() = appContext

    /**
     * The tracker is nullable, so consumers of this binding must accept a null `EngineTracker`.
     */
    @Provides
    @Singleton
    fun providesEngineTracker() = engineTracker

    @Provides
    @Named("sdkVersion")
    @Singleton
    fun provideSdkVersion() = "1.11.3"

    /**
     * Supplies the Android OS release string, not a debug/release build variant.
     */
    @Provides
    @Named("buildType")
    @Singleton
    fun provideBuildType() = Build.VERSION.RELEASE

    @Provides
    @Named("supportedAbis")
    @Singleton
    fun provideSupportedAbis() = Build.SUPPORTED_ABIS

    @Provides
    @Named("deviceArchitecture")
    @Singleton
    fun provideDeviceArchitecture(): DeviceArchitecture {
        // Older devices may not expose SUPPORTED_ABIS, fall back to CPU_ABI
        val abis = try {
            // Reading the array inside try means any exception while reading it takes the fallback
            // path instead of failing graph construction.
            Build.SUPPORTED_ABIS
        } catch (e: Exception) {
            // `Build.CPU_ABI` is the single-ABI field; a null value becomes "unknown", which later
            // maps to `UNKNOWN("unknown")`.
            arrayOf(Build.CPU_ABI ?: "unknown")
        }
        // Only the first, preferred ABI is classified; an empty array also yields "unknown".
        return with(abis.firstOrNull() ?: "unknown") {
            // Order matters because these are prefix tests: "arm64-v8a" also starts with "arm",
            // and "x86_64" also starts with "x86". If the 32-bit checks came first, 64-bit devices
            // would be misclassified. For example, "armeabi-v7a" gives ARM32, "arm64-v8a" gives
            // ARM64, and "mips" falls through to `UNKNOWN("mips")`.
            when {
                startsWith("arm64") -> DeviceArchitecture.ARM64
                startsWith("arm") -> DeviceArchitecture.ARM32
                startsWith("x86_64") -> DeviceArchitecture.X86_64
                startsWith("x86") -> DeviceArchitecture.X86_32
                else -> DeviceArchitecture.UNKNOWN(this)
            }
        }
    }

    @Provides
    @Named("manufacturer")
    @Singleton
    fun provideManufacturer() = Build.MANUFACTURER

    /**
     * The result is nullable: an unknown package id gives null, and `versionName` itself can also
     * be null.
     */
    @Provides
    @Named("appVersionName")
    @Singleton
    internal fun provideAppVersionName(@Named("packageName") appId: String) =
        try {
            // Flags value 0 requests only the basic `PackageInfo`. The lookup uses the id bound as
            // "packageName", which is this app's own package.
            appContext.packageManager.getPackageInfo(appId, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    @Provides
    @Named("packageName")
    @Singleton
    fun providePackageName(): String = appContext.packageName

    @Provides
    @Named("enableMetricDateTime")
    @Singleton
    fun providesEnableMetricDateTime() = enableMetricDateTime

    /**
     * Unscoped and lazy: the lambda builds a new `Date` on every call, so callers get the time of
     * invocation, not the time of injection.
     */
    @Provides
    internal fun provideDate(): () -> Date = { Date() }

    @Provides
    internal fun provideCurrentTimeFunc(): () -> Long = { System.currentTimeMillis() }

    /**
     * Each invocation returns a fresh random (version 4) UUID string.
     */
    @Provides
    @Named("uuid")
    fun provideUuid(): () -> String = { UUID.randomUUID().toString() }

    /**
     * The single adapter factory all keyed repositories below and in `StateSyncManagerModule` are
     * built from. They all share the "configRepository" storage, this Moshi instance and the error
     * reporter.
     */
    @Provides
    @Named("repositoryAdapterFactory")
    @Singleton
    internal fun provideRepositoryFactory(
        @Named("configRepository") repository: Repository,
        moshi: Moshi,
        errorReporter: ErrorReporter
    ) = RepositoryAdapterFactory(repository, moshi, errorReporter)

    @Provides
    @Named("deviceIdRepository")
    @Singleton
    internal fun provideDeviceIdRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ) = RepositoryKey.DeviceId.repository(factory)

    @Provides
    @Named("externalStateRepository")
    @Singleton
    internal fun provideExternalStateRepositoryRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ) = RepositoryKey.ExternalQueryStates.repository(factory)

    @Provides
    @Named("userIdRepository")
    @Singleton
    internal fun provideUserIdRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ) = RepositoryKey.UserId.repository(factory)

    @Provides
    @Singleton
    internal fun provideMetricApi(@Named("default") apiRetrofit: Retrofit): MetricApi =
        apiRetrofit.create(MetricApi::class.java)

    @Provides
    @Named("workspaceId")
    @Singleton
    internal fun provideWorkspaceId(): String = workspaceId

    /**
     * One shared subject per component. It starts empty, so subscribers see nothing until the
     * first pair is emitted, and afterwards each new subscriber first receives the latest pair.
     */
    @Provides
    @Singleton
    fun provideQueryStatesSubject(): BehaviorSubject<Pair<String, QueryStates>> =
        BehaviorSubject.create()

    /**
     * Seeded with 1000, so any subscriber receives 1000 immediately until a different value is
     * pushed.
     */
    @Provides
    @Named("jitterTimeEnd")
    @Singleton
    internal fun provideJitterSubject(): BehaviorSubject<Long> =
        BehaviorSubject.createDefault(1000L)

    /**
     * Declarative bindings that Dagger implements; each method only maps an implementation type to
     * the interface consumers inject.
     */
    @Module
    internal abstract class Bindings {
        // The same `ClientContextProviderImpl` type backs both `ClientContextProvider` and
        // `ClientContextRecorder`. These binds are unscoped, so the two share one object only if
        // the implementation class is itself scoped.
        @Binds
        internal abstract fun provideClientContextProvider(
            impl: ClientContextProviderImpl
        ): ClientContextProvider

        @Binds
        internal abstract fun provideClientContextRecorder(
            impl: ClientContextProviderImpl
        ): ClientContextRecorder

        @Binds
        @Singleton
        internal abstract fun provideNetworkConnectivityProvider(
            impl: NetworkConnectivityProviderImpl
        ): NetworkConnectivityProvider

        // Exposed under "default"; `StateSyncManagerModule` wraps this instance to form the
        // "lazyNetworkErrorHandler" binding.
        @Binds
        @Singleton
        @Named("default")
        internal abstract fun provideNetworkErrorHandler(
            impl: NetworkErrorHandlerImpl
        ): NetworkErrorHandler

        @Binds
        internal abstract fun provideShouldPublishTransitionEventsProviderImpl(
            impl: ShouldPublishTransitionEventsProviderImpl
        ): ShouldPublishTransitionEventsProvider

        @Binds
        @Singleton
        internal abstract fun provideEventAggregator(
            impl: EventAggregatorImpl
        ): EventAggregator

        @Binds
        internal abstract fun bindDeviceIdProvider(
            impl: DeviceIdProviderImpl
        ): DeviceIdProvider

        @Binds
        internal abstract fun provideMetricUpdater(
            impl: DefaultMetricUpdater
        ): MetricUpdater
    }
}
