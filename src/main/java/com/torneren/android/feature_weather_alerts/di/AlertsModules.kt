/*
 * Registers the alerts feature with Koin: the mapper and use case are built fresh on each request,
 * and the view model is resolved through Koin's view model scope.
 */
package com.torneren.android.feature_weather_alerts.di

import com.torneren.android.feature_weather_alerts.data.WeatherAlertsMapper
import com.torneren.android.feature_weather_alerts.domain.GetWeatherAlerts
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val alertsModule = module {
    factory { WeatherAlertsMapper() }
    // The two get() calls resolve the constructor arguments by type: a WeatherDataGetter and this
    // module's mapper.
    factory { GetWeatherAlerts(get(), get()) }
    viewModel { AlertsViewModel(get(), get(), get()) }
}
