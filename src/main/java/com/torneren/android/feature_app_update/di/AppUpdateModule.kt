package com.torneren.android.feature_app_update.di

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.torneren.android.feature_app_update.data.AppUpdatePreferences
import com.torneren.android.feature_app_update.data.AppUpdatePreferencesStore
import com.torneren.android.feature_app_update.domain.AppUpdateUseCases
import com.torneren.android.feature_app_update.domain.SaveUpdateRequested
import com.torneren.android.feature_app_update.domain.StartAppUpdateFlowForResult
import com.torneren.android.feature_app_update.platform.AppUpdateHelper
import com.torneren.android.feature_splash.Dependency
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appUpdateModule = module {
    single { AppUpdateManagerFactory.create(androidContext()) }
    single<AppUpdatePreferencesStore> { AppUpdatePreferences(get()) }
    factory { SaveUpdateRequested(get()) }
    single { AppUpdateHelper(androidContext(), get()) }
    factory { Dependency(AppUpdateUseCases(StartAppUpdateFlowForResult(get()))) }
}
