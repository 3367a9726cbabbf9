package com.torneren.android.app.di

import android.appwidget.AppWidgetManager
import android.content.SharedPreferences
import android.os.Build
import android.view.ViewGroup
import com.elnefen.utilitymap.data.UtilityMapApi
import com.elnefen.utilitymap.data.UtilityMapRemoteDataSource
import com.elnefen.utilitymap.data.UtilityMapService
import com.elnefen.utilitymap.data.UserAgentInterceptor
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator
import com.torneren.android.app.application.HeaderLoader
import com.torneren.android.app.data.IHeaderLoader
import com.torneren.android.app.application.widget.WidgetViewPendingIntentCreatorImpl
import com.torneren.android.app.customview.appbar.nowcast.INowcastViewsManager
import com.torneren.android.app.customview.appbar.nowcast.NowcastViewsManager
import com.torneren.android.app.feature_cream.CreamRecommendationsRepository
import com.torneren.android.app.feature_cream.GetCREamUrl
import com.torneren.android.app.feature_settings.domain.GetBugReportEmailInfo
import com.torneren.android.app.feature_settings.presentation.SettingsViewModel
import com.torneren.android.app.feature_severe_weather.twc.LightningAlertManager
import com.torneren.android.app.feature_severe_weather.twc.StormAlertManager
import com.torneren.android.app.feature_severe_weather.twc.TwcAlertManagerImpl
import com.torneren.android.app.feed.DependencyContainerInterface
import com.torneren.android.app.feed.views.utilitymap.GetUtilityMapItems
import com.torneren.android.app.feed.views.utilitymap.GetViciniConfig
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.feed.views.utilitymap.eligibility.EligibilityParamsMapper
import com.torneren.android.app.feed.views.utilitymap.eligibility.GetEligibilityParams
import com.torneren.android.app.feed.views.utilitymap.eligibility.GetLastKnownUserLocation
import com.torneren.android.app.feed.views.utilitymap.eligibility.GetViciniElegibilityImpl
import com.torneren.android.app.domain.GetViciniElegibility
import com.torneren.android.app.domain.ShareContent
import com.torneren.android.app.feed.views.utilitymap.carousel.ShareCarouselItem
import com.torneren.android.app.feed.views.utilitymap.mapper.MapCategoryMapper
import com.torneren.android.app.feed.views.utilitymap.mapper.MapItemsMapper
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapInMemoryUserPreferences
import com.torneren.android.app.feed.views.utilitymap.userPreferences.UtilityMapUserPreferences
import com.torneren.android.app.push.FirebaseUserPropertiesCoordinatorImpl
import com.torneren.android.app.push.ResyncBrazePushSubscriptions
import com.torneren.android.app.utils.preferences.ArticlePreferences
import com.torneren.android.app.utils.LightningAlertManagerInterface
import com.torneren.android.app.utils.StormAlertManagerInterface
import com.torneren.android.app.utils.WeatherDrawableResolver
import com.torneren.android.app.utils.WeatherDrawableResolverImpl
import com.torneren.android.app.utils.content.GetContentMeta
import com.torneren.android.app.videoplayer.DetailContentMapper
import com.torneren.android.app.videoplayer.PipStateManager
import com.torneren.android.app.videoplayer.PipStateManagerImpl
import com.torneren.android.feature_article_details.ui.viewholders.related.RelatedContentAnalytics
import com.torneren.android.feature_gallery.domain.GalleryStore
import com.torneren.android.feature_gallery.presentation.ISlideShowCreator
import com.torneren.android.feature_gallery.presentation.SlideShowCreator
import com.torneren.android.feature_nowcast.presentation.NowcastViewModel
import com.torneren.android.feature_search.presentation.SearchViewModel
import com.torneren.android.feature_widget.schedule.WidgetScheduler
import com.torneren.android.feature_widget.ui.WidgetRemoteViewFactory
import com.torneren.android.feature_widget.ui.WidgetUIUpdater
import com.torneren.android.feature_widget.ui.WidgetViewPendingIntentCreator
import org.koin.core.module.dsl.viewModel
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.braze.Braze
import com.elnefen.android.hub.twcapi.TwcService
import com.elnefen.magnumapi.network.ApiService
import com.elnefen.magnumapi.network.ApiServiceImpl
import com.elnefen.magnumapi.network.WeatherDataGetter
import com.elnefen.magnumapi.network.dewy.DewyApi
import com.elnefen.magnumapi.network.gson.AppGson
import com.google.firebase.analytics.FirebaseAnalytics
import com.pubmatic.openwrap.POWConfiguration
import com.torneren.android.api_utils.LogInterceptor
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.AdService
import com.torneren.android.app.ads_analytics.AmazonSlotProvider
import com.torneren.android.app.ads_analytics.AmazonSlotProviderImpl
import com.torneren.android.app.ads_analytics.AnalyticsService
import com.torneren.android.app.ads_analytics.BrazeAnalytics
import com.torneren.android.app.ads_analytics.BrazeAnalyticsImpl
import com.torneren.android.app.ads_analytics.ComscoreWrapper
import com.torneren.android.app.ads_analytics.IAdService
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.ads_analytics.IWelredorManager
import com.torneren.android.app.ads_analytics.WelredorManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesManager
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesManagerImpl
import com.torneren.android.app.application.Application
import com.torneren.android.app.application.BrazeGeoHashSetter
import com.torneren.android.app.application.CheckAppVersionSupported
import com.torneren.android.app.application.GetAppInformation
import com.torneren.android.app.application.GetAppInformationImpl
import com.torneren.android.app.application.HTVApplication
import com.torneren.android.app.application.appconfig.AppConfigManager
import com.torneren.android.app.application.appconfig.AppConfigManagerImpl
import com.torneren.android.app.application.deeplink.DeeplinkSolverImpl
import com.torneren.android.app.utils.DeeplinkSolver
import com.torneren.android.app.utils.INavigator
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.videoplayer.VideoPlayerFragmentProvider
import com.torneren.android.app.videoplayer.fragment.CoreVideoPlayerFragmentProvider
import com.torneren.android.app.application.appconfig.AppConfigRepo
import com.torneren.android.app.application.appconfig.AppConfigRepoImpl
import com.torneren.android.app.application.appconfig.sources.AppConfigBakedJsonSource
import com.torneren.android.app.application.appconfig.sources.AppConfigDeviceStorageSource
import com.torneren.android.app.application.deeplink.HTVBrazeDeeplinkHandler
import com.torneren.android.app.application.permissions.PermissionRequestInterceptor
import com.torneren.android.app.application.permissions.PermissionRequestInterceptorImpl
import com.torneren.android.app.braze.domain.CheckAndUpdateSharedEmail
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.ccpa.CCPARepositoryImpl
import com.torneren.android.app.ccpa.GetCCPASettingsForStation
import com.torneren.android.app.consent.ConsentEventManager
import com.torneren.android.app.consent.ConsentUtils
import com.torneren.android.app.consent.KetchManager
import com.torneren.android.app.consent.adapters.ComscoreConsentImpl
import com.torneren.android.app.consent.adapters.PrivacyConfigProviderImpl
import com.torneren.android.app.customview.appbar.AnimationSettingsChecker
import com.torneren.android.app.customview.appbar.AnimationSettingsCheckerImpl
import com.torneren.android.app.customview.appbar.AppbarViewModel
import com.torneren.android.app.data.GetApiState
import com.torneren.android.app.data.network.Api
import com.torneren.android.app.data.network.GenericService
import com.torneren.android.app.data.network.GetApiStateImpl
import com.torneren.android.app.deeplink.translation.DeeplinkRepository
import com.torneren.android.app.deeplink.translation.DeeplinkRepositoryImpl
import com.torneren.android.app.deeplink.translation.data.DeeplinkApi
import com.torneren.android.app.deeplink.translation.data.DeeplinkRemoteDataSource
import com.torneren.android.app.deeplink.translation.data.DeeplinkService
import com.torneren.android.app.deeplink.translation.data.DeeplinkServiceImpl
import com.torneren.android.app.domain.ComscoreConsent
import com.torneren.android.app.domain.ContentRepository
import com.torneren.android.app.domain.GetMagnumContent
import com.torneren.android.app.domain.PrivacyConfigProvider
import com.torneren.android.app.domain.SetApiMode
import com.torneren.android.app.domain.WeatherAlertsEnabler
import com.torneren.android.app.feature_cream.ProcessVideoRecommendations
import com.torneren.android.app.feature_cream.VideoRecommendationMapper
import com.torneren.android.app.feature_settings.domain.GetSendTipsEmailInfo
import com.torneren.android.app.feature_settings.domain.GetSettingsScreenConfig
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsViewModel
import com.torneren.android.app.push.UserPushSubscriptions
import com.torneren.android.app.push.UserPushSubscriptionsManager
import com.torneren.android.app.push.UserPushSubscriptionsStoreImpl
import com.torneren.android.app.push.velsarix.VelsarixNotificationOpenHandler
import com.torneren.android.app.support.events.IForeground
import com.torneren.android.app.utils.AndroidDeviceInfoProvider
import com.torneren.android.app.utils.AndroidDispatchers
import com.torneren.android.app.utils.BackgroundJobsController
import com.torneren.android.app.utils.BackgroundJobsControllerImpl
import com.torneren.android.app.utils.BrazeDeviceIdProvider
import com.torneren.android.app.utils.BrazeFollowMeManager
import com.torneren.android.app.utils.BrazeFollowMeWeatherUtils
import com.torneren.android.app.utils.BrazePushTokenProvider
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.DeviceIdProvider
import com.torneren.android.app.utils.DeviceInfoProvider
import com.torneren.android.app.utils.Foreground
import com.torneren.android.app.utils.HTVMapsInitializer
import com.torneren.android.app.feed.views.utilitymap.marker.MapMarkerBitmapStore
import com.torneren.android.app.utils.PushTokenProvider
import com.torneren.android.app.utils.ResourceProvider
import com.torneren.android.app.utils.ResourceProviderImpl
import com.torneren.android.app.utils.ShareContentImpl
import com.torneren.android.app.utils.StationResourceResolver
import com.torneren.android.app.utils.StationResourceResolverImpl
import com.torneren.android.app.utils.TwcAlertManager
import com.torneren.android.app.utils.WeatherAlertsEnablerImpl
import com.torneren.android.app.utils.ZipCodeRetrieverInterface
import com.torneren.android.app.utils.location.ActiveZipTracker
import com.torneren.android.app.utils.location.AddressResolver
import com.torneren.android.app.utils.location.AddressResolverImpl
import com.torneren.android.app.utils.location.FusedLocationApiHelper
import com.torneren.android.app.utils.location.GetLocationHelper
import com.torneren.android.app.utils.location.IActiveZipTracker
import com.torneren.android.app.utils.location.ILocationDisclaimerManager
import com.torneren.android.app.utils.location.LocationDisclaimerManager
import com.torneren.android.app.utils.location.IZipGetter
import com.torneren.android.app.utils.location.ZipGetter
import com.torneren.android.app.videoplayer.AmazonPrerollParamsFetcher
import com.torneren.android.app.videoplayer.CaptionPreferenceManager
import com.torneren.android.app.videoplayer.openwrap.GetOpenWrapConfig
import com.torneren.android.app.videoplayer.openwrap.OpenWrapPrerollParamsFetcher
import com.torneren.android.cream_api.CreamRemoteDataSource
import com.torneren.android.cream_api.CreamService
import com.torneren.android.cream_api.CreamServiceFactory
import com.torneren.android.feature_article_details.domain.SetAutoplayVideos
import com.torneren.android.feature_author_details.domain.AuthorRepository
import com.torneren.android.feature_closings.domain.ClosingsRepository
import com.torneren.android.feature_gallery.presentation.IRecommendedGalleryChooser
import com.torneren.android.feature_gallery.presentation.RecommendedGalleryChooser
import com.torneren.android.feature_gallery.ui.GalleryViewModel
import com.torneren.android.feature_location_disclaimer.domain.CheckLocationPermissions
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo
import com.torneren.android.feature_location_disclaimer.presentation.LocationDisclaimerViewModel
import com.torneren.android.feature_nowcast.domain.GetNowcastPlaybackData
import com.torneren.android.feature_search.data.SearchResultsMapper
import com.torneren.android.feature_search.domain.GetSearchResults
import com.torneren.android.feature_search.domain.GetUrlForLinkContent
import com.torneren.android.feature_search.domain.SearchRepository
import com.torneren.android.feature_splash.SplashViewModel
import com.torneren.android.feature_widget.data.WidgetRemoteDataSource
import com.torneren.android.feature_widget.domain.WidgetDataUpdater
import com.torneren.android.feature_widget.domain.WidgetRepository
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** App config: the baked copy, the copy on the device, the API, and the manager that holds it. */
val appConfigModule = module {
    factory { AppConfigBakedJsonSource(androidContext(), R.raw.appconfig_default) }
    factory { AppConfigDeviceStorageSource(androidContext()) }
    single<AppConfigRepo> { AppConfigRepoImpl(get<AppConfigBakedJsonSource>(), get<Api>(), get<AppConfigDeviceStorageSource>()) }
    single<AppConfigManager> { AppConfigManagerImpl(get(), get()) }
}

