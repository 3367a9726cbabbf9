/*
 * Builds the objects that a Koin module hands out, one definition per branch, all routed through a
 * single Function2 class chosen by an integer id. Koin calls invoke with the resolving Scope as
 * the first argument and the caller's ParametersHolder as the second. Each branch casts both,
 * pulls every constructor dependency back out of that same scope by Kotlin class with no qualifier
 * and no parameters, and returns the new instance. Many branches depend on others here, such as
 * the deeplink chain 13 to 16, the recommendation chain 18 to 23, the widget group 5 to 12 and the
 * gallery group 24 to 26. Koin resolves them lazily when invoke runs, so the case order sets no
 * build order.
 */
package net.sydalor.android.di2;

import android.appwidget.AppWidgetManager;

import com.braze.Braze;
import com.torneren.android.app.ads_analytics.BrazeAnalytics;
import com.torneren.android.app.ads_analytics.ComscoreWrapper;
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager;
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator;
import com.torneren.android.app.application.GetAppInformation;
import com.torneren.android.app.application.appconfig.AppConfigManager;
import com.torneren.android.app.application.widget.WidgetViewPendingIntentCreatorImpl;
import com.torneren.android.app.ccpa.CCPARepositoryImpl;
import com.torneren.android.app.ccpa.GetCCPASettingsForStation;
import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource;
import com.torneren.android.app.consent.KetchManager;
import com.torneren.android.app.consent.adapters.ComscoreConsentImpl;
import com.torneren.android.app.data.ApiModeStore;
import com.torneren.android.app.data.GetApiState;
import com.torneren.android.app.data.network.Api;
import com.torneren.android.app.deeplink.translation.DeeplinkRepositoryImpl;
import com.torneren.android.app.deeplink.translation.data.DeeplinkApi;
import com.torneren.android.app.deeplink.translation.data.DeeplinkRemoteDataSource;
import com.torneren.android.app.deeplink.translation.data.DeeplinkService;
import com.torneren.android.app.deeplink.translation.data.DeeplinkServiceImpl;
import com.torneren.android.app.di.KoinModulesKt;
import com.torneren.android.app.domain.ContentRepository;
import com.torneren.android.app.domain.SetApiMode;
import com.torneren.android.app.feature_cream.CreamRecommendationsRepository;
import com.torneren.android.app.feature_cream.GetCREamUrl;
import com.torneren.android.app.feature_cream.ProcessVideoRecommendations;
import com.torneren.android.app.feature_cream.VideoRecommendationMapper;
import com.torneren.android.app.feature_settings.domain.GetBugReportEmailInfo;
import com.torneren.android.app.feature_settings.domain.GetSendTipsEmailInfo;
import com.torneren.android.app.feature_settings.domain.GetSettingsScreenConfig;
import com.torneren.android.app.feature_settings.domain.push.DefaultNotificationSettingsProvider;
import com.torneren.android.app.feature_settings.domain.push.GetFormattedQuietModeTimeRange;
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel;
import com.torneren.android.app.feature_settings.presentation.SettingsViewModel;
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsViewModel;
import com.torneren.android.app.utils.CoroutineDispatcherProvider;
import com.torneren.android.app.utils.QuietModePushSettings;
import com.torneren.android.app.utils.location.ILocationDisclaimerManager;
import com.torneren.android.cream_api.CreamRemoteDataSource;
import com.torneren.android.cream_api.CreamService;
import com.torneren.android.cream_api.CreamServiceFactory;
import com.torneren.android.feature_article_details.domain.SetAutoplayVideos;
import com.torneren.android.feature_gallery.domain.GalleryStore;
import com.torneren.android.feature_gallery.presentation.IRecommendedGalleryChooser;
import com.torneren.android.feature_gallery.presentation.ISlideShowCreator;
import com.torneren.android.feature_gallery.presentation.RecommendedGalleryChooser;
import com.torneren.android.feature_gallery.presentation.SlideShowCreator;
import com.torneren.android.feature_gallery.ui.GalleryViewModel;
import com.torneren.android.feature_location_disclaimer.domain.CheckLocationPermissions;
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo;
import com.torneren.android.feature_location_disclaimer.presentation.LocationDisclaimerViewModel;
import com.torneren.android.feature_widget.data.WidgetDataStore;
import com.torneren.android.feature_widget.data.WidgetRemoteDataSource;
import com.torneren.android.feature_widget.domain.WidgetDataUpdater;
import com.torneren.android.feature_widget.domain.WidgetRepository;
import com.torneren.android.feature_widget.schedule.WidgetScheduler;
import com.torneren.android.feature_widget.ui.WidgetRemoteViewFactory;
import com.torneren.android.feature_widget.ui.WidgetUIUpdater;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import net.sydalor.android.util.ComposeNodeHelper;

