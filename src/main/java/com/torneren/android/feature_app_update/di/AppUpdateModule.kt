/*
 * Koin module that wires the in-app update feature. One Play Core AppUpdateManager, created from
 * the Android context, is a single and is shared by the update checker and AppUpdateHelper.
 */
package com.torneren.android.feature_app_update.di

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.torneren.android.feature_app_update.data.AppUpdatePreferences
import com.torneren.android.feature_app_update.data.AppUpdatePreferencesStore
import com.torneren.android.feature_app_update.domain.AppUpdateUseCases
import com.torneren.android.feature_app_update.domain.CheckAppUpdate
import com.torneren.android.feature_app_update.domain.CheckAppUpdateImpl
import com.torneren.android.feature_app_update.domain.SaveUpdateRequested
import com.torneren.android.feature_app_update.domain.StartAppUpdateFlowForResult
import com.torneren.android.feature_app_update.platform.AppUpdateHelper
import com.torneren.android.feature_splash.Dependency
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val appUpdateModule = module {
    single { AppUpdateManagerFactory.create(androidContext()) }
    single<AppUpdatePreferencesStore> { AppUpdatePreferences(get()) }
    // The bind lets callers resolve this one instance either as CheckAppUpdateImpl or as the
    // CheckAppUpdate interface.
    single { CheckAppUpdateImpl(get(), get(), get()) } bind CheckAppUpdate::class
    factory { SaveUpdateRequested(get()) }
    single { AppUpdateHelper(androidContext(), get()) }
    // Because this is a factory, each request builds a new Dependency around new use-case objects.
    factory { Dependency(AppUpdateUseCases(StartAppUpdateFlowForResult(get()))) }
}
