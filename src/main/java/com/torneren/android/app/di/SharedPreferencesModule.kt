/*
 * Registers the app's preference classes as Koin singles and binds each store interface to the
 * same instance. Code reading through an interface and code holding the concrete class therefore
 * share one object. Most preference classes take one resolved dependency, and SharedPreferences
 * itself comes from SharedPreferencesManager.
 */
package com.torneren.android.app.di

import android.content.SharedPreferences
import com.torneren.android.app.application.OnboardingStore
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.utils.preferences.WidgetPreferences
import com.torneren.android.feature_widget.data.WidgetDataStore
import com.torneren.android.app.application.permissions.PermissionInfoDataStore
import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.utils.IZipStore
import com.torneren.android.app.utils.QuietModePushSettings
import com.torneren.android.app.utils.WeatherIconResourceStore
import com.torneren.android.app.utils.preferences.ApiModePreferences
import com.torneren.android.app.utils.preferences.AppPreferencesStorage
import com.torneren.android.app.utils.preferences.ArticlePreferences
import com.torneren.android.app.utils.preferences.BasePreferencesStorage
import com.torneren.android.app.utils.preferences.CCPAPreferences
import com.torneren.android.app.utils.preferences.FirebaseUserPropertiesPreferences
import com.torneren.android.app.utils.preferences.MiscPreferences
import com.torneren.android.app.utils.preferences.OnboardingPreferences
import com.torneren.android.app.utils.preferences.PermissionsPreferences
import com.torneren.android.app.utils.preferences.PushPreferences
import com.torneren.android.app.utils.preferences.SevereWeatherPreferences
import com.torneren.android.app.utils.preferences.SharedPreferencesManager
import com.torneren.android.app.utils.preferences.WeatherIconPreferences
import com.torneren.android.app.utils.preferences.WeatherPreferences
import com.torneren.android.app.utils.preferences.ZipPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** The app's preferences and the store interfaces they serve. */
@JvmField
val sharedPreferencesModule: Module = module {
    single { AppPreferencesStorage(androidContext()) }
    // BasePreferencesStorage resolves to the AppPreferencesStorage single, not to a second
    // instance.
    single<BasePreferencesStorage> { get<AppPreferencesStorage>() }
    single { SharedPreferencesManager(androidContext()) }
    single { OnboardingPreferences(get()) }
    single { WeatherIconPreferences(get()) }
    single { WeatherPreferences(get()) }
    single { SevereWeatherPreferences(get()) }
    single { ZipPreferences(get()) }
    single { PushPreferences(get()) }
    single { ArticlePreferences(get()) }
    single { ApiModePreferences(get()) }
    single { PermissionsPreferences(get()) }
    single { MiscPreferences(get()) }
    single { FirebaseUserPropertiesPreferences(get()) }
    // CCPAPreferences needs two resolved dependencies; CCPALocalDataSource below is the same
    // object.
    single { CCPAPreferences(get(), get()) }
    single<CCPALocalDataSource> { get<CCPAPreferences>() }
    single { WidgetPreferences(get()) }
    // Each store interface from here on is an alias for a preference single declared above, so
    // requesting it never creates a new object.
    single<OnboardingStore> { get<OnboardingPreferences>() }
    single<WeatherIconResourceStore> { get<WeatherIconPreferences>() }
    single<SevereWeatherStore> { get<SevereWeatherPreferences>() }
    single<IZipStore> { get<ZipPreferences>() }
    single<WidgetDataStore> { get<WidgetPreferences>() }
    single<QuietModePushSettings> { get<PushPreferences>() }
    single<ApiModeStore> { get<ApiModePreferences>() }
    single<PermissionInfoDataStore> { get<PermissionsPreferences>() }
    // Whatever provideSharedPreferences returns is cached by the single, so every
    // SharedPreferences request, such as the push subscription store's, gets that one object.
    single<SharedPreferences> { get<SharedPreferencesManager>().provideSharedPreferences() }
}
