package com.torneren.android.app.di

import android.appwidget.AppWidgetManager
import android.os.Build
import com.braze.Braze
import com.elnefen.android.hub.twcapi.TwcService
import com.elnefen.magnumapi.network.ApiService
import com.elnefen.magnumapi.network.ApiServiceImpl
import com.elnefen.magnumapi.network.WeatherDataGetter
import com.elnefen.magnumapi.network.dewy.DewyApi
import com.google.firebase.analytics.FirebaseAnalytics
import com.pubmatic.openwrap.POWConfiguration
import com.torneren.android.api_utils.LogInterceptor
import com.torneren.android.app.ads_analytics.ComscoreWrapper
import com.torneren.android.app.ads_analytics.IWelredorManager
import com.torneren.android.app.ads_analytics.WelredorManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesManagerImpl
import com.torneren.android.app.application.GetAppInformation
import com.torneren.android.app.application.GetAppInformationImpl
import com.torneren.android.app.application.deeplink.HTVBrazeDeeplinkHandler
import com.torneren.android.app.braze.domain.CheckAndUpdateSharedEmail
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.ccpa.CCPARepositoryImpl
import com.torneren.android.app.consent.ConsentEventManager
import com.torneren.android.app.consent.ConsentUtils
import com.torneren.android.app.consent.KetchManager
import com.torneren.android.app.consent.adapters.ComscoreConsentImpl
import com.torneren.android.app.consent.adapters.PrivacyConfigProviderImpl
import com.torneren.android.app.customview.appbar.AnimationSettingsChecker
import com.torneren.android.app.customview.appbar.AnimationSettingsCheckerImpl
import com.torneren.android.app.customview.appbar.AppbarViewModel
import com.torneren.android.app.data.GetApiState
import com.torneren.android.app.data.network.GenericService
import com.torneren.android.app.data.network.GetApiStateImpl
import com.torneren.android.app.deeplink.translation.DeeplinkRepository
import com.torneren.android.app.deeplink.translation.DeeplinkRepositoryImpl
import com.torneren.android.app.deeplink.translation.data.DeeplinkApi
import com.torneren.android.app.deeplink.translation.data.DeeplinkRemoteDataSource
import com.torneren.android.app.deeplink.translation.data.DeeplinkService
import com.torneren.android.app.deeplink.translation.data.DeeplinkServiceImpl
import com.torneren.android.app.domain.ComscoreConsent
import com.torneren.android.app.domain.PrivacyConfigProvider
import com.torneren.android.app.domain.SetApiMode
import com.torneren.android.app.domain.WeatherAlertsEnabler
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel
import com.torneren.android.app.utils.AndroidDeviceInfoProvider
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.BackgroundJobsController
import com.torneren.android.app.utils.BackgroundJobsControllerImpl
import com.torneren.android.app.utils.BrazeDeviceIdProvider
import com.torneren.android.app.utils.BrazePushTokenProvider
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.DeviceIdProvider
import com.torneren.android.app.utils.DeviceInfoProvider
import com.torneren.android.app.utils.HTVMapsInitializer
import com.torneren.android.app.utils.PushTokenProvider
import com.torneren.android.app.utils.ResourceProvider
import com.torneren.android.app.utils.ResourceProviderImpl
import com.torneren.android.app.utils.StationResourceResolver
import com.torneren.android.app.utils.StationResourceResolverImpl
import com.torneren.android.app.utils.TwcAlertManager
import com.torneren.android.app.utils.WeatherAlertsEnablerImpl
import com.torneren.android.app.utils.ZipCodeRetrieverInterface
import com.torneren.android.app.utils.location.AddressResolver
import com.torneren.android.app.utils.location.AddressResolverImpl
import com.torneren.android.app.utils.location.GetLocationHelper
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.IZipGetter
import com.torneren.android.app.utils.location.ZipGetter
import com.torneren.android.cream_api.CreamRemoteDataSource
import com.torneren.android.cream_api.CreamService
import com.torneren.android.cream_api.CreamServiceFactory
import com.torneren.android.feature_search.data.SearchResultsMapper
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** App config: the baked copy, the copy on the device, the API, and the manager that holds it. */
val appConfigModule = module {
}