val ccpaModule = module {
    single<CCPARepository> { CCPARepositoryImpl(get()) }
    factory { GetCCPASettingsForStation(get()) }
    factory<ComscoreConsent> { ComscoreConsentImpl(get()) }
    factory<PrivacyConfigProvider> { PrivacyConfigProviderImpl(POWConfiguration.getInstance()) }
    single { ConsentUtils(get(), get(), get()) }
}

val navigationModule = module {
    single<INavigator> { Navigator }
}

val splashModule = module {
    factory { AppbarViewModel(get(), get()) }
    factory { SplashViewModel(get(), 3000L, get(), get(), get(), get()) }
    single { ConsentEventManager(get(), get()) }
}

val networkModule = module {
    single<WeatherDataGetter> { DewyApi.also { it.init(androidContext().cacheDir, get<com.torneren.android.app.data.ApiModeStore>().getApiMode()) } }
    factory { Api.getInstance() }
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
    factory { GetSettingsScreenConfig(androidContext(), get(), get()) }
    factory { GetBugReportEmailInfo(androidContext(), get(), get(), get(), get(), get()) }
    factory { GetSendTipsEmailInfo(get(), get()) }
    viewModel { SettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { DebugInfoViewModel(get(), get()) }
}

val locationDisclaimerModule = module {
    factory { LocationDisclaimerViewModel(get(), get(), get(), get(), get()) }
}

val severeWeatherModule = module {
    factory { SevereWeatherAlertsViewModel(get(), get(), get(), get(), get()) }
}

val searchModule = module {
    factory<SearchRepository> { get<Api>() }
    factory { SearchResultsMapper(TimeZone.getDefault()) }
    factory { GetSearchResults(get(), get()) }
    factory { GetUrlForLinkContent(get()) }
    viewModel { SearchViewModel(get(), get(), get()) }
}

val weatherAlertsEnablerModule = module {
    factory<WeatherAlertsEnabler> { WeatherAlertsEnablerImpl(androidContext(), get(), get(), get()) }
}

val creamModule = module {
    factory { GetCREamUrl(androidContext(), get(), get()) }
    factory<CreamService> { CreamServiceFactory.build(get()) }
    factory { CreamRemoteDataSource(get()) }
    factory { VideoRecommendationMapper() }
    factory { ProcessVideoRecommendations(get(), get(), get()) }
    single { CreamRecommendationsRepository(get(), get(), get()) }
}

val nowcastModule = module {
    factory {
        val websiteUrl = androidContext().getString(get<StationResourceResolver>().stationWebsiteUrlResId)
        GetNowcastPlaybackData(get(), get(), websiteUrl, get())
    }
    viewModel { NowcastViewModel(get(), stationString(get<StationResourceResolver>().appNameResId), get()) }
}

val galleryModule = module {
    factory<IRecommendedGalleryChooser> { RecommendedGalleryChooser(get()) }
    factory<ISlideShowCreator> { SlideShowCreator(get()) }
    factory { GalleryViewModel(get(), get(), get(), get(), get(), get()) }
    single<GalleryStore> { get<ArticlePreferences>() }
}

val widgetModule = module {
    factory { AppWidgetManager.getInstance(androidContext()) }
    factory<WidgetRemoteDataSource> { get<Api>() }
    factory { WidgetRepository(get(), get()) }
    factory { WidgetDataUpdater(get()) }
    factory<WidgetViewPendingIntentCreator> { WidgetViewPendingIntentCreatorImpl() }
    factory { WidgetUIUpdater(androidContext(), get(), get()) }
    factory { WidgetScheduler("wbal") }
    factory { WidgetRemoteViewFactory() }
}

/** The utility map: its client (placeholder base, full URLs from the app config), items, filters and view model. */
val utilityMapModule = module {
    factory { UtilityMapService() }
    factory<UtilityMapApi> {
        get<UtilityMapService>()
        val client = OkHttpClient().newBuilder().addInterceptor(UserAgentInterceptor()).addInterceptor(LogInterceptor()).build()
        Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl("https://www.google.com")
            .client(client).build().create(UtilityMapApi::class.java)
    }
    factory { UtilityMapRemoteDataSource(get()) }
    factory { MapItemsMapper() }
    factory { GetUtilityMapItems(androidContext().getString(R.string.api_station), get(), get()) }
    factory { GetViciniConfig(get()) }
    factory { EligibilityParamsMapper() }
    factory { GetEligibilityParams(get(), get(), get()) }
    factory { GetLastKnownUserLocation(get()) }
    factory<GetViciniElegibility> { GetViciniElegibilityImpl(get(), get(), get()) }
    factory { ShareCarouselItem(get(), get()) }
    factory { MapCategoryMapper() }
    factory<UtilityMapUserPreferences> { UtilityMapInMemoryUserPreferences() }
    viewModel { UtilityMapViewModel(get(), get(), get(), get(), get()) }
}

private fun Scope.stationString(resId: Int): String = androidContext().getString(resId)

@JvmField
val appModule: Module = module {
    single { androidApplication() as Application }
    single { androidApplication() as HTVApplication }
    single<IHeaderLoader> { HeaderLoader() }
    single<CoroutineDispatcherProvider> { AndroidDispatchers }
    single<IForeground> { Foreground(get()) }
    single<ResourceProvider> { ResourceProviderImpl(androidContext()) }
    single { KetchManager("wbal", ccpaRepository = get(), dispatchers = get()) }
    single { FirebaseAnalyticsManager(get(), androidContext()) }
    single<FirebaseUserPropertiesManager> { FirebaseUserPropertiesManagerImpl(FirebaseAnalytics.getInstance(androidApplication())) }
    single<IWelredorManager> {
        WelredorManager(androidContext(), get(), androidContext().getString(get<StationResourceResolver>().apiStationResId))
    }
    single { get<IWelredorManager>() as WelredorManager }
    factory { RelatedContentAnalytics() }
    single<IActiveZipTracker> { ActiveZipTracker(androidContext(), Dispatchers.IO, get(), get(), get<IForeground>().events) }
    factory<IZipGetter> { ZipGetter(androidContext(), get(), get()) }
    single<ILocationDisclaimerManager> { LocationDisclaimerManager(get()) }
    factory { CheckLocationPermissions(androidContext()) }
    factory { GetLocationDisclaimerInfo(androidContext(), get()) }
    single<IAnalyticsService> { AnalyticsService(get(), get()) }
    single<PermissionRequestInterceptor> { PermissionRequestInterceptorImpl(androidContext(), get(), get(), get()) }
    single {
        FusedLocationApiHelper(androidContext(), get(), get(), get(), get(), get(), get<IForeground>().events)
    }
    single { GetLocationHelper(get(), androidContext()) }
    single<IAdService> { AdService(androidContext(), get(), get()) }
    single<AmazonSlotProvider> { AmazonSlotProviderImpl(androidContext()) }
    single<BrazeGeoHashSetter> { get<Application>() }
    factory { CheckAppVersionSupported(get(), get()) }
    factory<AddressResolver> { AddressResolverImpl(androidContext()) }
    factory { AmazonPrerollParamsFetcher(androidContext(), get(), get()) }
    factory { OpenWrapPrerollParamsFetcher(androidContext(), get()) }
    factory<DeeplinkSolver> {
        val appConfigManager = get<AppConfigManager>()
        DeeplinkSolverImpl(get(), { appConfigManager.appConfig }, get(), get(), get(), get(), get(), get(), get())
    }
    single { HTVBrazeDeeplinkHandler(get()) }
    single { VelsarixNotificationOpenHandler(get()) }
    factory<INowcastViewsManager> { (parentView: ViewGroup) -> NowcastViewsManager(parentView, get(), get(), get(), get(), get()) }
    factory<StationResourceResolver> { StationResourceResolverImpl() }
    factory<WeatherDrawableResolver> { WeatherDrawableResolverImpl() }
    single<AuthorRepository> { get<Api>() }
    single<ContentRepository> { get<Api>() }
    factory { GetMagnumContent(get(), get()) }
    factory { com.torneren.android.utils.support.WebViewViewModel() }
    single { CaptionPreferenceManager(androidContext()) }
    single<PipStateManager> { PipStateManagerImpl() }
    factory<VideoPlayerFragmentProvider> { CoreVideoPlayerFragmentProvider() }
    single<ClosingsRepository> { get<Api>() }
    factory { ComscoreWrapper(get(), false) }
    factory<BackgroundJobsController> { BackgroundJobsControllerImpl(androidContext()) }
    factory<GetAppInformation> { GetAppInformationImpl(androidContext()) }
    factory { SetApiMode(get(), get(), get()) }
    factory { SetAutoplayVideos(get(), get()) }
    factory<StormAlertManagerInterface> {
        StormAlertManager(stationString(get<StationResourceResolver>().getTWCSiteCodeResId()), get(), get(), get(), get(), get())
    }
    factory<LightningAlertManagerInterface> {
        LightningAlertManager(stationString(get<StationResourceResolver>().getTWCSiteCodeResId()), get(), get(), get(), get(), get())
    }
    factory<TwcAlertManager> { TwcAlertManagerImpl(get(), get(), get()) }
    factory { TwcService() }
    factory<ZipCodeRetrieverInterface> { get<TwcAlertManager>() }
    single<UserPushSubscriptions.LocalStore> { UserPushSubscriptionsStoreImpl(get<SharedPreferences>(), AppGson.CUSTOM) }
    single<UserPushSubscriptionsManager> { UserPushSubscriptions(get(), get()) }
    factory { ResyncBrazePushSubscriptions(get(), get(), get()) }
    single<FirebaseUserPropertiesCoordinator> { FirebaseUserPropertiesCoordinatorImpl(get(), get()) }
    factory { GetOpenWrapConfig(get()) }
    factory { CheckAndUpdateSharedEmail(get(), get(), get(), androidContext(), get()) }
    factory { Braze.getInstance(androidContext()) }
    factory { GetContentMeta() }
    factory<ShareContent> { ShareContentImpl(get(), get()) }
    factory<BrazeFollowMeManager> { BrazeFollowMeWeatherUtils(get(), get(), get()) }
    single<BrazeAnalytics> { BrazeAnalyticsImpl(androidContext(), get(), get(), get(), get(), get(), get()) }
    single { HTVMapsInitializer(androidContext()) }
    single { MapMarkerBitmapStore(androidContext(), get()) }
    factory<AnimationSettingsChecker> { AnimationSettingsCheckerImpl(get()) }
    factory { DetailContentMapper(get()) }
    // The feed screens use this as their zip getter (net/sydalor/android/feed/FeedLazyFactory case 0).
    factory<DependencyContainerInterface> { object : DependencyContainerInterface, IZipGetter by get<IZipGetter>() {} }
}
