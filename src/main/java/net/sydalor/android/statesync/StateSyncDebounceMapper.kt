/*
 * Attaches the configured stateSyncDebounceInSeconds to an incoming pair without inspecting it:
 * (a, b) with a setting of 5 becomes ((a, b), 5). The call never suspends.
 */
package net.sydalor.android.statesync

import com.welredor.android.config.api.model.SdkConfiguration

interface StateSyncDebounceMapper : suspend (Pair<*, *>, SdkConfiguration) -> Pair<Pair<*, *>, Int>

fun StateSyncDebounceMapperFactory(): StateSyncDebounceMapper =
    object : StateSyncDebounceMapper {
        override suspend fun invoke(pair: Pair<*, *>, configuration: SdkConfiguration): Pair<Pair<*, *>, Int> =
            pair to configuration.stateSyncDebounceInSeconds
    }