val ccpaModule = module {
    single<CCPARepository> { CCPARepositoryImpl(get()) }
    factory<ComscoreConsent> { ComscoreConsentImpl(get()) }
    factory<PrivacyConfigProvider> { PrivacyConfigProviderImpl(POWConfiguration.getInstance()) }
    single { ConsentUtils(get(), get(), get()) }
}

val navigationModule = module {
}

val splashModule = module {
    factory { AppbarViewModel(get(), get()) }
    single { ConsentEventManager(get(), get()) }
}

val networkModule = module {
    single<WeatherDataGetter> { DewyApi.also { it.init(androidContext().cacheDir, get<com.torneren.android.app.data.ApiModeStore>().getApiMode()) } }
    single<ApiService> {
        ApiServiceImpl({ get<IActiveZipTracker>().activeZip }, "${Build.VERSION.SDK_INT}android/${Build.VERSION.RELEASE}//5.8.34", get())
    }
    single<GetApiState> { GetApiStateImpl(androidContext(), get()) }
    single {
        OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS)
            .addInterceptor(LogInterceptor()).build()
    }
    factory { GenericService() }
}

val deeplinkModule = module {
    factory<DeeplinkService> { DeeplinkServiceImpl(DeeplinkServiceImpl.createDefaultClient(), "https://www.google.com") }
    factory { get<DeeplinkService>().createService(DeeplinkApi::class.java) }
    factory { DeeplinkRemoteDataSource(get()) }
    single<DeeplinkRepository> { DeeplinkRepositoryImpl(get()) }
}

val settingsModule = module {
    single<DeviceInfoProvider> { AndroidDeviceInfoProvider() }
    single<PushTokenProvider> { BrazePushTokenProvider() }
    single<DeviceIdProvider> { BrazeDeviceIdProvider() }
    factory { DebugInfoViewModel(get(), get()) }
}

val locationDisclaimerModule = module {
}

val severeWeatherModule = module {
}

val searchModule = module {
    factory { SearchResultsMapper(TimeZone.getDefault()) }
}

val weatherAlertsEnablerModule = module {
    factory<WeatherAlertsEnabler> { WeatherAlertsEnablerImpl(androidContext(), get(), get(), get()) }
}

val creamModule = module {
    factory<CreamService> { CreamServiceFactory.build(get()) }
    factory { CreamRemoteDataSource(get()) }
}

val nowcastModule = module {
}

val galleryModule = module {
}

val widgetModule = module {
    factory { AppWidgetManager.getInstance(androidContext()) }
}

@JvmField
val appModule: Module = module {
    single<CoroutineDispatcherProvider> { AndroidDispatchers }
    single<ResourceProvider> { ResourceProviderImpl(androidContext()) }
    single { KetchManager("wbal", ccpaRepository = get(), dispatchers = get()) }
    single { FirebaseAnalyticsManager(get(), androidContext()) }
    single<FirebaseUserPropertiesManager> { FirebaseUserPropertiesManagerImpl(FirebaseAnalytics.getInstance(androidApplication())) }
    single<IWelredorManager> {
        WelredorManager(androidContext(), get(), androidContext().getString(get<StationResourceResolver>().apiStationResId))
    }
    single { get<IWelredorManager>() as WelredorManager }
    factory<IZipGetter> { ZipGetter(androidContext(), get(), get()) }
    single { GetLocationHelper(get(), androidContext()) }
    factory<AddressResolver> { AddressResolverImpl(androidContext()) }
    single { HTVBrazeDeeplinkHandler(get()) }
    factory<StationResourceResolver> { StationResourceResolverImpl() }
    factory { ComscoreWrapper(get(), false) }
    factory<BackgroundJobsController> { BackgroundJobsControllerImpl(androidContext()) }
    factory<GetAppInformation> { GetAppInformationImpl(androidContext()) }
    factory { SetApiMode(get(), get(), get()) }
    factory { TwcService() }
    factory<ZipCodeRetrieverInterface> { get<TwcAlertManager>() }
    factory { CheckAndUpdateSharedEmail(get(), get(), get(), androidContext(), get()) }
    factory { Braze.getInstance(androidContext()) }
    single { HTVMapsInitializer(androidContext()) }
    factory<AnimationSettingsChecker> { AnimationSettingsCheckerImpl(get()) }
}
