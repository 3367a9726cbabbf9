/*
 * Returns the nullable simple weather from ApiServiceImpl directly, with no mapping.
 */
package com.elnefen.magnumapi.network

import com.elnefen.magnumapi.network.dewy.SimpleWeather

private class HeaderWeatherCall(private val impl: ApiServiceImpl) {
    suspend operator fun invoke(): SimpleWeather? {
        return impl.getSimpleWeatherInfo()
    }
}
