/*
 * Tags a string with the configured stateSyncFetchUnseenWaitInSeconds: "abc" with a setting of 30
 * gives ("abc", 30). The call never suspends.
 */
package net.sydalor.android.statesync

import com.welredor.android.config.api.model.SdkConfiguration

interface FetchUnseenWaitMapper : suspend (String, SdkConfiguration) -> Pair<String, Int>

fun FetchUnseenWaitMapperFactory(): FetchUnseenWaitMapper =
    object : FetchUnseenWaitMapper {
        override suspend fun invoke(value: String, configuration: SdkConfiguration): Pair<String, Int> =
            value to configuration.stateSyncFetchUnseenWaitInSeconds
    }