import okhttp3.OkHttpClient;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * One instance per definition id lets a single class stand in for many definition lambdas; the id
 * fixed at construction decides which type every later invoke call returns.
 */
public final class KoinDefinitionFactory implements Function2 {
    // Selects which Koin definition invoke() builds.
    public final int definitionId;

    /**
     * The id is stored unchecked and never changes, so a wrong id only shows up later as an object
     * of an unexpected type handed to whoever asked Koin for it.
     */
    public KoinDefinitionFactory(int i) {
        this.definitionId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object receiver, Object parameters) {
        // Declared as Object because the branches return unrelated types, from view models to
        // Android system services. The name does not limit what it holds.
        Object settingsViewModel;
        // Each case returns directly, so there is no fall-through between branches and at most one
        // object is created per call.
        switch (this.definitionId) {
            case 0: {
                Scope viewModel = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Resolves nine dependencies in constructor order. Each get call asks the scope
                // for the default binding of that class, and if any of the nine is missing, Koin
                // throws before the view model is created.
                settingsViewModel = new SettingsViewModel((CoroutineDispatcherProvider) viewModel.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), (ApiModeStore) viewModel.get(Reflection.getOrCreateKotlinClass(ApiModeStore.class), null, null), (SetApiMode) viewModel.get(Reflection.getOrCreateKotlinClass(SetApiMode.class), null, null), (GetSettingsScreenConfig) viewModel.get(Reflection.getOrCreateKotlinClass(GetSettingsScreenConfig.class), null, null), (GetBugReportEmailInfo) viewModel.get(Reflection.getOrCreateKotlinClass(GetBugReportEmailInfo.class), null, null), (GetSendTipsEmailInfo) viewModel.get(Reflection.getOrCreateKotlinClass(GetSendTipsEmailInfo.class), null, null), (SetAutoplayVideos) viewModel.get(Reflection.getOrCreateKotlinClass(SetAutoplayVideos.class), null, null), (GetAppInformation) viewModel.get(Reflection.getOrCreateKotlinClass(GetAppInformation.class), null, null), (KetchManager) viewModel.get(Reflection.getOrCreateKotlinClass(KetchManager.class), null, null));
                return settingsViewModel;
            }
            case 1: {
                Scope viewModel = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Needs only a dispatcher provider and the Braze client. That client must already
                // be registered in the container, because this branch does not build it.
                settingsViewModel = new DebugInfoViewModel((CoroutineDispatcherProvider) viewModel.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), (Braze) viewModel.get(Reflection.getOrCreateKotlinClass(Braze.class), null, null));
                return settingsViewModel;
            }
            case 2: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // androidContext reads the Android Context given to Koin at startup. Without that
                // registration this branch cannot run, and the same holds for cases 3, 5, 10 and
                // 18.
                settingsViewModel = new DefaultNotificationSettingsProvider(ModuleExtKt.androidContext(single));
                return settingsViewModel;
            }
            case 3: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Combines the Android context with the QuietModePushSettings resolved from the
                // scope, so that definition has to exist in a loaded module whenever this one is
                // requested.
                settingsViewModel = new GetFormattedQuietModeTimeRange(ModuleExtKt.androidContext(single), (QuietModePushSettings) single.get(Reflection.getOrCreateKotlinClass(QuietModePushSettings.class), null, null));
                return settingsViewModel;
            }
            case 4: {
                Scope viewModel = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Takes five dependencies. Case 17 resolves the same five types in the same order
                // for a different view model.
                settingsViewModel = new LocationDisclaimerViewModel((CoroutineDispatcherProvider) viewModel.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), (CheckLocationPermissions) viewModel.get(Reflection.getOrCreateKotlinClass(CheckLocationPermissions.class), null, null), (ILocationDisclaimerManager) viewModel.get(Reflection.getOrCreateKotlinClass(ILocationDisclaimerManager.class), null, null), (GetLocationDisclaimerInfo) viewModel.get(Reflection.getOrCreateKotlinClass(GetLocationDisclaimerInfo.class), null, null), (FirebaseAnalyticsManager) viewModel.get(Reflection.getOrCreateKotlinClass(FirebaseAnalyticsManager.class), null, null));
                return settingsViewModel;
            }
            case 5: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Gets the platform's AppWidgetManager for the application context. Case 10
                // resolves it by class, so this branch is what satisfies that lookup if it is
                // registered under the AppWidgetManager type.
                settingsViewModel = AppWidgetManager.getInstance(ModuleExtKt.androidContext(single));
                return settingsViewModel;
            }
            case 6: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Has no dependencies and ignores the scope and parameters. Every invocation makes
                // a fresh object; whether Koin caches it depends on how the definition is
                // registered.
                settingsViewModel = new WidgetViewPendingIntentCreatorImpl();
                return settingsViewModel;
            }
            case 7: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Unlike the other branches, this one passes the caller's parameters through to
                // ComposeNodeHelper.resolve along with an Api class token, then casts the result
                // to WidgetRemoteDataSource. A returned object of any other type throws
                // ClassCastException here.
                settingsViewModel = (WidgetRemoteDataSource) ComposeNodeHelper.resolve(single, it, Api.class, null, null);
                return settingsViewModel;
            }
            case 8: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // The repository joins the remote source and the local WidgetDataStore. Case 9
                // then resolves this repository by class to build the data updater.
                settingsViewModel = new WidgetRepository((WidgetRemoteDataSource) single.get(Reflection.getOrCreateKotlinClass(WidgetRemoteDataSource.class), null, null), (WidgetDataStore) single.get(Reflection.getOrCreateKotlinClass(WidgetDataStore.class), null, null));
                return settingsViewModel;
            }
            case 9: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Wraps the repository from case 8, so asking for the updater also triggers
                // resolution of the remote source and data store behind it.
                settingsViewModel = new WidgetDataUpdater((WidgetRepository) single.get(Reflection.getOrCreateKotlinClass(WidgetRepository.class), null, null));
                return settingsViewModel;
            }
            case 10: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Needs the context, the AppWidgetManager from case 5 and the view factory from
                // case 12, giving a three-step chain resolved at call time.
                settingsViewModel = new WidgetUIUpdater(ModuleExtKt.androidContext(single), (AppWidgetManager) single.get(Reflection.getOrCreateKotlinClass(AppWidgetManager.class), null, null), (WidgetRemoteViewFactory) single.get(Reflection.getOrCreateKotlinClass(WidgetRemoteViewFactory.class), null, null));
                return settingsViewModel;
            }
            case 11: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Calls a Kotlin default-argument constructor. The trailing int is the mask, where
                // 2 marks the second parameter as defaulted, so the null passed in that slot is
                // ignored and the first argument is the fixed string literal.
                settingsViewModel = new WidgetScheduler("wbal", null, 2, null);
                return settingsViewModel;
            }
            case 12: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Uses the same default-argument form with mask 1, so the first constructor
                // parameter takes its Kotlin default and the null passed for it is never used.
                settingsViewModel = new WidgetRemoteViewFactory(null, 1, null);
                return settingsViewModel;
            }
            case 13: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Builds the HTTP client through the companion's createDefaultClient and not from
                // the container, so this service does not share the OkHttpClient that case 19
                // resolves. The second argument is a fixed string literal.
                settingsViewModel = new DeeplinkServiceImpl(DeeplinkServiceImpl.Companion.createDefaultClient(), "https://www.google.com");
                return settingsViewModel;
            }
            case 14: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Resolves the DeeplinkService from case 13 through ComposeNodeHelper using the
                // caller's parameters, then asks it to create an implementation of the DeeplinkApi
                // interface.
                settingsViewModel = (DeeplinkApi) ((DeeplinkService) ComposeNodeHelper.resolve(single, it, DeeplinkService.class, null, null)).createService(DeeplinkApi.class);
                return settingsViewModel;
            }
            case 15: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Depends on the DeeplinkApi from case 14, which in turn needs the service from
                // case 13. Requesting this source builds or reuses that whole chain.
                settingsViewModel = new DeeplinkRemoteDataSource((DeeplinkApi) single.get(Reflection.getOrCreateKotlinClass(DeeplinkApi.class), null, null));
                return settingsViewModel;
            }
            case 16: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Top of the deeplink chain, so one lookup here reaches cases 15, 14 and 13 in
                // turn.
                settingsViewModel = new DeeplinkRepositoryImpl((DeeplinkRemoteDataSource) single.get(Reflection.getOrCreateKotlinClass(DeeplinkRemoteDataSource.class), null, null));
                return settingsViewModel;
            }
            case 17: {
                Scope viewModel = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Shares its dependency list with case 4, so a change to the location disclaimer
                // types affects both view models.
                settingsViewModel = new SevereWeatherAlertsViewModel((CoroutineDispatcherProvider) viewModel.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), (CheckLocationPermissions) viewModel.get(Reflection.getOrCreateKotlinClass(CheckLocationPermissions.class), null, null), (ILocationDisclaimerManager) viewModel.get(Reflection.getOrCreateKotlinClass(ILocationDisclaimerManager.class), null, null), (GetLocationDisclaimerInfo) viewModel.get(Reflection.getOrCreateKotlinClass(GetLocationDisclaimerInfo.class), null, null), (FirebaseAnalyticsManager) viewModel.get(Reflection.getOrCreateKotlinClass(FirebaseAnalyticsManager.class), null, null));
                return settingsViewModel;
            }
            case 18: {
                Scope factory = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Combines the Android context with the current API state and app configuration.
                // Case 23 takes the result as its first argument.
                settingsViewModel = new GetCREamUrl(ModuleExtKt.androidContext(factory), (GetApiState) factory.get(Reflection.getOrCreateKotlinClass(GetApiState.class), null, null), (AppConfigManager) factory.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null));
                return settingsViewModel;
            }
            case 19: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Unlike case 13, builds the recommendation service on the container's shared
                // OkHttpClient, which has to be registered somewhere in the loaded modules.
                settingsViewModel = CreamServiceFactory.INSTANCE.build((OkHttpClient) single.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null));
                return settingsViewModel;
            }
            case 20: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Wraps the CreamService built in case 19.
                settingsViewModel = new CreamRemoteDataSource((CreamService) single.get(Reflection.getOrCreateKotlinClass(CreamService.class), null, null));
                return settingsViewModel;
            }
            case 21: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Needs nothing from the scope. Case 22 receives it by class lookup.
                settingsViewModel = new VideoRecommendationMapper();
                return settingsViewModel;
            }
            case 22: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Needs a dispatcher provider, the content repository and the mapper from case 21.
                // The mapper is resolved by its concrete class, so case 21 has to be registered
                // under that exact type.
                settingsViewModel = new ProcessVideoRecommendations((CoroutineDispatcherProvider) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), (ContentRepository) single.get(Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null), (VideoRecommendationMapper) single.get(Reflection.getOrCreateKotlinClass(VideoRecommendationMapper.class), null, null));
                return settingsViewModel;
            }
            case 23: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Pulls together the URL builder from case 18, the remote source from case 20 and
                // the processor from case 22. One request here reaches across the whole
                // recommendation group.
                settingsViewModel = new CreamRecommendationsRepository((GetCREamUrl) single.get(Reflection.getOrCreateKotlinClass(GetCREamUrl.class), null, null), (CreamRemoteDataSource) single.get(Reflection.getOrCreateKotlinClass(CreamRemoteDataSource.class), null, null), (ProcessVideoRecommendations) single.get(Reflection.getOrCreateKotlinClass(ProcessVideoRecommendations.class), null, null));
                return settingsViewModel;
            }
            case 24: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Needs the GalleryStore only. Case 25 resolves it through the
                // IRecommendedGalleryChooser interface, so this definition has to be bound to that
                // interface type for the lookup to succeed.
                settingsViewModel = new RecommendedGalleryChooser((GalleryStore) single.get(Reflection.getOrCreateKotlinClass(GalleryStore.class), null, null));
                return settingsViewModel;
            }
            case 25: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Resolves the chooser by interface. Case 26 in turn asks for ISlideShowCreator,
                // which this object has to be bound to.
                settingsViewModel = new SlideShowCreator((IRecommendedGalleryChooser) single.get(Reflection.getOrCreateKotlinClass(IRecommendedGalleryChooser.class), null, null));
                return settingsViewModel;
            }
            case 26: {
                Scope viewModel = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // The widest branch in the gallery group. It needs a dispatcher provider, the
                // gallery store, analytics, the slideshow creator from case 25, the app
                // configuration and the user-property coordinator.
                settingsViewModel = new GalleryViewModel((CoroutineDispatcherProvider) viewModel.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), (GalleryStore) viewModel.get(Reflection.getOrCreateKotlinClass(GalleryStore.class), null, null), (BrazeAnalytics) viewModel.get(Reflection.getOrCreateKotlinClass(BrazeAnalytics.class), null, null), (ISlideShowCreator) viewModel.get(Reflection.getOrCreateKotlinClass(ISlideShowCreator.class), null, null), (AppConfigManager) viewModel.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null), (FirebaseUserPropertiesCoordinator) viewModel.get(Reflection.getOrCreateKotlinClass(FirebaseUserPropertiesCoordinator.class), null, null));
                return settingsViewModel;
            }
            case 27: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Builds the repository over the local CCPA data source only, with no remote
                // dependency in this branch.
                settingsViewModel = new CCPARepositoryImpl((CCPALocalDataSource) single.get(Reflection.getOrCreateKotlinClass(CCPALocalDataSource.class), null, null));
                return settingsViewModel;
            }
            case 28: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Reads per-station settings through AppConfigManager. The same type is also
                // resolved in cases 18 and 26.
                settingsViewModel = new GetCCPASettingsForStation((AppConfigManager) single.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null));
                return settingsViewModel;
            }
            // Catches every id outside 0 to 28. Tracing id 29: no case matches, control lands
            // here, and a consent adapter is built.
            default: {
                Scope single = (Scope) receiver;
                ParametersHolder it = (ParametersHolder) parameters;
                Module module = KoinModulesKt.appModule;
                // Resolves ComscoreWrapper from the scope and wraps it. If the wrapper is not
                // registered, the lookup throws and no adapter is returned.
                settingsViewModel = new ComscoreConsentImpl((ComscoreWrapper) single.get(Reflection.getOrCreateKotlinClass(ComscoreWrapper.class), null, null));
                return settingsViewModel;
            }
        }
    }
}
