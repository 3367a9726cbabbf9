package com.torneren.android.app.di

import com.torneren.android.feature_app_update.di.appUpdateModule
import com.torneren.android.feature_article_details.di.articleDetailModule
import com.torneren.android.feature_author_details.di.authorModule
import com.torneren.android.feature_closings.di.closingsModule
import com.torneren.android.feature_search_location.di.searchLocationModule
import com.torneren.android.feature_weather_alerts.di.alertsModule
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
    utilityMapModule,
    articleDetailModule,
    appUpdateModule,
    alertsModule,
    authorModule,
    articleDetailModule,
    closingsModule,
    searchLocationModule,
)
