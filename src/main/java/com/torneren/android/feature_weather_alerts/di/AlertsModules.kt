package com.torneren.android.feature_weather_alerts.di

import org.koin.dsl.module

val alertsModule = module {
}
