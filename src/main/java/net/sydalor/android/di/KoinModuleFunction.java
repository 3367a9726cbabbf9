/*
 * Serves as one Kotlin Function1 whose behavior is fixed by the caseIndex given at construction:
 * invoke switches on that value and runs exactly one branch. Most branches take a Koin Module and
 * fill it with definitions. Each definition is a BeanDefinition in the root scope, with no name
 * qualifier and no secondary types. ComposeNodeHelper registers it either as a factory, which
 * builds a new instance per request, or as a single, which builds one shared instance that is
 * queued for eager creation when the module's createdAtStart flag is set. These branches return
 * Unit.INSTANCE, and two of them are split out into private methods. The other branches are small
 * callbacks that cast their argument and then forward it to PushSDK helpers, wrap it, parse it,
 * log a DataStore corruption, or read part of a Map.Entry.
 */
package net.sydalor.android.di;

import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.braze.Braze;
import com.google.firebase.sessions.settings.SessionConfigsSerializer;
import com.elnefen.android.hub.twcapi.TwcService;
import com.elnefen.magnumapi.network.ApiService;
import com.elnefen.magnumapi.network.WeatherDataGetter;
import com.torneren.android.app.ads_analytics.AmazonSlotProvider;
import com.torneren.android.app.ads_analytics.BrazeAnalytics;
import com.torneren.android.app.ads_analytics.ComscoreWrapper;
import com.torneren.android.app.ads_analytics.IAdService;
import com.torneren.android.app.ads_analytics.IAnalyticsService;
import com.torneren.android.app.ads_analytics.IWelredorManager;
import com.torneren.android.app.ads_analytics.WelredorManager;
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager;
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator;
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesManager;
import com.torneren.android.app.application.Application;
import com.torneren.android.app.application.BrazeGeoHashSetter;
import com.torneren.android.app.application.CheckAppVersionSupported;
import com.torneren.android.app.application.GetAppInformation;
import com.torneren.android.app.application.HTVApplication;
import com.torneren.android.app.application.OnboardingStore;
import com.torneren.android.app.application.SevereWeatherStore;
import com.torneren.android.app.application.appconfig.AppConfigManager;
import com.torneren.android.app.application.appconfig.AppConfigRepo;
import com.torneren.android.app.application.appconfig.sources.AppConfigBakedJsonSource;
import com.torneren.android.app.application.appconfig.sources.AppConfigDeviceStorageSource;
import com.torneren.android.app.application.deeplink.HTVBrazeDeeplinkHandler;
import com.torneren.android.app.application.permissions.PermissionInfoDataStore;
import com.torneren.android.app.application.permissions.PermissionRequestInterceptor;
import com.torneren.android.app.braze.domain.CheckAndUpdateSharedEmail;
import com.torneren.android.app.ccpa.CCPARepository;
import com.torneren.android.app.ccpa.GetCCPASettingsForStation;
import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource;
import com.torneren.android.app.consent.ConsentEventManager;
import com.torneren.android.app.consent.ConsentUtils;
import com.torneren.android.app.consent.KetchManager;
import com.torneren.android.app.customview.appbar.AnimationSettingsChecker;
import com.torneren.android.app.customview.appbar.AppbarViewModel;
import com.torneren.android.app.customview.appbar.nowcast.INowcastViewsManager;
import com.torneren.android.app.data.ApiModeStore;
import com.torneren.android.app.data.GetApiState;
import com.torneren.android.app.data.IHeaderLoader;
import com.torneren.android.app.data.network.Api;
import com.torneren.android.app.data.network.GenericService;
import com.torneren.android.app.deeplink.translation.DeeplinkRepository;
import com.torneren.android.app.deeplink.translation.data.DeeplinkApi;
import com.torneren.android.app.deeplink.translation.data.DeeplinkRemoteDataSource;
import com.torneren.android.app.deeplink.translation.data.DeeplinkService;
import com.torneren.android.app.domain.ComscoreConsent;
import com.torneren.android.app.domain.ContentRepository;
import com.torneren.android.app.domain.GetMagnumContent;
import com.torneren.android.app.domain.PrivacyConfigProvider;
import com.torneren.android.app.domain.SetApiMode;
import com.torneren.android.app.domain.ShareContent;
import com.torneren.android.app.domain.WeatherAlertsEnabler;
import com.torneren.android.app.feature_cream.CreamRecommendationsRepository;
import com.torneren.android.app.feature_cream.GetCREamUrl;
import com.torneren.android.app.feature_cream.ProcessVideoRecommendations;
import com.torneren.android.app.feature_cream.VideoRecommendationMapper;
import com.torneren.android.app.feature_settings.domain.GetBugReportEmailInfo;
import com.torneren.android.app.feature_settings.domain.GetSendTipsEmailInfo;
import com.torneren.android.app.feature_settings.domain.GetSettingsScreenConfig;
import com.torneren.android.app.feature_settings.domain.push.GetFormattedQuietModeTimeRange;
import com.torneren.android.app.feature_settings.domain.push.NotificationSettingsProvider;
import com.torneren.android.app.feature_settings.presentation.DebugInfoViewModel;
import com.torneren.android.app.feature_settings.presentation.SettingsViewModel;
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsViewModel;
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel;
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsViewModel;
import com.torneren.android.app.feed.views.utilitymap.marker.MapMarkerBitmapStore;
import com.torneren.android.app.push.ResyncBrazePushSubscriptions;
import com.torneren.android.app.push.UserPushSubscriptions;
import com.torneren.android.app.push.UserPushSubscriptionsManager;
import com.torneren.android.app.push.velsarix.VelsarixNotificationOpenHandler;
import com.torneren.android.app.support.events.IForeground;
import com.torneren.android.app.utils.BackgroundJobsController;
import com.torneren.android.app.utils.BrazeFollowMeManager;
import com.torneren.android.app.utils.CoroutineDispatcherProvider;
import com.torneren.android.app.utils.DeeplinkSolver;
import com.torneren.android.app.utils.DeviceIdProvider;
import com.torneren.android.app.utils.DeviceInfoProvider;
import com.torneren.android.app.utils.HTVMapsInitializer;
import com.torneren.android.app.utils.INavigator;
import com.torneren.android.app.utils.IZipStore;
import com.torneren.android.app.utils.LightningAlertManagerInterface;
import com.torneren.android.app.utils.PushTokenProvider;
import com.torneren.android.app.utils.QuietModePushSettings;
import com.torneren.android.app.utils.ResourceProvider;
import com.torneren.android.app.utils.StationResourceResolver;
import com.torneren.android.app.utils.StormAlertManagerInterface;
import com.torneren.android.app.utils.TwcAlertManager;
import com.torneren.android.app.utils.WeatherDrawableResolver;
import com.torneren.android.app.utils.WeatherIconResourceStore;
import com.torneren.android.app.utils.ZipCodeRetrieverInterface;
import com.torneren.android.app.utils.content.GetContentMeta;
import com.torneren.android.app.utils.location.AddressResolver;
import com.torneren.android.app.utils.location.FusedLocationApiHelper;
import com.torneren.android.app.utils.location.GetLocationHelper;
import com.torneren.android.app.utils.location.IActiveZipTracker;
import com.torneren.android.app.utils.location.ILocationDisclaimerManager;
import com.torneren.android.app.utils.location.IZipGetter;
import com.torneren.android.app.utils.preferences.ApiModePreferences;
import com.torneren.android.app.utils.preferences.AppPreferencesStorage;
import com.torneren.android.app.utils.preferences.ArticlePreferences;
import com.torneren.android.app.utils.preferences.BasePreferencesStorage;
import com.torneren.android.app.utils.preferences.CCPAPreferences;
import com.torneren.android.app.utils.preferences.FirebaseUserPropertiesPreferences;
import com.torneren.android.app.utils.preferences.MiscPreferences;
import com.torneren.android.app.utils.preferences.OnboardingPreferences;
import com.torneren.android.app.utils.preferences.PermissionsPreferences;
import com.torneren.android.app.utils.preferences.PushPreferences;
import com.torneren.android.app.utils.preferences.SevereWeatherPreferences;
import com.torneren.android.app.utils.preferences.SharedPreferencesManager;
import com.torneren.android.app.utils.preferences.WeatherIconPreferences;
import com.torneren.android.app.utils.preferences.WeatherPreferences;
import com.torneren.android.app.utils.preferences.WidgetPreferences;
import com.torneren.android.app.utils.preferences.ZipPreferences;
import com.torneren.android.app.videoplayer.AmazonPrerollParamsFetcher;
import com.torneren.android.app.videoplayer.CaptionPreferenceManager;
import com.torneren.android.app.videoplayer.PipStateManager;
import com.torneren.android.app.videoplayer.VideoPlayerFragmentProvider;
import com.torneren.android.app.videoplayer.openwrap.GetOpenWrapConfig;
import com.torneren.android.app.videoplayer.openwrap.OpenWrapPrerollParamsFetcher;
import com.torneren.android.cream_api.CreamRemoteDataSource;
import com.torneren.android.cream_api.CreamService;
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings;
import com.torneren.android.feature_article_details.domain.SetAutoplayVideos;
import com.torneren.android.feature_article_details.ui.viewholders.related.RelatedContentAnalytics;
import com.torneren.android.feature_author_details.domain.AuthorRepository;
import com.torneren.android.feature_closings.domain.ClosingsRepository;
import com.torneren.android.feature_gallery.domain.GalleryStore;
import com.torneren.android.feature_gallery.presentation.IRecommendedGalleryChooser;
import com.torneren.android.feature_gallery.presentation.ISlideShowCreator;
import com.torneren.android.feature_gallery.ui.GalleryViewModel;
import com.torneren.android.feature_location_disclaimer.domain.CheckLocationPermissions;
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo;
import com.torneren.android.feature_location_disclaimer.presentation.LocationDisclaimerViewModel;
import com.torneren.android.feature_nowcast.domain.GetNowcastPlaybackData;
import com.torneren.android.feature_nowcast.presentation.NowcastViewModel;
import com.torneren.android.feature_search.data.SearchResultsMapper;
import com.torneren.android.feature_search.domain.GetSearchResults;
import com.torneren.android.feature_search.domain.GetUrlForLinkContent;
import com.torneren.android.feature_search.domain.SearchRepository;
import com.torneren.android.feature_search.presentation.SearchViewModel;
import com.torneren.android.feature_splash.SplashViewModel;
import com.torneren.android.feature_widget.data.WidgetDataStore;
import com.torneren.android.feature_widget.data.WidgetRemoteDataSource;
import com.torneren.android.feature_widget.domain.WidgetDataUpdater;
import com.torneren.android.feature_widget.domain.WidgetRepository;
import com.torneren.android.feature_widget.schedule.WidgetScheduler;
import com.torneren.android.feature_widget.ui.WidgetRemoteViewFactory;
import com.torneren.android.feature_widget.ui.WidgetUIUpdater;
import com.torneren.android.feature_widget.ui.WidgetViewPendingIntentCreator;
import com.welredor.android.engine.model.QueryState;
import com.velsarix.android.PushSDK;
import com.velsarix.android.W;
import com.velsarix.android.appmessages.x;

