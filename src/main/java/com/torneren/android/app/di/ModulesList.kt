package com.torneren.android.app.di

import com.torneren.android.feature_app_update.di.appUpdateModule
import org.koin.core.module.Module

fun getAllModules(): List<Module> = listOf(
    appModule,
    sharedPreferencesModule,
    appConfigModule,
    ccpaModule,
    navigationModule,
    splashModule,
    networkModule,
    deeplinkModule,
    settingsModule,
    locationDisclaimerModule,
    severeWeatherModule,
    searchModule,
    weatherAlertsEnablerModule,
    creamModule,
    nowcastModule,
    galleryModule,
    widgetModule,
    appUpdateModule,
)
