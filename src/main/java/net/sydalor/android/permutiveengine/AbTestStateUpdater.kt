/*
 * Passes the A/B test configuration to generator.a and stores the result into generator.h with
 * set.
 */
package net.sydalor.android.permutiveengine

import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.engine.CoreEngineAbTestGenerator

class AbTestStateUpdater(private val generator: CoreEngineAbTestGenerator) {
    suspend fun update(abTest: SdkConfiguration.CoreEngineAbTest) {
        generator.h.set(generator.a(abTest))
    }
}
