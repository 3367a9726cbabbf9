/*
 * Decides whether the core engine is used by comparing a roll from the injected generator against
 * the configured percentage, and only when the SDK version equals the test's version. The version,
 * percentage and outcome are persisted, so the same roll is reused until the version or the
 * percentage changes. At construction a stored result is loaded into an atomic cache if its
 * version matches, and a coroutine re-evaluates on each distinct test setting from the
 * configuration flow. `useCoreEngine` reads configuration synchronously and falls back to the
 * cache on failure.
 */
package com.welredor.android.engine

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@Singleton
internal class CoreEngineAbTestGenerator @Inject constructor(
    private val configProvider: ConfigProvider,
    @Named("random1To100") private val randomNumberFrom1To100Generator: () -> Int,
    @Named("sdkScope") private val scope: CoroutineScope,
    @Named("coreEngineAbTestVersionRepository")
    private val versionRepository: NamedRepositoryAdapter<String>,
    @Named("coreEngineAbTestPercentageRepository")
    private val percentageRepository: NamedRepositoryAdapter<Int>,
    @Named("coreEngineAbTestResultRepository")
    private val resultRepository: NamedRepositoryAdapter<Boolean>,
    @Named("sdkVersion") private val sdkVersion: String
) {
    private val cachedResult = AtomicBoolean(false)

    init {
        val currentVersion = versionRepository.get()
        val currentPercentage = percentageRepository.get()

        // The stored result counts only if a non-negative percentage was stored for this exact SDK
        // version; otherwise the cache keeps its false default.
        if (currentPercentage != null && currentPercentage >= 0 && currentVersion == sdkVersion) {
            cachedResult.set(
                resultRepository.get() ?: false
            )
        }

        // distinctUntilChanged means an unchanged test setting neither re-reads nor re-rolls, and
        // each new setting overwrites the cache.
        configProvider.configurationFlow
            .map { it.coreEngineAbTest }
            .distinctUntilChanged()
            .onEach { cachedResult.set(evaluateAbTest(it)) }
            .launchIn(scope)
    }

    /**
     * An empty or mismatched test version returns false and leaves the stored version, percentage
     * and result untouched.
     */
    internal fun evaluateAbTest(test: SdkConfiguration.CoreEngineAbTest): Boolean {
        if (sdkVersion == test.version &&
            test.version.isNotEmpty()
        ) {
            val currentPercentage = percentageRepository.get()
            val currentVersion = versionRepository.get()
            // The earlier roll is reused only when both the version and the percentage match, so
            // changing the percentage from 20 to 50 forces a new roll.
            val currentResult = if (currentVersion == test.version && currentPercentage == test.percentage) {
                resultRepository.get() ?: false
            } else {
                // With a percentage of 30, a roll of 30 gives true and a roll of 31 gives false;
                // all three values are then stored so later calls reuse this outcome.
                val value = randomNumberFrom1To100Generator() <= test.percentage
                versionRepository.store(test.version)
                percentageRepository.store(test.percentage)
                resultRepository.store(value)
                value
            }

            return currentResult
        }

        return false
    }

    val useCoreEngine: Boolean
        get() {
            // Blocks the calling thread for up to 100 ms waiting for the first configuration.
            val config = try {
                configProvider.configuration
                    .timeout(100, TimeUnit.MILLISECONDS)
                    .blockingFirst()
            } catch (e: TimeoutException) {
                // A timeout or any other failure returns the cached outcome, which may still be
                // the false default.
                return cachedResult.get()
            } catch (e: Exception) {
                return cachedResult.get()
            }

            // On success this may roll and persist a new result, but unlike the flow path it does
            // not update cachedResult.
            return evaluateAbTest(config.coreEngineAbTest)
        }
}