import net.sydalor.android.di2.DefinitionFactory;
import net.sydalor.android.di2.KoinDefinitionDispatcher;
import net.sydalor.android.di2.KoinDefinitionFactory;
import net.sydalor.android.di2.KoinDefinitionFactory2;
import net.sydalor.android.di2.KoinDefinitionFactory3;
import net.sydalor.android.di2.KoinFactoryDispatcher;
import net.sydalor.android.helpers.ComposeNodeHelper;
import net.sydalor.android.params.MapBackedParameters;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Shared Function1 holding Koin module bodies and a few small callbacks; caseIndex selects which one runs.
 */
public final class KoinModuleFunction implements Function1 {
    /**
     * Chooses the branch invoke runs, and since the field is final the choice lasts for the
     * instance's whole life. Values 0 to 28 each have their own case. Every other int, negative
     * ones included, lands in the default branch, which casts the argument to String. Example: an
     * instance made with 29 and invoked with a Module throws ClassCastException in that cast. One
     * made with 9 but handed a String throws in case 9's cast to Module.
     */
    public final int caseIndex;

    /**
     * Accepts any int without a range check, so a bad selector is not caught here. It only
     * surfaces when invoke reaches the default branch, or when a cast inside a case fails on the
     * argument it receives.
     */
    public KoinModuleFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Returns Object because the branches differ. Module bodies give back Unit.INSTANCE, the
     * callback cases give back whatever their conversion produces, and case 6 hands back the
     * argument itself. No branch catches exceptions, so a failed cast or a failure inside a
     * forwarded call propagates to whoever invoked this function.
     */
    @Override
    public final Object invoke(Object argument) {
        // Each case casts the argument on first use, and that cast is the only type check. There
        // is no instanceof test and no fallback to another branch when the type does not match.
        switch (this.caseIndex) {
            case 0:
                // Casts to Throwable, forwards to a member of the PushSDK companion and returns
                // its result unchanged. A non-Throwable argument throws ClassCastException at the
                // cast, while a null argument passes the cast and reaches the call as null.
                return PushSDK.Companion.a((Throwable) argument);
            case 1:
                // Cases 1 to 4 follow one pattern: the argument is cast to PushSDK and given to a
                // static member of W, and that member's result is returned. The cases differ only
                // in which member is called, so the index alone decides which one runs.
                // Renumbering these cases changes behavior for any code that builds instances with
                // fixed numbers.
                return W.b((PushSDK) argument);
            case 2:
                return W.d((PushSDK) argument);
            case 3:
                return W.c((PushSDK) argument);
            case 4:
                return W.a((PushSDK) argument);
            case 5: {
                // Expects a Map, and any other type fails the cast with ClassCastException. The
                // map is handed to MapBackedParameters as received and the new wrapper is
                // returned, so each call yields a fresh wrapper object even for the same map.
                Map map = (Map) argument;
                return new MapBackedParameters(map);
            }
            case 6:
                // Returns the argument untouched, null included, giving callers a Function1 that
                // performs no conversion. Nothing is cast here, so an argument of any type is
                // accepted.
                return argument;
            case 7: {
                String uri = (String) argument;
                // Uri.parse does not validate its input, so text that is not a well-formed URI
                // still yields a Uri object; problems show only when its parts are read. A
                // non-String argument fails the cast before any parsing happens.
                Uri uriParse = Uri.parse(uri);
                return uriParse;
            }
            case 8: {
                // Takes the CorruptionException that DataStore raises when the session configs
                // file cannot be read. It logs the exception as a warning with its stack trace
                // under the FirebaseSessions tag and returns the serializer's default value. The
                // caller therefore receives usable default configs in place of the unreadable data
                // instead of an exception.
                CorruptionException it = (CorruptionException) argument;
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", it);
                return SessionConfigsSerializer.INSTANCE.getDefaultValue();
            }
            case 9: {
                // Registers the app-config types: AppConfigBakedJsonSource and
                // AppConfigDeviceStorageSource as factories, AppConfigRepo and AppConfigManager as
                // singles. Example: two requests for AppConfigDeviceStorageSource run the
                // DefinitionFactory(19) builder twice and give two objects. Two requests for
                // AppConfigRepo run DefinitionFactory(20) once and give the same object.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                DefinitionFactory definitionFactory = new DefinitionFactory(18);
                // The root scope qualifier places the definition in Koin's root scope, so it can
                // be resolved without opening a child scope. Every registration in this class uses
                // this same qualifier.
                StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                // This kind local is reused for the second factory below. It only names the Kind
                // value and carries no state from one definition to the next.
                Kind kind = Kind.Factory;
                List emptyList = CollectionsKt.emptyList();
                // BeanDefinition takes, in order: the scope qualifier; the primary type used as
                // the lookup key; a name qualifier, left null so the definition is unnamed; the
                // builder; the kind; and the secondary types, left empty. With no secondary types,
                // only requests for exactly AppConfigBakedJsonSource match, never requests for a
                // supertype. The definition and the module go to
                // ComposeNodeHelper.registerFactory, which returns the FactoryInstanceFactory.
                FactoryInstanceFactory factory = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(AppConfigBakedJsonSource.class), null, definitionFactory, kind, emptyList), module);
                new KoinDefinition<>(module, factory);
                // The integer passed to each builder class is that class's own constructor value.
                // DefinitionFactory(19) has no link to case 19 of this class. Equal numbers in
                // different builder classes, such as KoinDefinitionFactory(13) and
                // DefinitionFactory(13), still produce distinct objects.
                DefinitionFactory definitionFactory2 = new DefinitionFactory(19);
                StringQualifier qualifier2 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList2 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory2 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier2, Reflection.getOrCreateKotlinClass(AppConfigDeviceStorageSource.class), null, definitionFactory2, kind, emptyList2), module);
                new KoinDefinition<>(module, factory2);
                DefinitionFactory definitionFactory3 = new DefinitionFactory(20);
                StringQualifier qualifier3 = ScopeRegistry.Companion.getRootScopeQualifier();
                // kind2 holds Kind.Singleton and is paired with registerSingle below. Keeping the
                // kind and the register call matched is what makes a definition a single rather
                // than a factory.
                Kind kind2 = Kind.Singleton;
                List emptyList3 = CollectionsKt.emptyList();
                // AppConfigRepo is the first single in this body. Its SingleInstanceFactory is
                // what the eager step below receives, so each check always acts on the definition
                // registered just before it.
                SingleInstanceFactory koinDefinitionSingle = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier3, Reflection.getOrCreateKotlinClass(AppConfigRepo.class), null, definitionFactory3, kind2, emptyList3), module);
                // Only singles consult the module's createdAtStart flag. When it is set,
                // prepareForCreationAtStart queues the single so Koin builds it at startup instead
                // of on first request. When it is clear, AppConfigRepo is built the first time
                // something asks for it. Factories never need this step, because Koin creates them
                // on each request.
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle);
                }
                new KoinDefinition<>(module, koinDefinitionSingle);
                DefinitionFactory definitionFactory4 = new DefinitionFactory(21);
                StringQualifier qualifier4 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList4 = CollectionsKt.emptyList();
                // AppConfigManager is a separate single with its own builder,
                // DefinitionFactory(21). Whether it uses the shared AppConfigRepo instance depends
                // only on what that builder resolves.
                SingleInstanceFactory koinDefinitionSingle2 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier4, Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, definitionFactory4, kind2, emptyList4), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle2);
                }
                new KoinDefinition<>(module, koinDefinitionSingle2);
                // Module bodies return Unit.INSTANCE, the Kotlin value for a block with no result,
                // which is what a Module.() -> Unit declaration block must return.
                return Unit.INSTANCE;
            }
            case 10: {
                // Registers the consent and privacy types. CCPARepository and ConsentUtils are
                // singles, so every consumer sees one shared instance of each.
                // GetCCPASettingsForStation, ComscoreConsent and PrivacyConfigProvider are
                // factories, built anew for every request. The builders come from two classes:
                // KoinDefinitionFactory with 27 to 29, and KoinDefinitionFactory2 with 0 and 1.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                KoinDefinitionFactory koinFactory = new KoinDefinitionFactory(27);
                StringQualifier qualifier5 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind3 = Kind.Singleton;
                List emptyList5 = CollectionsKt.emptyList();
                SingleInstanceFactory koinDefinitionSingle3 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier5, Reflection.getOrCreateKotlinClass(CCPARepository.class), null, koinFactory, kind3, emptyList5), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle3);
                }
                new KoinDefinition<>(module, koinDefinitionSingle3);
                KoinDefinitionFactory koinFactory2 = new KoinDefinitionFactory(28);
                StringQualifier qualifier6 = ScopeRegistry.Companion.getRootScopeQualifier();
                // kind4 is Kind.Factory and is reused for the next three definitions. ConsentUtils
                // later goes back to kind3, which still holds Kind.Singleton.
                Kind kind4 = Kind.Factory;
                List emptyList6 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory3 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier6, Reflection.getOrCreateKotlinClass(GetCCPASettingsForStation.class), null, koinFactory2, kind4, emptyList6), module);
                new KoinDefinition<>(module, factory3);
                KoinDefinitionFactory koinFactory3 = new KoinDefinitionFactory(29);
                StringQualifier qualifier7 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList7 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory4 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier7, Reflection.getOrCreateKotlinClass(ComscoreConsent.class), null, koinFactory3, kind4, emptyList7), module);
                new KoinDefinition<>(module, factory4);
                // Switching builder class here does not change how Koin treats the definition;
                // only the kind and the register call decide between factory and single.
                KoinDefinitionFactory2 factory2Def = new KoinDefinitionFactory2(0);
                StringQualifier qualifier8 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList8 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory5 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier8, Reflection.getOrCreateKotlinClass(PrivacyConfigProvider.class), null, factory2Def, kind4, emptyList8), module);
                new KoinDefinition<>(module, factory5);
                KoinDefinitionFactory2 factory3Def = new KoinDefinitionFactory2(1);
                StringQualifier qualifier9 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList9 = CollectionsKt.emptyList();
                SingleInstanceFactory koinDefinitionSingle4 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier9, Reflection.getOrCreateKotlinClass(ConsentUtils.class), null, factory3Def, kind3, emptyList9), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle4);
                }
                new KoinDefinition<>(module, koinDefinitionSingle4);
                return Unit.INSTANCE;
            }
            case 11: {
                // Registers one definition: INavigator as a single keyed by the interface type.
                // Callers must ask for INavigator itself. A request for a concrete navigator class
                // does not match, because the definition lists no secondary types.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                DefinitionFactory definitionFactory5 = new DefinitionFactory(16);
                StringQualifier qualifier10 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind5 = Kind.Singleton;
                List emptyList10 = CollectionsKt.emptyList();
                SingleInstanceFactory koinDefinitionSingle5 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier10, Reflection.getOrCreateKotlinClass(INavigator.class), null, definitionFactory5, kind5, emptyList10), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle5);
                }
                new KoinDefinition<>(module, koinDefinitionSingle5);
                return Unit.INSTANCE;
            }
            case 12: {
                // Registers AppbarViewModel and SplashViewModel as factories and
                // ConsentEventManager as a single. Each request for a view model gets a new object
                // with no state carried over. Any state inside ConsentEventManager is shared by
                // every consumer that resolves it.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                KoinDefinitionFactory2 factory2Def2 = new KoinDefinitionFactory2(7);
                StringQualifier qualifier11 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind6 = Kind.Factory;
                List emptyList11 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory6 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier11, Reflection.getOrCreateKotlinClass(AppbarViewModel.class), null, factory2Def2, kind6, emptyList11), module);
                new KoinDefinition<>(module, factory6);
                KoinDefinitionFactory2 factory2Def3 = new KoinDefinitionFactory2(8);
                StringQualifier qualifier12 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList12 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory7 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier12, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, factory2Def3, kind6, emptyList12), module);
                new KoinDefinition<>(module, factory7);
                KoinDefinitionFactory2 factory2Def4 = new KoinDefinitionFactory2(9);
                StringQualifier qualifier13 = ScopeRegistry.Companion.getRootScopeQualifier();
                // A second Kind local, kind7, is introduced for the single while kind6 keeps
                // Kind.Factory, so which local is passed decides the kind.
                Kind kind7 = Kind.Singleton;
                List emptyList13 = CollectionsKt.emptyList();
                SingleInstanceFactory koinDefinitionSingle6 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier13, Reflection.getOrCreateKotlinClass(ConsentEventManager.class), null, factory2Def4, kind7, emptyList13), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle6);
                }
                new KoinDefinition<>(module, koinDefinitionSingle6);
                return Unit.INSTANCE;
            }
            case 13: {
                // Registers the networking types. WeatherDataGetter, ApiService, GetApiState and
                // OkHttpClient are singles, while Api and GenericService are factories. Example:
                // two builders that each resolve OkHttpClient receive the same client object,
                // whereas two requests for Api run DefinitionFactory(11) twice and yield two
                // objects.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                DefinitionFactory definitionFactory6 = new DefinitionFactory(10);
                StringQualifier qualifier14 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind8 = Kind.Singleton;
                List emptyList14 = CollectionsKt.emptyList();
                SingleInstanceFactory koinDefinitionSingle7 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier14, Reflection.getOrCreateKotlinClass(WeatherDataGetter.class), null, definitionFactory6, kind8, emptyList14), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle7);
                }
                new KoinDefinition<>(module, koinDefinitionSingle7);
                DefinitionFactory definitionFactory7 = new DefinitionFactory(11);
                StringQualifier qualifier15 = ScopeRegistry.Companion.getRootScopeQualifier();
                // kind9 is Kind.Factory while kind8 stays Kind.Singleton. The later singles
                // (ApiService, GetApiState, OkHttpClient) reuse kind8, and GenericService reuses
                // kind9.
                Kind kind9 = Kind.Factory;
                List emptyList15 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory8 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier15, Reflection.getOrCreateKotlinClass(Api.class), null, definitionFactory7, kind9, emptyList15), module);
                new KoinDefinition<>(module, factory8);
                DefinitionFactory definitionFactory8 = new DefinitionFactory(12);
                StringQualifier qualifier16 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList16 = CollectionsKt.emptyList();
                // ApiService is a single, so it is built once per Koin container, or at startup
                // when createdAtStart is set.
                SingleInstanceFactory koinDefinitionSingle8 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier16, Reflection.getOrCreateKotlinClass(ApiService.class), null, definitionFactory8, kind8, emptyList16), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle8);
                }
                new KoinDefinition<>(module, koinDefinitionSingle8);
                DefinitionFactory definitionFactory9 = new DefinitionFactory(13);
                StringQualifier qualifier17 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList17 = CollectionsKt.emptyList();
                SingleInstanceFactory koinDefinitionSingle9 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier17, Reflection.getOrCreateKotlinClass(GetApiState.class), null, definitionFactory9, kind8, emptyList17), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle9);
                }
                new KoinDefinition<>(module, koinDefinitionSingle9);
                DefinitionFactory definitionFactory10 = new DefinitionFactory(14);
                StringQualifier qualifier18 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList18 = CollectionsKt.emptyList();
                // OkHttpClient is a library type registered as a single under its own class.
                // Anything resolving OkHttpClient from this container gets this one instance,
                // including its connection pool. Another unnamed root-scope definition for the
                // same class would share this key.
                SingleInstanceFactory koinDefinitionSingle10 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier18, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, definitionFactory10, kind8, emptyList18), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle10);
                }
                new KoinDefinition<>(module, koinDefinitionSingle10);
                DefinitionFactory definitionFactory11 = new DefinitionFactory(15);
                StringQualifier qualifier19 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList19 = CollectionsKt.emptyList();
                // GenericService is a factory, so each request runs DefinitionFactory(15) again.
                // If that builder resolves the OkHttpClient single, every new GenericService still
                // shares that one client.
                FactoryInstanceFactory factory9 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier19, Reflection.getOrCreateKotlinClass(GenericService.class), null, definitionFactory11, kind9, emptyList19), module);
                new KoinDefinition<>(module, factory9);
                return Unit.INSTANCE;
            }
            case 14: {
                // Registers the deeplink-translation chain: DeeplinkService, DeeplinkApi and
                // DeeplinkRemoteDataSource as factories, and DeeplinkRepository as a single. If
                // the repository's builder resolves the data source, the repository keeps the
                // instance it received when it was first built. Later requests for
                // DeeplinkRemoteDataSource then produce separate objects the repository never
                // sees.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                KoinDefinitionFactory koinFactory4 = new KoinDefinitionFactory(13);
                StringQualifier qualifier20 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind10 = Kind.Factory;
                List emptyList20 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory10 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier20, Reflection.getOrCreateKotlinClass(DeeplinkService.class), null, koinFactory4, kind10, emptyList20), module);
                new KoinDefinition<>(module, factory10);
                KoinDefinitionFactory koinFactory5 = new KoinDefinitionFactory(14);
                StringQualifier qualifier21 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList21 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory11 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier21, Reflection.getOrCreateKotlinClass(DeeplinkApi.class), null, koinFactory5, kind10, emptyList21), module);
                new KoinDefinition<>(module, factory11);
                KoinDefinitionFactory koinFactory6 = new KoinDefinitionFactory(15);
                StringQualifier qualifier22 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList22 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory12 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier22, Reflection.getOrCreateKotlinClass(DeeplinkRemoteDataSource.class), null, koinFactory6, kind10, emptyList22), module);
                new KoinDefinition<>(module, factory12);
                KoinDefinitionFactory koinFactory7 = new KoinDefinitionFactory(16);
                StringQualifier qualifier23 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind11 = Kind.Singleton;
                List emptyList23 = CollectionsKt.emptyList();
                // DeeplinkRepository is the only single in this body, so it is the only definition
                // here affected by createdAtStart.
                SingleInstanceFactory koinDefinitionSingle11 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier23, Reflection.getOrCreateKotlinClass(DeeplinkRepository.class), null, koinFactory7, kind11, emptyList23), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle11);
                }
                new KoinDefinition<>(module, koinDefinitionSingle11);
                return Unit.INSTANCE;
            }
            case 15: {
                // Registers the device and settings types. DeviceInfoProvider, PushTokenProvider,
                // DeviceIdProvider and NotificationSettingsProvider are singles. The remaining
                // eight types, including the four view models, are factories, so each request
                // builds them afresh.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                DefinitionFactory definitionFactory12 = new DefinitionFactory(22);
                StringQualifier qualifier24 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind12 = Kind.Singleton;
                List emptyList24 = CollectionsKt.emptyList();
                SingleInstanceFactory koinDefinitionSingle12 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier24, Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null, definitionFactory12, kind12, emptyList24), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle12);
                }
                new KoinDefinition<>(module, koinDefinitionSingle12);
                DefinitionFactory definitionFactory13 = new DefinitionFactory(25);
                StringQualifier qualifier25 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList25 = CollectionsKt.emptyList();
                SingleInstanceFactory koinDefinitionSingle13 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier25, Reflection.getOrCreateKotlinClass(PushTokenProvider.class), null, definitionFactory13, kind12, emptyList25), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle13);
                }
                new KoinDefinition<>(module, koinDefinitionSingle13);
                DefinitionFactory definitionFactory14 = new DefinitionFactory(26);
                StringQualifier qualifier26 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList26 = CollectionsKt.emptyList();
                SingleInstanceFactory koinDefinitionSingle14 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier26, Reflection.getOrCreateKotlinClass(DeviceIdProvider.class), null, definitionFactory14, kind12, emptyList26), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle14);
                }
                new KoinDefinition<>(module, koinDefinitionSingle14);
                DefinitionFactory definitionFactory15 = new DefinitionFactory(27);
                StringQualifier qualifier27 = ScopeRegistry.Companion.getRootScopeQualifier();
                // kind13 is Kind.Factory. kind12 remains Kind.Singleton and is the one passed for
                // NotificationSettingsProvider further down, which is why that definition is a
                // single even though it sits among factories.
                Kind kind13 = Kind.Factory;
                List emptyList27 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory13 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier27, Reflection.getOrCreateKotlinClass(GetSettingsScreenConfig.class), null, definitionFactory15, kind13, emptyList27), module);
                new KoinDefinition<>(module, factory13);
                DefinitionFactory definitionFactory16 = new DefinitionFactory(28);
                StringQualifier qualifier28 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList28 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory14 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier28, Reflection.getOrCreateKotlinClass(GetBugReportEmailInfo.class), null, definitionFactory16, kind13, emptyList28), module);
                new KoinDefinition<>(module, factory14);
                DefinitionFactory definitionFactory17 = new DefinitionFactory(29);
                StringQualifier qualifier29 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList29 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory15 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier29, Reflection.getOrCreateKotlinClass(GetSendTipsEmailInfo.class), null, definitionFactory17, kind13, emptyList29), module);
                new KoinDefinition<>(module, factory15);
                KoinDefinitionFactory koinFactory8 = new KoinDefinitionFactory(0);
                StringQualifier qualifier30 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList30 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory16 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier30, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), null, koinFactory8, kind13, emptyList30), module);
                new KoinDefinition<>(module, factory16);
                KoinDefinitionFactory koinFactory9 = new KoinDefinitionFactory(1);
                StringQualifier qualifier31 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList31 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory17 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier31, Reflection.getOrCreateKotlinClass(DebugInfoViewModel.class), null, koinFactory9, kind13, emptyList31), module);
                new KoinDefinition<>(module, factory17);
                KoinDefinitionFactory koinFactory10 = new KoinDefinitionFactory(2);
                StringQualifier qualifier32 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList32 = CollectionsKt.emptyList();
                // Uses kind12 from above, which holds Kind.Singleton, together with
                // registerSingle. NotificationSettingsProvider is therefore shared, and it is
                // queued for eager creation when createdAtStart is set.
                SingleInstanceFactory koinDefinitionSingle15 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier32, Reflection.getOrCreateKotlinClass(NotificationSettingsProvider.class), null, koinFactory10, kind12, emptyList32), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle15);
                }
                new KoinDefinition<>(module, koinDefinitionSingle15);
                KoinDefinitionFactory koinFactory11 = new KoinDefinitionFactory(3);
                StringQualifier qualifier33 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList33 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory18 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier33, Reflection.getOrCreateKotlinClass(GetFormattedQuietModeTimeRange.class), null, koinFactory11, kind13, emptyList33), module);
                new KoinDefinition<>(module, factory18);
                // The builders switch back from KoinDefinitionFactory to DefinitionFactory, with
                // 23 and 24, for the two push view models. The position of a registration inside a
                // body does not decide which builder serves a type; only the definition registered
                // under that type's key does.
                DefinitionFactory definitionFactory18 = new DefinitionFactory(23);
                StringQualifier qualifier34 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList34 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory19 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier34, Reflection.getOrCreateKotlinClass(PushSettingsViewModel.class), null, definitionFactory18, kind13, emptyList34), module);
                new KoinDefinition<>(module, factory19);
                DefinitionFactory definitionFactory19 = new DefinitionFactory(24);
                StringQualifier qualifier35 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList35 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory20 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier35, Reflection.getOrCreateKotlinClass(PushCustomizationsViewModel.class), null, definitionFactory19, kind13, emptyList35), module);
                new KoinDefinition<>(module, factory20);
                return Unit.INSTANCE;
            }
            case 16: {
                // Registers only LocationDisclaimerViewModel, as a factory. Kind.Factory is passed
                // inline because no other definition in this body reuses it.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                KoinDefinitionFactory koinFactory12 = new KoinDefinitionFactory(4);
                StringQualifier qualifier36 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList36 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory21 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier36, Reflection.getOrCreateKotlinClass(LocationDisclaimerViewModel.class), null, koinFactory12, Kind.Factory, emptyList36), module);
                new KoinDefinition<>(module, factory21);
                return Unit.INSTANCE;
            }
            case 17: {
                // Registers only SevereWeatherAlertsViewModel, as a factory built by
                // KoinDefinitionFactory(17). Like case 16, this body has no single, so
                // createdAtStart has no effect on it.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                KoinDefinitionFactory koinFactory13 = new KoinDefinitionFactory(17);
                StringQualifier qualifier37 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList37 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory22 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier37, Reflection.getOrCreateKotlinClass(SevereWeatherAlertsViewModel.class), null, koinFactory13, Kind.Factory, emptyList37), module);
                new KoinDefinition<>(module, factory22);
                return Unit.INSTANCE;
            }
            case 18:
                // The app module body lives in registerAppModule. It keeps the same contract as
                // the inline cases: it takes a Module and returns Unit.INSTANCE.
                return registerAppModule(argument);
            case 19: {
                // Registers the search types (SearchRepository, SearchResultsMapper,
                // GetSearchResults, GetUrlForLinkContent and SearchViewModel), all as factories.
                // Even SearchRepository is rebuilt on each request, so Koin holds no search object
                // between requests. With no singles, createdAtStart changes nothing here.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                KoinDefinitionFactory2 koinFactory14 = new KoinDefinitionFactory2(2);
                StringQualifier qualifier38 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind14 = Kind.Factory;
                List emptyList38 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory23 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier38, Reflection.getOrCreateKotlinClass(SearchRepository.class), null, koinFactory14, kind14, emptyList38), module);
                new KoinDefinition<>(module, factory23);
                KoinDefinitionFactory2 koinFactory15 = new KoinDefinitionFactory2(3);
                StringQualifier qualifier39 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList39 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory24 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier39, Reflection.getOrCreateKotlinClass(SearchResultsMapper.class), null, koinFactory15, kind14, emptyList39), module);
                new KoinDefinition<>(module, factory24);
                KoinDefinitionFactory2 koinFactory16 = new KoinDefinitionFactory2(4);
                StringQualifier qualifier40 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList40 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory25 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier40, Reflection.getOrCreateKotlinClass(GetSearchResults.class), null, koinFactory16, kind14, emptyList40), module);
                new KoinDefinition<>(module, factory25);
                KoinDefinitionFactory2 koinFactory17 = new KoinDefinitionFactory2(5);
                StringQualifier qualifier41 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList41 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory26 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier41, Reflection.getOrCreateKotlinClass(GetUrlForLinkContent.class), null, koinFactory17, kind14, emptyList41), module);
                new KoinDefinition<>(module, factory26);
                KoinDefinitionFactory2 koinFactory18 = new KoinDefinitionFactory2(6);
                StringQualifier qualifier42 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList42 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory27 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier42, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, koinFactory18, kind14, emptyList42), module);
                new KoinDefinition<>(module, factory27);
                return Unit.INSTANCE;
            }
            case 20: {
                // Registers WeatherAlertsEnabler alone, as a factory, so each request runs
                // DefinitionFactory(17) again and returns a new object.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                DefinitionFactory definitionFactory20 = new DefinitionFactory(17);
                StringQualifier qualifier43 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList43 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory28 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier43, Reflection.getOrCreateKotlinClass(WeatherAlertsEnabler.class), null, definitionFactory20, Kind.Factory, emptyList43), module);
                new KoinDefinition<>(module, factory28);
                return Unit.INSTANCE;
            }
            case 21: {
                // Registers the recommendations chain. GetCREamUrl, CreamService,
                // CreamRemoteDataSource, VideoRecommendationMapper and ProcessVideoRecommendations
                // are factories. CreamRecommendationsRepository is the one single; it is built by
                // KoinDefinitionFactory(23) and shared by every consumer.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                KoinDefinitionFactory koinFactory19 = new KoinDefinitionFactory(18);
                StringQualifier qualifier44 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind15 = Kind.Factory;
                List emptyList44 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory29 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier44, Reflection.getOrCreateKotlinClass(GetCREamUrl.class), null, koinFactory19, kind15, emptyList44), module);
                new KoinDefinition<>(module, factory29);
                KoinDefinitionFactory koinFactory20 = new KoinDefinitionFactory(19);
                StringQualifier qualifier45 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList45 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory30 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier45, Reflection.getOrCreateKotlinClass(CreamService.class), null, koinFactory20, kind15, emptyList45), module);
                new KoinDefinition<>(module, factory30);
                KoinDefinitionFactory koinFactory21 = new KoinDefinitionFactory(20);
                StringQualifier qualifier46 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList46 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory31 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier46, Reflection.getOrCreateKotlinClass(CreamRemoteDataSource.class), null, koinFactory21, kind15, emptyList46), module);
                new KoinDefinition<>(module, factory31);
                KoinDefinitionFactory koinFactory22 = new KoinDefinitionFactory(21);
                StringQualifier qualifier47 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList47 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory32 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier47, Reflection.getOrCreateKotlinClass(VideoRecommendationMapper.class), null, koinFactory22, kind15, emptyList47), module);
                new KoinDefinition<>(module, factory32);
                KoinDefinitionFactory koinFactory23 = new KoinDefinitionFactory(22);
                StringQualifier qualifier48 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList48 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory33 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier48, Reflection.getOrCreateKotlinClass(ProcessVideoRecommendations.class), null, koinFactory23, kind15, emptyList48), module);
                new KoinDefinition<>(module, factory33);
                KoinDefinitionFactory koinFactory24 = new KoinDefinitionFactory(23);
                StringQualifier qualifier49 = ScopeRegistry.Companion.getRootScopeQualifier();
                // kind16 is the only Singleton local in this body, introduced right before the
                // single that uses it.
                Kind kind16 = Kind.Singleton;
                List emptyList49 = CollectionsKt.emptyList();
                SingleInstanceFactory koinDefinitionSingle16 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier49, Reflection.getOrCreateKotlinClass(CreamRecommendationsRepository.class), null, koinFactory24, kind16, emptyList49), module);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(koinDefinitionSingle16);
                }
                new KoinDefinition<>(module, koinDefinitionSingle16);
                return Unit.INSTANCE;
            }
            case 22: {
                // Registers GetNowcastPlaybackData and NowcastViewModel, both as factories. Each
                // request builds a new object, so a NowcastViewModel whose builder resolves
                // GetNowcastPlaybackData gets a fresh one every time.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                KoinDefinitionFactory2 koinFactory25 = new KoinDefinitionFactory2(10);
                StringQualifier qualifier50 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind17 = Kind.Factory;
                List emptyList50 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory34 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier50, Reflection.getOrCreateKotlinClass(GetNowcastPlaybackData.class), null, koinFactory25, kind17, emptyList50), module);
                new KoinDefinition<>(module, factory34);
                KoinDefinitionFactory2 koinFactory26 = new KoinDefinitionFactory2(11);
                StringQualifier qualifier51 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList51 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory35 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier51, Reflection.getOrCreateKotlinClass(NowcastViewModel.class), null, koinFactory26, kind17, emptyList51), module);
                new KoinDefinition<>(module, factory35);
                return Unit.INSTANCE;
            }
            case 23: {
                // Registers the gallery types as factories, two of them under interface types.
                // IRecommendedGalleryChooser and ISlideShowCreator resolve only by those interface
                // names, and GalleryViewModel only by its class.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                KoinDefinitionFactory koinFactory27 = new KoinDefinitionFactory(24);
                StringQualifier qualifier52 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind18 = Kind.Factory;
                List emptyList52 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory36 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier52, Reflection.getOrCreateKotlinClass(IRecommendedGalleryChooser.class), null, koinFactory27, kind18, emptyList52), module);
                new KoinDefinition<>(module, factory36);
                KoinDefinitionFactory koinFactory28 = new KoinDefinitionFactory(25);
                StringQualifier qualifier53 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList53 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory37 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier53, Reflection.getOrCreateKotlinClass(ISlideShowCreator.class), null, koinFactory28, kind18, emptyList53), module);
                new KoinDefinition<>(module, factory37);
                KoinDefinitionFactory koinFactory29 = new KoinDefinitionFactory(26);
                StringQualifier qualifier54 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList54 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory38 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier54, Reflection.getOrCreateKotlinClass(GalleryViewModel.class), null, koinFactory29, kind18, emptyList54), module);
                new KoinDefinition<>(module, factory38);
                return Unit.INSTANCE;
            }
            case 24: {
                // Registers the widget types, all eight as factories, including the platform
                // AppWidgetManager. Because none is a single, Koin keeps none of them between
                // requests, and each request runs the matching KoinDefinitionFactory builder (5
                // through 12) again.
                org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
                KoinDefinitionFactory koinFactory30 = new KoinDefinitionFactory(5);
                StringQualifier qualifier55 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind19 = Kind.Factory;
                List emptyList55 = CollectionsKt.emptyList();
                // AppWidgetManager is keyed by the Android class itself. Whether repeated requests
                // return the same manager depends only on what KoinDefinitionFactory(5) returns,
                // not on Koin.
                FactoryInstanceFactory factory39 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier55, Reflection.getOrCreateKotlinClass(AppWidgetManager.class), null, koinFactory30, kind19, emptyList55), module);
                new KoinDefinition<>(module, factory39);
                KoinDefinitionFactory koinFactory31 = new KoinDefinitionFactory(6);
                StringQualifier qualifier56 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList56 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory40 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier56, Reflection.getOrCreateKotlinClass(WidgetViewPendingIntentCreator.class), null, koinFactory31, kind19, emptyList56), module);
                new KoinDefinition<>(module, factory40);
                KoinDefinitionFactory koinFactory32 = new KoinDefinitionFactory(7);
                StringQualifier qualifier57 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList57 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory41 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier57, Reflection.getOrCreateKotlinClass(WidgetRemoteDataSource.class), null, koinFactory32, kind19, emptyList57), module);
                new KoinDefinition<>(module, factory41);
                KoinDefinitionFactory koinFactory33 = new KoinDefinitionFactory(8);
                StringQualifier qualifier58 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList58 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory42 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier58, Reflection.getOrCreateKotlinClass(WidgetRepository.class), null, koinFactory33, kind19, emptyList58), module);
                new KoinDefinition<>(module, factory42);
                KoinDefinitionFactory koinFactory34 = new KoinDefinitionFactory(9);
                StringQualifier qualifier59 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList59 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory43 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier59, Reflection.getOrCreateKotlinClass(WidgetDataUpdater.class), null, koinFactory34, kind19, emptyList59), module);
                new KoinDefinition<>(module, factory43);
                KoinDefinitionFactory koinFactory35 = new KoinDefinitionFactory(10);
                StringQualifier qualifier60 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList60 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory44 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier60, Reflection.getOrCreateKotlinClass(WidgetUIUpdater.class), null, koinFactory35, kind19, emptyList60), module);
                new KoinDefinition<>(module, factory44);
                KoinDefinitionFactory koinFactory36 = new KoinDefinitionFactory(11);
                StringQualifier qualifier61 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList61 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory45 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier61, Reflection.getOrCreateKotlinClass(WidgetScheduler.class), null, koinFactory36, kind19, emptyList61), module);
                new KoinDefinition<>(module, factory45);
                KoinDefinitionFactory koinFactory37 = new KoinDefinitionFactory(12);
                StringQualifier qualifier62 = ScopeRegistry.Companion.getRootScopeQualifier();
                List emptyList62 = CollectionsKt.emptyList();
                FactoryInstanceFactory factory46 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier62, Reflection.getOrCreateKotlinClass(WidgetRemoteViewFactory.class), null, koinFactory37, kind19, emptyList62), module);
                new KoinDefinition<>(module, factory46);
                return Unit.INSTANCE;
            }
            case 25:
                // The preferences body lives in registerPreferencesModule. Like case 18, it takes
                // a Module and returns Unit.INSTANCE.
                return registerPreferencesModule(argument);
            case 26: {
                // Returns the entry's key cast to String. A null key passes the cast and comes
                // back as null, while a key of another type throws ClassCastException. The
                // argument itself must be a Map.Entry.
                Map.Entry entry = (Map.Entry) argument;
                return (String) entry.getKey();
            }
            case 27: {
                Map.Entry entry = (Map.Entry) argument;
                // Reads the entry's value as a QueryState and returns its segment flag. A value of
                // another type throws ClassCastException, and a null value throws
                // NullPointerException when the method is called on it.
                return ((QueryState) entry.getValue()).isSegment$core_productionNormalRelease();
            }
            case 28: {
                Map.Entry entry = (Map.Entry) argument;
                // Takes the same entry shape as case 27 but returns the QueryState's segment
                // result instead of the flag; the same ClassCastException and NullPointerException
                // cases apply. Cases 26 to 28 can be applied to one entry to get its key, flag and
                // result.
                return ((QueryState) entry.getValue()).segmentResult$core_productionNormalRelease();
            }
            default:
                // Every caseIndex without its own case reaches this branch: the argument is cast
                // to String and passed to x.b, whose result is returned. Example: an instance
                // built with 29 and invoked with "abc" forwards "abc". Invoked with a Module, it
                // throws ClassCastException.
                return x.b((String) argument);
        }
    }

    /**
     * Fills a Module with the app-wide definitions: 33 singles and 33 factories, registered one
     * after another in a fixed pattern. The builders come from four classes:
     * KoinDefinitionFactory2, KoinDefinitionFactory3, KoinDefinitionDispatcher and
     * DefinitionFactory. Every definition is unnamed and in the root scope, so another definition
     * for any of these types under the same key would compete with the one here.
     */
    private final Object registerAppModule(Object argument) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
        KoinDefinitionFactory2 koinFactory = new KoinDefinitionFactory2(12);
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // kind holds Kind.Singleton and goes with every registerSingle call in this method. kind2
        // holds Kind.Factory and goes with every registerFactory call. A new entry must pair the
        // kind and the register call the same way.
        Kind kind = Kind.Singleton;
        List emptyList = CollectionsKt.emptyList();
        // Application and HTVApplication are two separate singles with separate builders,
        // KoinDefinitionFactory2 12 and 23. A request for Application never runs builder 23, and a
        // request for HTVApplication never runs builder 12.
        SingleInstanceFactory koinDefinitionSingle = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(Application.class), null, koinFactory, kind, emptyList), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle);
        }
        new KoinDefinition<>(module, koinDefinitionSingle);
        KoinDefinitionFactory2 koinFactory2 = new KoinDefinitionFactory2(23);
        StringQualifier qualifier2 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList2 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle2 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier2, Reflection.getOrCreateKotlinClass(HTVApplication.class), null, koinFactory2, kind, emptyList2), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle2);
        }
        new KoinDefinition<>(module, koinDefinitionSingle2);
        KoinDefinitionFactory3 koinFactory3 = new KoinDefinitionFactory3(4);
        StringQualifier qualifier3 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList3 = CollectionsKt.emptyList();
        // CoroutineDispatcherProvider is a single, so every consumer that resolves it receives the
        // same provider object.
        SingleInstanceFactory koinDefinitionSingle3 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier3, Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, koinFactory3, kind, emptyList3), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle3);
        }
        new KoinDefinition<>(module, koinDefinitionSingle3);
        KoinDefinitionDispatcher koinFactory4 = new KoinDefinitionDispatcher(7);
        StringQualifier qualifier4 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList4 = CollectionsKt.emptyList();
        // From here the builders come from KoinDefinitionDispatcher, and their constructor numbers
        // run out of order (7, 18, 29, then 0 onwards). Each definition keeps the builder object
        // created just before it, whatever that object's number.
        SingleInstanceFactory koinDefinitionSingle4 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier4, Reflection.getOrCreateKotlinClass(IForeground.class), null, koinFactory4, kind, emptyList4), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle4);
        }
        new KoinDefinition<>(module, koinDefinitionSingle4);
        KoinDefinitionDispatcher koinFactory5 = new KoinDefinitionDispatcher(18);
        StringQualifier qualifier5 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList5 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle5 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier5, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, koinFactory5, kind, emptyList5), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle5);
        }
        new KoinDefinition<>(module, koinDefinitionSingle5);
        KoinDefinitionDispatcher koinFactory6 = new KoinDefinitionDispatcher(29);
        StringQualifier qualifier6 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList6 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle6 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier6, Reflection.getOrCreateKotlinClass(IHeaderLoader.class), null, koinFactory6, kind, emptyList6), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle6);
        }
        new KoinDefinition<>(module, koinDefinitionSingle6);
        DefinitionFactory definitionFactory = new DefinitionFactory(6);
        StringQualifier qualifier7 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList7 = CollectionsKt.emptyList();
        // The next four singles, KetchManager through FirebaseUserPropertiesManager, use
        // DefinitionFactory 6 to 9. The same class serves the config types in case 9 with other
        // numbers, and each construction is a separate builder object.
        SingleInstanceFactory koinDefinitionSingle7 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier7, Reflection.getOrCreateKotlinClass(KetchManager.class), null, definitionFactory, kind, emptyList7), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle7);
        }
        new KoinDefinition<>(module, koinDefinitionSingle7);
        DefinitionFactory definitionFactory2 = new DefinitionFactory(7);
        StringQualifier qualifier8 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList8 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle8 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier8, Reflection.getOrCreateKotlinClass(ILocationDisclaimerManager.class), null, definitionFactory2, kind, emptyList8), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle8);
        }
        new KoinDefinition<>(module, koinDefinitionSingle8);
        DefinitionFactory definitionFactory3 = new DefinitionFactory(8);
        StringQualifier qualifier9 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList9 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle9 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier9, Reflection.getOrCreateKotlinClass(FirebaseAnalyticsManager.class), null, definitionFactory3, kind, emptyList9), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle9);
        }
        new KoinDefinition<>(module, koinDefinitionSingle9);
        DefinitionFactory definitionFactory4 = new DefinitionFactory(9);
        StringQualifier qualifier10 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList10 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle10 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier10, Reflection.getOrCreateKotlinClass(FirebaseUserPropertiesManager.class), null, definitionFactory4, kind, emptyList10), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle10);
        }
        new KoinDefinition<>(module, koinDefinitionSingle10);
        KoinDefinitionFactory2 koinFactory7 = new KoinDefinitionFactory2(13);
        StringQualifier qualifier11 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList11 = CollectionsKt.emptyList();
        // IWelredorManager and the WelredorManager registered next have separate keys and
        // separate builders, and neither is bound to the other. A consumer of each gets a distinct
        // single unless one builder resolves the other type.
        SingleInstanceFactory koinDefinitionSingle11 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier11, Reflection.getOrCreateKotlinClass(IWelredorManager.class), null, koinFactory7, kind, emptyList11), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle11);
        }
        new KoinDefinition<>(module, koinDefinitionSingle11);
        KoinDefinitionFactory2 koinFactory8 = new KoinDefinitionFactory2(14);
        StringQualifier qualifier12 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList12 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle12 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier12, Reflection.getOrCreateKotlinClass(WelredorManager.class), null, koinFactory8, kind, emptyList12), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle12);
        }
        new KoinDefinition<>(module, koinDefinitionSingle12);
        KoinDefinitionFactory2 koinFactory9 = new KoinDefinitionFactory2(15);
        StringQualifier qualifier13 = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind2 = Kind.Factory;
        List emptyList13 = CollectionsKt.emptyList();
        // RelatedContentAnalytics is the first factory in this method, and kind2 is introduced
        // here. Every later factory in the method passes this same local.
        FactoryInstanceFactory factory = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier13, Reflection.getOrCreateKotlinClass(RelatedContentAnalytics.class), null, koinFactory9, kind2, emptyList13), module);
        new KoinDefinition<>(module, factory);
        KoinDefinitionFactory2 koinFactory10 = new KoinDefinitionFactory2(16);
        StringQualifier qualifier14 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList14 = CollectionsKt.emptyList();
        // IActiveZipTracker is a single while IZipGetter below is a factory. If the getter's
        // builder resolves the tracker, every new getter shares the one tracker instance.
        SingleInstanceFactory koinDefinitionSingle13 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier14, Reflection.getOrCreateKotlinClass(IActiveZipTracker.class), null, koinFactory10, kind, emptyList14), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle13);
        }
        new KoinDefinition<>(module, koinDefinitionSingle13);
        KoinDefinitionFactory2 koinFactory11 = new KoinDefinitionFactory2(17);
        StringQualifier qualifier15 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList15 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory2 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier15, Reflection.getOrCreateKotlinClass(IZipGetter.class), null, koinFactory11, kind2, emptyList15), module);
        new KoinDefinition<>(module, factory2);
        KoinDefinitionFactory2 koinFactory12 = new KoinDefinitionFactory2(18);
        StringQualifier qualifier16 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList16 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory3 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier16, Reflection.getOrCreateKotlinClass(CheckLocationPermissions.class), null, koinFactory12, kind2, emptyList16), module);
        new KoinDefinition<>(module, factory3);
        KoinDefinitionFactory2 koinFactory13 = new KoinDefinitionFactory2(19);
        StringQualifier qualifier17 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList17 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory4 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier17, Reflection.getOrCreateKotlinClass(GetLocationDisclaimerInfo.class), null, koinFactory13, kind2, emptyList17), module);
        new KoinDefinition<>(module, factory4);
        KoinDefinitionFactory2 koinFactory14 = new KoinDefinitionFactory2(20);
        StringQualifier qualifier18 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList18 = CollectionsKt.emptyList();
        // IAnalyticsService and IAdService are keyed by their interfaces. Since these definitions
        // list no secondary types, only requests for those exact interface types match.
        SingleInstanceFactory koinDefinitionSingle14 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier18, Reflection.getOrCreateKotlinClass(IAnalyticsService.class), null, koinFactory14, kind, emptyList18), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle14);
        }
        new KoinDefinition<>(module, koinDefinitionSingle14);
        KoinDefinitionFactory2 koinFactory15 = new KoinDefinitionFactory2(21);
        StringQualifier qualifier19 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList19 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle15 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier19, Reflection.getOrCreateKotlinClass(PermissionRequestInterceptor.class), null, koinFactory15, kind, emptyList19), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle15);
        }
        new KoinDefinition<>(module, koinDefinitionSingle15);
        KoinDefinitionFactory2 koinFactory16 = new KoinDefinitionFactory2(22);
        StringQualifier qualifier20 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList20 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle16 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier20, Reflection.getOrCreateKotlinClass(FusedLocationApiHelper.class), null, koinFactory16, kind, emptyList20), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle16);
        }
        new KoinDefinition<>(module, koinDefinitionSingle16);
        KoinDefinitionFactory2 koinFactory17 = new KoinDefinitionFactory2(24);
        StringQualifier qualifier21 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList21 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle17 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier21, Reflection.getOrCreateKotlinClass(GetLocationHelper.class), null, koinFactory17, kind, emptyList21), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle17);
        }
        new KoinDefinition<>(module, koinDefinitionSingle17);
        KoinDefinitionFactory2 koinFactory18 = new KoinDefinitionFactory2(25);
        StringQualifier qualifier22 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList22 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle18 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier22, Reflection.getOrCreateKotlinClass(IAdService.class), null, koinFactory18, kind, emptyList22), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle18);
        }
        new KoinDefinition<>(module, koinDefinitionSingle18);
        KoinDefinitionFactory2 koinFactory19 = new KoinDefinitionFactory2(26);
        StringQualifier qualifier23 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList23 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle19 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier23, Reflection.getOrCreateKotlinClass(BrazeGeoHashSetter.class), null, koinFactory19, kind, emptyList23), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle19);
        }
        new KoinDefinition<>(module, koinDefinitionSingle19);
        KoinDefinitionFactory2 koinFactory20 = new KoinDefinitionFactory2(27);
        StringQualifier qualifier24 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList24 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory5 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier24, Reflection.getOrCreateKotlinClass(CheckAppVersionSupported.class), null, koinFactory20, kind2, emptyList24), module);
        new KoinDefinition<>(module, factory5);
        KoinDefinitionFactory2 koinFactory21 = new KoinDefinitionFactory2(28);
        StringQualifier qualifier25 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList25 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory6 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier25, Reflection.getOrCreateKotlinClass(AddressResolver.class), null, koinFactory21, kind2, emptyList25), module);
        new KoinDefinition<>(module, factory6);
        KoinDefinitionFactory2 koinFactory22 = new KoinDefinitionFactory2(29);
        StringQualifier qualifier26 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList26 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory7 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier26, Reflection.getOrCreateKotlinClass(AmazonPrerollParamsFetcher.class), null, koinFactory22, kind2, emptyList26), module);
        new KoinDefinition<>(module, factory7);
        KoinDefinitionFactory3 koinFactory23 = new KoinDefinitionFactory3(0);
        StringQualifier qualifier27 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList27 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory8 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier27, Reflection.getOrCreateKotlinClass(OpenWrapPrerollParamsFetcher.class), null, koinFactory23, kind2, emptyList27), module);
        new KoinDefinition<>(module, factory8);
        KoinDefinitionFactory3 koinFactory24 = new KoinDefinitionFactory3(1);
        StringQualifier qualifier28 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList28 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory9 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier28, Reflection.getOrCreateKotlinClass(DeeplinkSolver.class), null, koinFactory24, kind2, emptyList28), module);
        new KoinDefinition<>(module, factory9);
        KoinDefinitionFactory3 koinFactory25 = new KoinDefinitionFactory3(2);
        StringQualifier qualifier29 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList29 = CollectionsKt.emptyList();
        // HTVBrazeDeeplinkHandler and VelsarixNotificationOpenHandler are singles. Each is created
        // once per container and, when createdAtStart is set, is queued for creation at startup
        // along with the other singles here.
        SingleInstanceFactory koinDefinitionSingle20 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier29, Reflection.getOrCreateKotlinClass(HTVBrazeDeeplinkHandler.class), null, koinFactory25, kind, emptyList29), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle20);
        }
        new KoinDefinition<>(module, koinDefinitionSingle20);
        KoinDefinitionFactory3 koinFactory26 = new KoinDefinitionFactory3(3);
        StringQualifier qualifier30 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList30 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle21 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier30, Reflection.getOrCreateKotlinClass(VelsarixNotificationOpenHandler.class), null, koinFactory26, kind, emptyList30), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle21);
        }
        new KoinDefinition<>(module, koinDefinitionSingle21);
        KoinDefinitionFactory3 koinFactory27 = new KoinDefinitionFactory3(5);
        StringQualifier qualifier31 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList31 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory10 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier31, Reflection.getOrCreateKotlinClass(AmazonSlotProvider.class), null, koinFactory27, kind2, emptyList31), module);
        new KoinDefinition<>(module, factory10);
        KoinDefinitionFactory3 koinFactory28 = new KoinDefinitionFactory3(6);
        StringQualifier qualifier32 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList32 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory11 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier32, Reflection.getOrCreateKotlinClass(INowcastViewsManager.class), null, koinFactory28, kind2, emptyList32), module);
        new KoinDefinition<>(module, factory11);
        KoinDefinitionFactory3 koinFactory29 = new KoinDefinitionFactory3(7);
        StringQualifier qualifier33 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList33 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory12 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier33, Reflection.getOrCreateKotlinClass(StationResourceResolver.class), null, koinFactory29, kind2, emptyList33), module);
        new KoinDefinition<>(module, factory12);
        KoinDefinitionDispatcher koinFactory38 = new KoinDefinitionDispatcher(0);
        StringQualifier qualifier41 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList36 = CollectionsKt.emptyList();
        // WeatherDrawableResolver is a factory, so each request runs KoinDefinitionDispatcher(0)
        // again and returns a new resolver.
        FactoryInstanceFactory factory15 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier41, Reflection.getOrCreateKotlinClass(WeatherDrawableResolver.class), null, koinFactory38, kind2, emptyList36), module);
        new KoinDefinition<>(module, factory15);
        KoinDefinitionDispatcher dispatcher = new KoinDefinitionDispatcher(1);
        StringQualifier qualifier42 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList37 = CollectionsKt.emptyList();
        // AuthorRepository and ContentRepository are singles, while GetContentMeta and
        // GetMagnumContent below are factories. If those factories' builders resolve
        // ContentRepository, each new instance still shares the one repository.
        SingleInstanceFactory koinDefinitionSingle30 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier42, Reflection.getOrCreateKotlinClass(AuthorRepository.class), null, dispatcher, kind, emptyList37), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle30);
        }
        new KoinDefinition<>(module, koinDefinitionSingle30);
        KoinDefinitionDispatcher dispatcher2 = new KoinDefinitionDispatcher(2);
        StringQualifier qualifier43 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList38 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle31 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier43, Reflection.getOrCreateKotlinClass(ContentRepository.class), null, dispatcher2, kind, emptyList38), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle31);
        }
        new KoinDefinition<>(module, koinDefinitionSingle31);
        KoinDefinitionDispatcher dispatcher3 = new KoinDefinitionDispatcher(3);
        StringQualifier qualifier44 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList39 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory16 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier44, Reflection.getOrCreateKotlinClass(GetContentMeta.class), null, dispatcher3, kind2, emptyList39), module);
        new KoinDefinition<>(module, factory16);
        KoinDefinitionDispatcher dispatcher4 = new KoinDefinitionDispatcher(4);
        StringQualifier qualifier45 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList40 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory17 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier45, Reflection.getOrCreateKotlinClass(GetMagnumContent.class), null, dispatcher4, kind2, emptyList40), module);
        new KoinDefinition<>(module, factory17);
        KoinDefinitionDispatcher dispatcher5 = new KoinDefinitionDispatcher(5);
        StringQualifier qualifier46 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList41 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory18 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier46, Reflection.getOrCreateKotlinClass(VideoPlayerFragmentProvider.class), null, dispatcher5, kind2, emptyList41), module);
        new KoinDefinition<>(module, factory18);
        KoinDefinitionDispatcher dispatcher6 = new KoinDefinitionDispatcher(6);
        StringQualifier qualifier47 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList42 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle32 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier47, Reflection.getOrCreateKotlinClass(CaptionPreferenceManager.class), null, dispatcher6, kind, emptyList42), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle32);
        }
        new KoinDefinition<>(module, koinDefinitionSingle32);
        KoinDefinitionDispatcher dispatcher7 = new KoinDefinitionDispatcher(8);
        StringQualifier qualifier48 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList43 = CollectionsKt.emptyList();
        // PipStateManager, like CaptionPreferenceManager above, is a single, so any state it holds
        // is shared by everything that resolves it. VideoPlayerFragmentProvider, by contrast, is
        // rebuilt on each request.
        SingleInstanceFactory koinDefinitionSingle33 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier48, Reflection.getOrCreateKotlinClass(PipStateManager.class), null, dispatcher7, kind, emptyList43), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle33);
        }
        new KoinDefinition<>(module, koinDefinitionSingle33);
        KoinDefinitionDispatcher dispatcher8 = new KoinDefinitionDispatcher(9);
        StringQualifier qualifier49 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList44 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory19 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier49, Reflection.getOrCreateKotlinClass(ShareContent.class), null, dispatcher8, kind2, emptyList44), module);
        new KoinDefinition<>(module, factory19);
        KoinDefinitionDispatcher dispatcher9 = new KoinDefinitionDispatcher(10);
        StringQualifier qualifier50 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList45 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle34 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier50, Reflection.getOrCreateKotlinClass(BrazeAnalytics.class), null, dispatcher9, kind, emptyList45), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle34);
        }
        new KoinDefinition<>(module, koinDefinitionSingle34);
        KoinDefinitionDispatcher dispatcher10 = new KoinDefinitionDispatcher(11);
        StringQualifier qualifier51 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList46 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle35 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier51, Reflection.getOrCreateKotlinClass(ClosingsRepository.class), null, dispatcher10, kind, emptyList46), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle35);
        }
        new KoinDefinition<>(module, koinDefinitionSingle35);
        KoinDefinitionDispatcher dispatcher11 = new KoinDefinitionDispatcher(12);
        StringQualifier qualifier52 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList47 = CollectionsKt.emptyList();
        // ComscoreWrapper and BackgroundJobsController are factories, so each request creates a
        // new object that lives only as long as the requester holds it.
        FactoryInstanceFactory factory20 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier52, Reflection.getOrCreateKotlinClass(ComscoreWrapper.class), null, dispatcher11, kind2, emptyList47), module);
        new KoinDefinition<>(module, factory20);
        KoinDefinitionDispatcher dispatcher12 = new KoinDefinitionDispatcher(13);
        StringQualifier qualifier53 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList48 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory21 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier53, Reflection.getOrCreateKotlinClass(BackgroundJobsController.class), null, dispatcher12, kind2, emptyList48), module);
        new KoinDefinition<>(module, factory21);
        KoinDefinitionDispatcher dispatcher13 = new KoinDefinitionDispatcher(14);
        StringQualifier qualifier54 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList49 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory22 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier54, Reflection.getOrCreateKotlinClass(GetAppInformation.class), null, dispatcher13, kind2, emptyList49), module);
        new KoinDefinition<>(module, factory22);
        KoinDefinitionDispatcher dispatcher14 = new KoinDefinitionDispatcher(15);
        StringQualifier qualifier55 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList50 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory23 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier55, Reflection.getOrCreateKotlinClass(SetApiMode.class), null, dispatcher14, kind2, emptyList50), module);
        new KoinDefinition<>(module, factory23);
        KoinDefinitionDispatcher dispatcher15 = new KoinDefinitionDispatcher(16);
        StringQualifier qualifier56 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList51 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory24 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier56, Reflection.getOrCreateKotlinClass(SetAutoplayVideos.class), null, dispatcher15, kind2, emptyList51), module);
        new KoinDefinition<>(module, factory24);
        KoinDefinitionDispatcher dispatcher16 = new KoinDefinitionDispatcher(17);
        StringQualifier qualifier57 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList52 = CollectionsKt.emptyList();
        // StormAlertManagerInterface, LightningAlertManagerInterface, TwcAlertManager and
        // TwcService are all factories, so each request builds a new instance. The two
        // interface-keyed ones match only requests for those interface types.
        FactoryInstanceFactory factory25 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier57, Reflection.getOrCreateKotlinClass(StormAlertManagerInterface.class), null, dispatcher16, kind2, emptyList52), module);
        new KoinDefinition<>(module, factory25);
        KoinDefinitionDispatcher dispatcher17 = new KoinDefinitionDispatcher(19);
        StringQualifier qualifier58 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList53 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory26 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier58, Reflection.getOrCreateKotlinClass(LightningAlertManagerInterface.class), null, dispatcher17, kind2, emptyList53), module);
        new KoinDefinition<>(module, factory26);
        KoinDefinitionDispatcher dispatcher18 = new KoinDefinitionDispatcher(20);
        StringQualifier qualifier59 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList54 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory27 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier59, Reflection.getOrCreateKotlinClass(TwcAlertManager.class), null, dispatcher18, kind2, emptyList54), module);
        new KoinDefinition<>(module, factory27);
        KoinDefinitionDispatcher dispatcher19 = new KoinDefinitionDispatcher(21);
        StringQualifier qualifier60 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList55 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory28 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier60, Reflection.getOrCreateKotlinClass(TwcService.class), null, dispatcher19, kind2, emptyList55), module);
        new KoinDefinition<>(module, factory28);
        KoinDefinitionDispatcher dispatcher20 = new KoinDefinitionDispatcher(22);
        StringQualifier qualifier61 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList56 = CollectionsKt.emptyList();
        // ZipCodeRetrieverInterface is keyed by the interface and is a factory, so each request
        // runs KoinDefinitionDispatcher(22) again.
        FactoryInstanceFactory factory29 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier61, Reflection.getOrCreateKotlinClass(ZipCodeRetrieverInterface.class), null, dispatcher20, kind2, emptyList56), module);
        new KoinDefinition<>(module, factory29);
        KoinDefinitionDispatcher dispatcher21 = new KoinDefinitionDispatcher(23);
        StringQualifier qualifier62 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList57 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory30 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier62, Reflection.getOrCreateKotlinClass(BrazeFollowMeManager.class), null, dispatcher21, kind2, emptyList57), module);
        new KoinDefinition<>(module, factory30);
        KoinDefinitionDispatcher dispatcher22 = new KoinDefinitionDispatcher(24);
        StringQualifier qualifier63 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList58 = CollectionsKt.emptyList();
        // SharedPreferences is registered here as an unnamed root-scope single, and
        // registerPreferencesModule registers it again under the same key with
        // KoinDefinitionFactory3(19). When both bodies load into one Koin application, one
        // definition answers every SharedPreferences request, decided by load order and Koin's
        // override setting. With overriding disabled, Koin rejects the second registration.
        SingleInstanceFactory koinDefinitionSingle36 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier63, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, dispatcher22, kind, emptyList58), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle36);
        }
        new KoinDefinition<>(module, koinDefinitionSingle36);
        KoinDefinitionDispatcher dispatcher23 = new KoinDefinitionDispatcher(25);
        StringQualifier qualifier64 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList59 = CollectionsKt.emptyList();
        // UserPushSubscriptions.LocalStore is keyed by the nested class, so callers must request
        // that exact nested type.
        SingleInstanceFactory koinDefinitionSingle37 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier64, Reflection.getOrCreateKotlinClass(UserPushSubscriptions.LocalStore.class), null, dispatcher23, kind, emptyList59), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle37);
        }
        new KoinDefinition<>(module, koinDefinitionSingle37);
        KoinDefinitionDispatcher dispatcher24 = new KoinDefinitionDispatcher(26);
        StringQualifier qualifier65 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList60 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle38 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier65, Reflection.getOrCreateKotlinClass(UserPushSubscriptionsManager.class), null, dispatcher24, kind, emptyList60), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle38);
        }
        new KoinDefinition<>(module, koinDefinitionSingle38);
        KoinDefinitionDispatcher dispatcher25 = new KoinDefinitionDispatcher(27);
        StringQualifier qualifier66 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList61 = CollectionsKt.emptyList();
        // ResyncBrazePushSubscriptions is a factory beside the UserPushSubscriptionsManager
        // single. Every resync object is new, while the manager is shared.
        FactoryInstanceFactory factory31 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier66, Reflection.getOrCreateKotlinClass(ResyncBrazePushSubscriptions.class), null, dispatcher25, kind2, emptyList61), module);
        new KoinDefinition<>(module, factory31);
        KoinDefinitionDispatcher dispatcher26 = new KoinDefinitionDispatcher(28);
        StringQualifier qualifier67 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList62 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle39 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier67, Reflection.getOrCreateKotlinClass(FirebaseUserPropertiesCoordinator.class), null, dispatcher26, kind, emptyList62), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle39);
        }
        new KoinDefinition<>(module, koinDefinitionSingle39);
        // The last six definitions use DefinitionFactory 0 to 5 and mix kinds: GetOpenWrapConfig,
        // CheckAndUpdateSharedEmail, Braze and AnimationSettingsChecker are factories, while
        // HTVMapsInitializer and MapMarkerBitmapStore are singles.
        DefinitionFactory definitionFactory5 = new DefinitionFactory(0);
        StringQualifier qualifier68 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList63 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory32 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier68, Reflection.getOrCreateKotlinClass(GetOpenWrapConfig.class), null, definitionFactory5, kind2, emptyList63), module);
        new KoinDefinition<>(module, factory32);
        DefinitionFactory definitionFactory6 = new DefinitionFactory(1);
        StringQualifier qualifier69 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList64 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory33 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier69, Reflection.getOrCreateKotlinClass(CheckAndUpdateSharedEmail.class), null, definitionFactory6, kind2, emptyList64), module);
        new KoinDefinition<>(module, factory33);
        DefinitionFactory definitionFactory7 = new DefinitionFactory(2);
        StringQualifier qualifier70 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList65 = CollectionsKt.emptyList();
        // Braze, a library type, is a factory here, so each request runs DefinitionFactory(2)
        // again. Whether that yields the same Braze object depends only on that builder.
        FactoryInstanceFactory factory34 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier70, Reflection.getOrCreateKotlinClass(Braze.class), null, definitionFactory7, kind2, emptyList65), module);
        new KoinDefinition<>(module, factory34);
        DefinitionFactory definitionFactory8 = new DefinitionFactory(3);
        StringQualifier qualifier71 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList66 = CollectionsKt.emptyList();
        // HTVMapsInitializer is a single. It is built once, either on first request or at startup
        // when createdAtStart is set.
        SingleInstanceFactory koinDefinitionSingle40 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier71, Reflection.getOrCreateKotlinClass(HTVMapsInitializer.class), null, definitionFactory8, kind, emptyList66), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle40);
        }
        new KoinDefinition<>(module, koinDefinitionSingle40);
        DefinitionFactory definitionFactory9 = new DefinitionFactory(4);
        StringQualifier qualifier72 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList67 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle41 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier72, Reflection.getOrCreateKotlinClass(MapMarkerBitmapStore.class), null, definitionFactory9, kind, emptyList67), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle41);
        }
        new KoinDefinition<>(module, koinDefinitionSingle41);
        DefinitionFactory definitionFactory10 = new DefinitionFactory(5);
        StringQualifier qualifier73 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList68 = CollectionsKt.emptyList();
        FactoryInstanceFactory factory35 = ComposeNodeHelper.registerFactory(new BeanDefinition<>(qualifier73, Reflection.getOrCreateKotlinClass(AnimationSettingsChecker.class), null, definitionFactory10, kind2, emptyList68), module);
        new KoinDefinition<>(module, factory35);
        // Returns Unit.INSTANCE after all 66 registrations. If any registration call throws, the
        // body stops partway: earlier definitions stay in the module and later ones are never
        // added.
        return Unit.INSTANCE;
    }

    /**
     * Fills a Module with the preference and store definitions, all 28 of them singles. There is
     * no factory in this body, so when createdAtStart is set, every definition is queued for
     * startup creation. The builders come from KoinDefinitionFactory3 (8 to 29) and
     * KoinFactoryDispatcher (0 to 5).
     */
    private final Object registerPreferencesModule(Object argument) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) argument;
        KoinDefinitionFactory3 koinFactory = new KoinDefinitionFactory3(18);
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // kind is Kind.Singleton and is the only Kind used in this method, matched by
        // registerSingle on every registration.
        Kind kind = Kind.Singleton;
        List emptyList = CollectionsKt.emptyList();
        // AppPreferencesStorage and BasePreferencesStorage are separate keys with separate
        // builders, KoinDefinitionFactory3 18 and 10. A request for BasePreferencesStorage runs
        // only builder 10, so the two are the same object only if one builder resolves the other
        // type.
        SingleInstanceFactory koinDefinitionSingle = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(AppPreferencesStorage.class), null, koinFactory, kind, emptyList), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle);
        }
        new KoinDefinition<>(module, koinDefinitionSingle);
        KoinDefinitionFactory3 koinFactory2 = new KoinDefinitionFactory3(10);
        StringQualifier qualifier2 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList2 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle2 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier2, Reflection.getOrCreateKotlinClass(BasePreferencesStorage.class), null, koinFactory2, kind, emptyList2), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle2);
        }
        new KoinDefinition<>(module, koinDefinitionSingle2);
        KoinDefinitionFactory3 koinFactory3 = new KoinDefinitionFactory3(20);
        StringQualifier qualifier3 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList3 = CollectionsKt.emptyList();
        // SharedPreferencesManager is a single distinct from the SharedPreferences key registered
        // at the end of this method; the two keys do not overlap.
        SingleInstanceFactory koinDefinitionSingle3 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier3, Reflection.getOrCreateKotlinClass(SharedPreferencesManager.class), null, koinFactory3, kind, emptyList3), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle3);
        }
        new KoinDefinition<>(module, koinDefinitionSingle3);
        KoinDefinitionFactory3 koinFactory4 = new KoinDefinitionFactory3(21);
        StringQualifier qualifier4 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList4 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle4 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier4, Reflection.getOrCreateKotlinClass(OnboardingPreferences.class), null, koinFactory4, kind, emptyList4), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle4);
        }
        new KoinDefinition<>(module, koinDefinitionSingle4);
        KoinDefinitionFactory3 koinFactory5 = new KoinDefinitionFactory3(22);
        StringQualifier qualifier5 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList5 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle5 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier5, Reflection.getOrCreateKotlinClass(WeatherIconPreferences.class), null, koinFactory5, kind, emptyList5), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle5);
        }
        new KoinDefinition<>(module, koinDefinitionSingle5);
        KoinDefinitionFactory3 koinFactory6 = new KoinDefinitionFactory3(23);
        StringQualifier qualifier6 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList6 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle6 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier6, Reflection.getOrCreateKotlinClass(WeatherPreferences.class), null, koinFactory6, kind, emptyList6), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle6);
        }
        new KoinDefinition<>(module, koinDefinitionSingle6);
        KoinDefinitionFactory3 koinFactory7 = new KoinDefinitionFactory3(24);
        StringQualifier qualifier7 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList7 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle7 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier7, Reflection.getOrCreateKotlinClass(SevereWeatherPreferences.class), null, koinFactory7, kind, emptyList7), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle7);
        }
        new KoinDefinition<>(module, koinDefinitionSingle7);
        KoinDefinitionFactory3 koinFactory8 = new KoinDefinitionFactory3(25);
        StringQualifier qualifier8 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList8 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle8 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier8, Reflection.getOrCreateKotlinClass(ZipPreferences.class), null, koinFactory8, kind, emptyList8), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle8);
        }
        new KoinDefinition<>(module, koinDefinitionSingle8);
        KoinDefinitionFactory3 koinFactory9 = new KoinDefinitionFactory3(26);
        StringQualifier qualifier9 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList9 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle9 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier9, Reflection.getOrCreateKotlinClass(CCPAPreferences.class), null, koinFactory9, kind, emptyList9), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle9);
        }
        new KoinDefinition<>(module, koinDefinitionSingle9);
        KoinDefinitionFactory3 koinFactory10 = new KoinDefinitionFactory3(27);
        StringQualifier qualifier10 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList10 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle10 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier10, Reflection.getOrCreateKotlinClass(PushPreferences.class), null, koinFactory10, kind, emptyList10), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle10);
        }
        new KoinDefinition<>(module, koinDefinitionSingle10);
        KoinDefinitionFactory3 koinFactory11 = new KoinDefinitionFactory3(28);
        StringQualifier qualifier11 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList11 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle11 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier11, Reflection.getOrCreateKotlinClass(ArticlePreferences.class), null, koinFactory11, kind, emptyList11), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle11);
        }
        new KoinDefinition<>(module, koinDefinitionSingle11);
        KoinDefinitionFactory3 koinFactory12 = new KoinDefinitionFactory3(29);
        StringQualifier qualifier12 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList12 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle12 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier12, Reflection.getOrCreateKotlinClass(WidgetPreferences.class), null, koinFactory12, kind, emptyList12), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle12);
        }
        new KoinDefinition<>(module, koinDefinitionSingle12);
        // From here the builders come from KoinFactoryDispatcher 0 to 5, covering
        // ApiModePreferences through WeatherIconResourceStore. As elsewhere, each definition is
        // bound to the builder object created just before it.
        KoinFactoryDispatcher factoryDispatcher = new KoinFactoryDispatcher(0);
        StringQualifier qualifier13 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList13 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle13 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier13, Reflection.getOrCreateKotlinClass(ApiModePreferences.class), null, factoryDispatcher, kind, emptyList13), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle13);
        }
        new KoinDefinition<>(module, koinDefinitionSingle13);
        KoinFactoryDispatcher factoryDispatcher2 = new KoinFactoryDispatcher(1);
        StringQualifier qualifier14 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList14 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle14 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier14, Reflection.getOrCreateKotlinClass(PermissionsPreferences.class), null, factoryDispatcher2, kind, emptyList14), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle14);
        }
        new KoinDefinition<>(module, koinDefinitionSingle14);
        KoinFactoryDispatcher factoryDispatcher3 = new KoinFactoryDispatcher(2);
        StringQualifier qualifier15 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList15 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle15 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier15, Reflection.getOrCreateKotlinClass(MiscPreferences.class), null, factoryDispatcher3, kind, emptyList15), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle15);
        }
        new KoinDefinition<>(module, koinDefinitionSingle15);
        KoinFactoryDispatcher factoryDispatcher4 = new KoinFactoryDispatcher(3);
        StringQualifier qualifier16 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList16 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle16 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier16, Reflection.getOrCreateKotlinClass(FirebaseUserPropertiesPreferences.class), null, factoryDispatcher4, kind, emptyList16), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle16);
        }
        new KoinDefinition<>(module, koinDefinitionSingle16);
        KoinFactoryDispatcher factoryDispatcher5 = new KoinFactoryDispatcher(4);
        StringQualifier qualifier17 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList17 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle17 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier17, Reflection.getOrCreateKotlinClass(OnboardingStore.class), null, factoryDispatcher5, kind, emptyList17), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle17);
        }
        new KoinDefinition<>(module, koinDefinitionSingle17);
        KoinFactoryDispatcher factoryDispatcher6 = new KoinFactoryDispatcher(5);
        StringQualifier qualifier18 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList18 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle18 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier18, Reflection.getOrCreateKotlinClass(WeatherIconResourceStore.class), null, factoryDispatcher6, kind, emptyList18), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle18);
        }
        new KoinDefinition<>(module, koinDefinitionSingle18);
        KoinDefinitionFactory3 factory3Def = new KoinDefinitionFactory3(8);
        StringQualifier qualifier19 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList19 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle19 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier19, Reflection.getOrCreateKotlinClass(SevereWeatherStore.class), null, factory3Def, kind, emptyList19), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle19);
        }
        new KoinDefinition<>(module, koinDefinitionSingle19);
        KoinDefinitionFactory3 factory3Def2 = new KoinDefinitionFactory3(9);
        StringQualifier qualifier20 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList20 = CollectionsKt.emptyList();
        // IZipStore is keyed by its interface, so only requests for IZipStore match this
        // definition.
        SingleInstanceFactory koinDefinitionSingle20 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier20, Reflection.getOrCreateKotlinClass(IZipStore.class), null, factory3Def2, kind, emptyList20), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle20);
        }
        new KoinDefinition<>(module, koinDefinitionSingle20);
        KoinDefinitionFactory3 factory3Def3 = new KoinDefinitionFactory3(11);
        StringQualifier qualifier21 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList21 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle21 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier21, Reflection.getOrCreateKotlinClass(CCPALocalDataSource.class), null, factory3Def3, kind, emptyList21), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle21);
        }
        new KoinDefinition<>(module, koinDefinitionSingle21);
        KoinDefinitionFactory3 factory3Def4 = new KoinDefinitionFactory3(12);
        StringQualifier qualifier22 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList22 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle22 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier22, Reflection.getOrCreateKotlinClass(QuietModePushSettings.class), null, factory3Def4, kind, emptyList22), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle22);
        }
        new KoinDefinition<>(module, koinDefinitionSingle22);
        KoinDefinitionFactory3 factory3Def5 = new KoinDefinitionFactory3(13);
        StringQualifier qualifier23 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList23 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle23 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier23, Reflection.getOrCreateKotlinClass(ArticleDetailSettings.class), null, factory3Def5, kind, emptyList23), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle23);
        }
        new KoinDefinition<>(module, koinDefinitionSingle23);
        KoinDefinitionFactory3 factory3Def6 = new KoinDefinitionFactory3(14);
        StringQualifier qualifier24 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList24 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle24 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier24, Reflection.getOrCreateKotlinClass(WidgetDataStore.class), null, factory3Def6, kind, emptyList24), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle24);
        }
        new KoinDefinition<>(module, koinDefinitionSingle24);
        KoinDefinitionFactory3 factory3Def7 = new KoinDefinitionFactory3(15);
        StringQualifier qualifier25 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList25 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle25 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier25, Reflection.getOrCreateKotlinClass(ApiModeStore.class), null, factory3Def7, kind, emptyList25), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle25);
        }
        new KoinDefinition<>(module, koinDefinitionSingle25);
        KoinDefinitionFactory3 factory3Def8 = new KoinDefinitionFactory3(16);
        StringQualifier qualifier26 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList26 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle26 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier26, Reflection.getOrCreateKotlinClass(PermissionInfoDataStore.class), null, factory3Def8, kind, emptyList26), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle26);
        }
        new KoinDefinition<>(module, koinDefinitionSingle26);
        KoinDefinitionFactory3 factory3Def9 = new KoinDefinitionFactory3(17);
        StringQualifier qualifier27 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList27 = CollectionsKt.emptyList();
        SingleInstanceFactory koinDefinitionSingle27 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier27, Reflection.getOrCreateKotlinClass(GalleryStore.class), null, factory3Def9, kind, emptyList27), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle27);
        }
        new KoinDefinition<>(module, koinDefinitionSingle27);
        KoinDefinitionFactory3 factory3Def10 = new KoinDefinitionFactory3(19);
        StringQualifier qualifier28 = ScopeRegistry.Companion.getRootScopeQualifier();
        List emptyList28 = CollectionsKt.emptyList();
        // Registers SharedPreferences under the same unnamed root-scope key that case 18's body
        // uses with KoinDefinitionDispatcher(24). If both bodies load into one Koin application,
        // one of the two builders serves every request, chosen by load order and the override
        // setting.
        SingleInstanceFactory koinDefinitionSingle28 = ComposeNodeHelper.registerSingle(new BeanDefinition<>(qualifier28, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, factory3Def10, kind, emptyList28), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(koinDefinitionSingle28);
        }
        new KoinDefinition<>(module, koinDefinitionSingle28);
        // Returns Unit.INSTANCE once all 28 singles are registered. A failing registration call
        // ends the body early, with only the earlier definitions added.
        return Unit.INSTANCE;
    }
}
