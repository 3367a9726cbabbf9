/*
 * Fetches simple and full weather from ApiServiceImpl in two concurrent coroutines, skips
 * whichever one the flags leave out, and returns both as a pair whose slots may be null.
 */
package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.dewy.SimpleWeather
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private class NecessaryWeatherDataCall(
    private val impl: ApiServiceImpl,
    private val needSimpleWeather: Boolean,
    private val needFullWeather: Boolean
) {
    /**
     * As an extension on the caller's CoroutineScope, both async children belong to that scope.
     */
    suspend operator fun CoroutineScope.invoke(): Pair<SimpleWeather?, FullWeather.BodyResponse?> {
        // With neither flag set, no coroutine is started.
        if (!needSimpleWeather && !needFullWeather) {
            return Pair(null, null)
        }

        val simpleWeatherDeferred = async {
            if (needSimpleWeather) {
                impl.getSimpleWeatherInfo()
            } else {
                null
            }
        }

        val fullWeatherDeferred = async {
            if (needFullWeather) {
                impl.getFullWeatherInfo()
            } else {
                null
            }
        }

        // Both deferreds start before either await, so the two requests overlap.
        val simpleWeather = simpleWeatherDeferred.await()
        val fullWeather = fullWeatherDeferred.await()
        return Pair(simpleWeather, fullWeather)
    }
}
