/*
 * Builds objects for a Koin dependency container. Each instance is fixed to one integer id when it
 * is constructed. When Koin calls invoke with the current Scope and ParametersHolder, that id
 * picks one switch branch, which builds and returns a single object. Most branches get their
 * collaborators from the same Scope with scope.get, keyed by the Kotlin class of the wanted type
 * and with no qualifier or parameters, so building one object can set off other definitions, some
 * of whose types are built by other branches here. Branches that need Android resources read the
 * Context or Application that Koin was started with, and nothing is cached inside this class.
 */
package net.sydalor.android.di2;

import android.app.Application;
import android.content.Context;

import com.torneren.android.app.ads_analytics.AdService;
import com.torneren.android.app.ads_analytics.AnalyticsService;
import com.torneren.android.app.ads_analytics.IWelredorManager;
import com.torneren.android.app.ads_analytics.WelredorManager;
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager;
import com.torneren.android.app.application.BrazeGeoHashSetter;
import com.torneren.android.app.application.CheckAppVersionSupported;
import com.torneren.android.app.application.GetAppInformation;
import com.torneren.android.app.application.HTVApplication;
import com.torneren.android.app.application.SevereWeatherStore;
import com.torneren.android.app.application.appconfig.AppConfigManager;
import com.torneren.android.app.application.permissions.PermissionInfoDataStore;
import com.torneren.android.app.application.permissions.PermissionRequestInterceptorImpl;
import com.torneren.android.app.ccpa.CCPARepository;
import com.torneren.android.app.consent.ConsentEventManager;
import com.torneren.android.app.consent.ConsentUtils;
import com.torneren.android.app.consent.KetchManager;
import com.torneren.android.app.consent.adapters.PrivacyConfigProviderImpl;
import com.torneren.android.app.customview.appbar.AnimationSettingsChecker;
import com.torneren.android.app.customview.appbar.AppbarViewModel;
import com.torneren.android.app.data.IHeaderLoader;
import com.torneren.android.app.data.network.Api;
import com.torneren.android.app.di.KoinModulesKt;
import com.torneren.android.app.domain.ComscoreConsent;
import com.torneren.android.app.domain.GetMagnumContent;
import com.torneren.android.app.domain.PrivacyConfigProvider;
import com.torneren.android.app.support.events.IForeground;
import com.torneren.android.app.utils.BrazeFollowMeManager;
import com.torneren.android.app.utils.CoroutineDispatcherProvider;
import com.torneren.android.app.utils.IZipStore;
import com.torneren.android.app.utils.StationResourceResolver;
import com.torneren.android.app.utils.TwcAlertManager;
import com.torneren.android.app.utils.location.ActiveZipTracker;
import com.torneren.android.app.utils.location.AddressResolver;
import com.torneren.android.app.utils.location.AddressResolverImpl;
import com.torneren.android.app.utils.location.FusedLocationApiHelper;
import com.torneren.android.app.utils.location.GetLocationHelper;
import com.torneren.android.app.utils.location.ILocationDisclaimerManager;
import com.torneren.android.app.utils.location.IZipGetter;
import com.torneren.android.app.utils.location.ZipGetter;
import com.torneren.android.app.utils.preferences.ApiModePreferences;
import com.torneren.android.app.videoplayer.AmazonPrerollParamsFetcher;
import com.torneren.android.feature_app_update.domain.CheckAppUpdate;
import com.torneren.android.feature_app_update.domain.SaveUpdateRequested;
import com.torneren.android.feature_app_update.platform.AppUpdateHelper;
import com.torneren.android.feature_article_details.ui.viewholders.related.RelatedContentAnalytics;
import com.torneren.android.feature_location_disclaimer.domain.CheckLocationPermissions;
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo;
import com.torneren.android.feature_nowcast.domain.GetNowcastPlaybackData;
import com.torneren.android.feature_nowcast.presentation.NowcastViewModel;
import com.torneren.android.feature_search.data.SearchResultsMapper;
import com.torneren.android.feature_search.domain.GetSearchResults;
import com.torneren.android.feature_search.domain.GetUrlForLinkContent;
import com.torneren.android.feature_search.domain.SearchRepository;
import com.torneren.android.feature_search.presentation.SearchViewModel;
import com.torneren.android.feature_splash.SplashViewModel;
import com.pubmatic.openwrap.POWConfiguration;

import java.util.Objects;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import net.sydalor.android.pi.ComposeNodeHelper;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/* Koin definition factories; factoryId selects which dependency is built. */
public final class KoinDefinitionFactory2 implements Function2 {
    /**
     * Set once in the constructor and never changed, so one instance always builds the same kind
     * of object. Values 0 to 28 select explicit branches, and every other value, negatives
     * included, falls to the default branch.
     */
    public final int factoryId;

    /**
     * Accepts any int without checking it. An id outside 0 to 28 is not rejected; it builds the
     * default-branch object.
     */
    public KoinDefinitionFactory2(int i) {
        this.factoryId = i;
    }

    /**
     * Each branch casts the two raw arguments to Scope and ParametersHolder, so arguments of any
     * other type cause a ClassCastException. An exception thrown while a dependency is resolved
     * leaves invoke, and no object is returned.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeObject, Object parametersObject) {
        // Used only by the branches that call ComposeNodeHelper.resolve (2, 10, 11 and 26). Each
        // of those branches assigns it before reading it, so no value carries over between
        // branches.
        Object resolved;
        switch (this.factoryId) {
            // Wraps the SDK's shared configuration object from getInstance() in the privacy
            // provider. requireNonNull turns a null instance into a NullPointerException when the
            // definition runs, rather than letting the provider hold null.
            case 0:
                Scope scope = (Scope) scopeObject;
                ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
                Module module = KoinModulesKt.appModule;
                // Calling getClass() on the scope and on the parameters throws
                // NullPointerException right away if Koin passed null, before any dependency is
                // fetched. Most branches below open with the same guard.
                scope.getClass();
                parametersHolder.getClass();
                POWConfiguration pOWConfiguration = POWConfiguration.getInstance();
                Objects.requireNonNull(pOWConfiguration);
                return new PrivacyConfigProviderImpl(pOWConfiguration);
            // Builds ConsentUtils from three resolved collaborators. Java evaluates arguments left
            // to right, so CCPARepository is resolved first, then ComscoreConsent, then
            // PrivacyConfigProvider, which is fetched inline in the argument list.
            case 1:
                Scope scope2 = (Scope) scopeObject;
                ParametersHolder parametersHolder2 = (ParametersHolder) parametersObject;
                Module module2 = KoinModulesKt.appModule;
                scope2.getClass();
                parametersHolder2.getClass();
                Object ccpaRepository = scope2.get(Reflection.getOrCreateKotlinClass(CCPARepository.class), null, null);
                Object comscoreConsent = scope2.get(Reflection.getOrCreateKotlinClass(ComscoreConsent.class), null, null);
                return new ConsentUtils((CCPARepository) ccpaRepository, (ComscoreConsent) comscoreConsent, (PrivacyConfigProvider) scope2.get(Reflection.getOrCreateKotlinClass(PrivacyConfigProvider.class), null, null));
            // Passes the scope and holder straight to ComposeNodeHelper.resolve with the Api key
            // and no getClass() guard of its own. The result is returned as a SearchRepository, so
            // it must implement that type or the cast throws ClassCastException.
            case 2:
                Scope scope3 = (Scope) scopeObject;
                ParametersHolder parametersHolder3 = (ParametersHolder) parametersObject;
                Module module3 = KoinModulesKt.appModule;
                resolved = ComposeNodeHelper.resolve(scope3, parametersHolder3, Api.class, null, null);
                return (SearchRepository) resolved;
            // Gives the mapper the JVM default time zone as read at the moment this definition
            // runs. A later change to the default zone reaches the mapper only if this branch runs
            // again. requireNonNull stops a null zone from reaching the constructor.
            case 3:
                Scope scope4 = (Scope) scopeObject;
                ParametersHolder parametersHolder4 = (ParametersHolder) parametersObject;
                Module module4 = KoinModulesKt.appModule;
                scope4.getClass();
                parametersHolder4.getClass();
                TimeZone defaultTimeZone = TimeZone.getDefault();
                Objects.requireNonNull(defaultTimeZone);
                return new SearchResultsMapper(defaultTimeZone);
            // Combines a repository and a mapper into the search use case. Cases 2 and 3 return
            // these same two types, so resolving them here may run those branches first.
            case 4:
                Scope scope5 = (Scope) scopeObject;
                ParametersHolder parametersHolder5 = (ParametersHolder) parametersObject;
                Module module5 = KoinModulesKt.appModule;
                scope5.getClass();
                parametersHolder5.getClass();
                Object searchRepository = scope5.get(Reflection.getOrCreateKotlinClass(SearchRepository.class), null, null);
                return new GetSearchResults((SearchRepository) searchRepository, (SearchResultsMapper) scope5.get(Reflection.getOrCreateKotlinClass(SearchResultsMapper.class), null, null));
            // GetMagnumContent is the only dependency resolved here, and it is fetched inline as
            // the single constructor argument.
            case 5:
                Scope scope6 = (Scope) scopeObject;
                ParametersHolder parametersHolder6 = (ParametersHolder) parametersObject;
                Module module6 = KoinModulesKt.appModule;
                scope6.getClass();
                parametersHolder6.getClass();
                return new GetUrlForLinkContent((GetMagnumContent) scope6.get(Reflection.getOrCreateKotlinClass(GetMagnumContent.class), null, null));
            // The view model needs the dispatcher provider and the two use-case types that cases 4
            // and 5 construct. Resolving it can therefore pull in the whole search chain: the use
            // cases, the repository and the time-zone mapper.
            case 6:
                Scope scope7 = (Scope) scopeObject;
                ParametersHolder parametersHolder7 = (ParametersHolder) parametersObject;
                Module module7 = KoinModulesKt.appModule;
                scope7.getClass();
                parametersHolder7.getClass();
                Object dispatcherProvider = scope7.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null);
                Object getSearchResults = scope7.get(Reflection.getOrCreateKotlinClass(GetSearchResults.class), null, null);
                return new SearchViewModel((CoroutineDispatcherProvider) dispatcherProvider, (GetSearchResults) getSearchResults, (GetUrlForLinkContent) scope7.get(Reflection.getOrCreateKotlinClass(GetUrlForLinkContent.class), null, null));
            // Resolves the dispatcher provider first and AnimationSettingsChecker second, inside
            // the argument list.
            case 7:
                Scope scope8 = (Scope) scopeObject;
                ParametersHolder parametersHolder8 = (ParametersHolder) parametersObject;
                Module module8 = KoinModulesKt.appModule;
                scope8.getClass();
                parametersHolder8.getClass();
                Object dispatcherProvider2 = scope8.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null);
                return new AppbarViewModel((CoroutineDispatcherProvider) dispatcherProvider2, (AnimationSettingsChecker) scope8.get(Reflection.getOrCreateKotlinClass(AnimationSettingsChecker.class), null, null));
            // Resolves five collaborators in argument order: dispatcher provider, version check,
            // update check, update-saving use case, then AppUpdateHelper inline. The fixed 3000L
            // literal goes in as the second constructor argument, so changing it changes what
            // every SplashViewModel built here receives.
            case 8:
                Scope scope9 = (Scope) scopeObject;
                ParametersHolder parametersHolder9 = (ParametersHolder) parametersObject;
                Module module9 = KoinModulesKt.appModule;
                scope9.getClass();
                parametersHolder9.getClass();
                Object dispatcherProvider3 = scope9.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null);
                Object checkAppVersionSupported = scope9.get(Reflection.getOrCreateKotlinClass(CheckAppVersionSupported.class), null, null);
                Object checkAppUpdate = scope9.get(Reflection.getOrCreateKotlinClass(CheckAppUpdate.class), null, null);
                Object saveUpdateRequested = scope9.get(Reflection.getOrCreateKotlinClass(SaveUpdateRequested.class), null, null);
                return new SplashViewModel((CoroutineDispatcherProvider) dispatcherProvider3, 3000L, (CheckAppVersionSupported) checkAppVersionSupported, (CheckAppUpdate) checkAppUpdate, (SaveUpdateRequested) saveUpdateRequested, (AppUpdateHelper) scope9.get(Reflection.getOrCreateKotlinClass(AppUpdateHelper.class), null, null));
            // ConsentUtils is the type case 1 constructs, so this manager depends on the CCPA
            // repository, Comscore consent and privacy provider gathered there, as well as on
            // KetchManager.
            case 9:
                Scope scope10 = (Scope) scopeObject;
                ParametersHolder parametersHolder10 = (ParametersHolder) parametersObject;
                Module module10 = KoinModulesKt.appModule;
                scope10.getClass();
                parametersHolder10.getClass();
                Object ketchManager = scope10.get(Reflection.getOrCreateKotlinClass(KetchManager.class), null, null);
                return new ConsentEventManager((KetchManager) ketchManager, (ConsentUtils) scope10.get(Reflection.getOrCreateKotlinClass(ConsentUtils.class), null, null));
            // Gets a string resource id from the station resolver via getStationWebsiteUrlResId
            // and turns it into text with the Koin Android Context. An unknown id makes getString
            // throw Resources.NotFoundException. The text is then passed to the playback use case
            // along with the CCPA repository, header loader and app config manager.
            case 10:
                Scope scope11 = (Scope) scopeObject;
                ParametersHolder parametersHolder11 = (ParametersHolder) parametersObject;
                Module module11 = KoinModulesKt.appModule;
                resolved = ComposeNodeHelper.resolve(scope11, parametersHolder11, StationResourceResolver.class, null, null);
                String string = ModuleExtKt.androidContext(scope11).getString(((StationResourceResolver) resolved).getStationWebsiteUrlResId());
                // Fails the build with NullPointerException if the resource lookup yields null, so
                // the use case never receives a null string.
                Objects.requireNonNull(string);
                Object ccpaRepository2 = scope11.get(Reflection.getOrCreateKotlinClass(CCPARepository.class), null, null);
                Object headerLoader = scope11.get(Reflection.getOrCreateKotlinClass(IHeaderLoader.class), null, null);
                return new GetNowcastPlaybackData((CCPARepository) ccpaRepository2, (IHeaderLoader) headerLoader, string, (AppConfigManager) scope11.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null));
            // Follows the same resource-to-string pattern as case 10, using getAppNameResId. The
            // text is read before the dispatcher provider and the playback use case are fetched,
            // so a missing resource fails before either is resolved.
            case 11:
                Scope scope12 = (Scope) scopeObject;
                ParametersHolder parametersHolder12 = (ParametersHolder) parametersObject;
                Module module12 = KoinModulesKt.appModule;
                resolved = ComposeNodeHelper.resolve(scope12, parametersHolder12, StationResourceResolver.class, null, null);
                int appNameResId = ((StationResourceResolver) resolved).getAppNameResId();
                String string2 = ModuleExtKt.androidContext(scope12).getString(appNameResId);
                Objects.requireNonNull(string2);
                Object dispatcherProvider4 = scope12.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null);
                // GetNowcastPlaybackData is the type case 10 builds, so creating this view model
                // can also run that branch and its own string lookup.
                Object getNowcastPlaybackData = scope12.get(Reflection.getOrCreateKotlinClass(GetNowcastPlaybackData.class), null, null);
                return new NowcastViewModel((CoroutineDispatcherProvider) dispatcherProvider4, string2, (GetNowcastPlaybackData) getNowcastPlaybackData);
            // Returns the running Android Application, not a new object, cast to the app's own
            // Application subclass. requireNonNull catches a null, and the cast throws
            // ClassCastException if Koin was started with an Application of a different type.
            case 12:
                Scope scope13 = (Scope) scopeObject;
                ParametersHolder parametersHolder13 = (ParametersHolder) parametersObject;
                Module module13 = KoinModulesKt.appModule;
                scope13.getClass();
                parametersHolder13.getClass();
                Application application = ModuleExtKt.androidApplication(scope13);
                Objects.requireNonNull(application);
                return (com.torneren.android.app.application.Application) application;
            // Builds the manager from the Context, the CCPA repository and a station string. The
            // string comes from getApiStationResId on a StationResourceResolver that is fetched
            // inline inside the getString call, so it is resolved after the repository.
            case 13:
                Scope scope14 = (Scope) scopeObject;
                ParametersHolder parametersHolder14 = (ParametersHolder) parametersObject;
                Module module14 = KoinModulesKt.appModule;
                scope14.getClass();
                parametersHolder14.getClass();
                Context androidContext = ModuleExtKt.androidContext(scope14);
                Object ccpaRepository3 = scope14.get(Reflection.getOrCreateKotlinClass(CCPARepository.class), null, null);
                String string3 = ModuleExtKt.androidContext(scope14).getString(((StationResourceResolver) scope14.get(Reflection.getOrCreateKotlinClass(StationResourceResolver.class), null, null)).getApiStationResId());
                // Guards against a null station string reaching WelredorManager.
                Objects.requireNonNull(string3);
                return new WelredorManager(androidContext, (CCPARepository) ccpaRepository3, string3);
            case 14:
                Scope scope15 = (Scope) scopeObject;
                ParametersHolder parametersHolder15 = (ParametersHolder) parametersObject;
                Module module15 = KoinModulesKt.appModule;
                scope15.getClass();
                parametersHolder15.getClass();
                // Binds the concrete WelredorManager type to whatever the IWelredorManager
                // definition returns, so no second manager is constructed here.
                Object welredorManager = scope15.get(Reflection.getOrCreateKotlinClass(IWelredorManager.class), null, null);
                // Throws NullPointerException if the interface definition produced null. The cast
                // then requires that the bound implementation really is a WelredorManager.
                welredorManager.getClass();
                return (WelredorManager) welredorManager;
            // RelatedContentAnalytics takes no dependencies, so each run of this branch constructs
            // a fresh instance without reading the scope.
            case 15:
                Scope scope16 = (Scope) scopeObject;
                ParametersHolder parametersHolder16 = (ParametersHolder) parametersObject;
                Module module16 = KoinModulesKt.appModule;
                scope16.getClass();
                parametersHolder16.getClass();
                return new RelatedContentAnalytics();
            // Hands ActiveZipTracker the IO dispatcher from Dispatchers directly, not through
            // CoroutineDispatcherProvider. It receives only the stream returned by getEvents() on
            // IForeground, not the IForeground itself.
            case 16:
                Scope scope17 = (Scope) scopeObject;
                ParametersHolder parametersHolder17 = (ParametersHolder) parametersObject;
                Module module17 = KoinModulesKt.appModule;
                scope17.getClass();
                parametersHolder17.getClass();
                Context androidContext2 = ModuleExtKt.androidContext(scope17);
                CoroutineDispatcher io2 = Dispatchers.getIO();
                Object zipStore = scope17.get(Reflection.getOrCreateKotlinClass(IZipStore.class), null, null);
                Object zipGetter = scope17.get(Reflection.getOrCreateKotlinClass(IZipGetter.class), null, null);
                Object foreground = scope17.get(Reflection.getOrCreateKotlinClass(IForeground.class), null, null);
                // getEvents() is called while the constructor arguments are evaluated, so the
                // tracker receives whatever that call returns at build time.
                return new ActiveZipTracker(androidContext2, io2, (IZipStore) zipStore, (IZipGetter) zipGetter, ((IForeground) foreground).getEvents());
            // Combines the Context with an AddressResolver and a BrazeGeoHashSetter. Case 28
            // constructs an AddressResolverImpl and case 26 returns a BrazeGeoHashSetter, so those
            // branches may run first as part of this one.
            case 17:
                Scope scope18 = (Scope) scopeObject;
                ParametersHolder parametersHolder18 = (ParametersHolder) parametersObject;
                Module module18 = KoinModulesKt.appModule;
                scope18.getClass();
                parametersHolder18.getClass();
                Context androidContext3 = ModuleExtKt.androidContext(scope18);
                Object addressResolver = scope18.get(Reflection.getOrCreateKotlinClass(AddressResolver.class), null, null);
                return new ZipGetter(androidContext3, (AddressResolver) addressResolver, (BrazeGeoHashSetter) scope18.get(Reflection.getOrCreateKotlinClass(BrazeGeoHashSetter.class), null, null));
            // Needs nothing but the Android Context, which is read inline as the only argument.
            case 18:
                Scope scope19 = (Scope) scopeObject;
                ParametersHolder parametersHolder19 = (ParametersHolder) parametersObject;
                Module module19 = KoinModulesKt.appModule;
                scope19.getClass();
                parametersHolder19.getClass();
                return new CheckLocationPermissions(ModuleExtKt.androidContext(scope19));
            // Builds the disclaimer use case from the Context and the AppConfigManager, resolved
            // in that order.
            case 19:
                Scope scope20 = (Scope) scopeObject;
                ParametersHolder parametersHolder20 = (ParametersHolder) parametersObject;
                Module module20 = KoinModulesKt.appModule;
                scope20.getClass();
                parametersHolder20.getClass();
                Context androidContext4 = ModuleExtKt.androidContext(scope20);
                Object appConfigManager = scope20.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null);
                return new GetLocationDisclaimerInfo(androidContext4, (AppConfigManager) appConfigManager);
            // Resolves the dispatcher provider first and FirebaseAnalyticsManager second, inline.
            case 20:
                Scope scope21 = (Scope) scopeObject;
                ParametersHolder parametersHolder21 = (ParametersHolder) parametersObject;
                Module module21 = KoinModulesKt.appModule;
                scope21.getClass();
                parametersHolder21.getClass();
                Object dispatcherProvider5 = scope21.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null);
                return new AnalyticsService((CoroutineDispatcherProvider) dispatcherProvider5, (FirebaseAnalyticsManager) scope21.get(Reflection.getOrCreateKotlinClass(FirebaseAnalyticsManager.class), null, null));
            // Unlike cases 16 and 22, this branch passes the IForeground object itself to the
            // constructor, not its getEvents() stream. The dispatcher provider is resolved last,
            // inside the argument list.
            case 21:
                Scope scope22 = (Scope) scopeObject;
                ParametersHolder parametersHolder22 = (ParametersHolder) parametersObject;
                Module module22 = KoinModulesKt.appModule;
                scope22.getClass();
                parametersHolder22.getClass();
                Context androidContext5 = ModuleExtKt.androidContext(scope22);
                Object permissionInfoDataStore = scope22.get(Reflection.getOrCreateKotlinClass(PermissionInfoDataStore.class), null, null);
                Object foreground2 = scope22.get(Reflection.getOrCreateKotlinClass(IForeground.class), null, null);
                return new PermissionRequestInterceptorImpl(androidContext5, (PermissionInfoDataStore) permissionInfoDataStore, (IForeground) foreground2, (CoroutineDispatcherProvider) scope22.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null));
            // Resolves six collaborators in the order they are declared before the constructor is
            // called. As in case 16, IForeground is used only for its getEvents() stream, and that
            // call happens during argument evaluation.
            case 22:
                Scope scope23 = (Scope) scopeObject;
                ParametersHolder parametersHolder23 = (ParametersHolder) parametersObject;
                Module module23 = KoinModulesKt.appModule;
                scope23.getClass();
                parametersHolder23.getClass();
                Context androidContext6 = ModuleExtKt.androidContext(scope23);
                Object dispatcherProvider6 = scope23.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null);
                Object locationDisclaimerManager = scope23.get(Reflection.getOrCreateKotlinClass(ILocationDisclaimerManager.class), null, null);
                Object severeWeatherStore = scope23.get(Reflection.getOrCreateKotlinClass(SevereWeatherStore.class), null, null);
                Object twcAlertManager = scope23.get(Reflection.getOrCreateKotlinClass(TwcAlertManager.class), null, null);
                Object brazeFollowMeManager = scope23.get(Reflection.getOrCreateKotlinClass(BrazeFollowMeManager.class), null, null);
                Object foreground3 = scope23.get(Reflection.getOrCreateKotlinClass(IForeground.class), null, null);
                return new FusedLocationApiHelper(androidContext6, (CoroutineDispatcherProvider) dispatcherProvider6, (ILocationDisclaimerManager) locationDisclaimerManager, (SevereWeatherStore) severeWeatherStore, (TwcAlertManager) twcAlertManager, (BrazeFollowMeManager) brazeFollowMeManager, ((IForeground) foreground3).getEvents());
            // Does the same lookup as case 12 but casts to HTVApplication. Both casts can succeed
            // only if the running Application is an instance of each requested type.
            case 23:
                Scope scope24 = (Scope) scopeObject;
                ParametersHolder parametersHolder24 = (ParametersHolder) parametersObject;
                Module module24 = KoinModulesKt.appModule;
                scope24.getClass();
                parametersHolder24.getClass();
                Application application2 = ModuleExtKt.androidApplication(scope24);
                Objects.requireNonNull(application2);
                return (HTVApplication) application2;
            // Note the argument order: the dispatcher provider comes first and the Context second,
            // the reverse of most constructors in this switch.
            case 24:
                Scope scope25 = (Scope) scopeObject;
                ParametersHolder parametersHolder25 = (ParametersHolder) parametersObject;
                Module module25 = KoinModulesKt.appModule;
                scope25.getClass();
                parametersHolder25.getClass();
                return new GetLocationHelper((CoroutineDispatcherProvider) scope25.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), ModuleExtKt.androidContext(scope25));
            // Builds AdService from the Context, the dispatcher provider and ApiModePreferences,
            // resolved in that order.
            case 25:
                Scope scope26 = (Scope) scopeObject;
                ParametersHolder parametersHolder26 = (ParametersHolder) parametersObject;
                Module module26 = KoinModulesKt.appModule;
                scope26.getClass();
                parametersHolder26.getClass();
                Context androidContext7 = ModuleExtKt.androidContext(scope26);
                Object dispatcherProvider7 = scope26.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null);
                return new AdService(androidContext7, (CoroutineDispatcherProvider) dispatcherProvider7, (ApiModePreferences) scope26.get(Reflection.getOrCreateKotlinClass(ApiModePreferences.class), null, null));
            // Returns the object that ComposeNodeHelper.resolve yields for the app's Application
            // key, cast to BrazeGeoHashSetter. It must implement that type or the cast throws
            // ClassCastException.
            case 26:
                Scope scope27 = (Scope) scopeObject;
                ParametersHolder parametersHolder27 = (ParametersHolder) parametersObject;
                Module module27 = KoinModulesKt.appModule;
                resolved = ComposeNodeHelper.resolve(scope27, parametersHolder27, com.torneren.android.app.application.Application.class, null, null);
                return (BrazeGeoHashSetter) resolved;
            // Resolves AppConfigManager before GetAppInformation. This version check is also one
            // of the inputs case 8 asks the scope for.
            case 27:
                Scope scope28 = (Scope) scopeObject;
                ParametersHolder parametersHolder28 = (ParametersHolder) parametersObject;
                Module module28 = KoinModulesKt.appModule;
                scope28.getClass();
                parametersHolder28.getClass();
                Object appConfigManager2 = scope28.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null);
                return new CheckAppVersionSupported((AppConfigManager) appConfigManager2, (GetAppInformation) scope28.get(Reflection.getOrCreateKotlinClass(GetAppInformation.class), null, null));
            // The implementation needs only the Android Context. Case 17 asks the scope for the
            // AddressResolver interface, not this class.
            case 28:
                Scope scope29 = (Scope) scopeObject;
                ParametersHolder parametersHolder29 = (ParametersHolder) parametersObject;
                Module module29 = KoinModulesKt.appModule;
                scope29.getClass();
                parametersHolder29.getClass();
                return new AddressResolverImpl(ModuleExtKt.androidContext(scope29));
            // Handles factoryId 29 and every id not matched above. It builds the preroll fetcher
            // from the Context, the CCPA repository and ConsentUtils, resolved in that order, with
            // ConsentUtils being the type case 1 constructs.
            default:
                Scope scope30 = (Scope) scopeObject;
                ParametersHolder parametersHolder30 = (ParametersHolder) parametersObject;
                Module module30 = KoinModulesKt.appModule;
                scope30.getClass();
                parametersHolder30.getClass();
                Context androidContext8 = ModuleExtKt.androidContext(scope30);
                Object ccpaRepository4 = scope30.get(Reflection.getOrCreateKotlinClass(CCPARepository.class), null, null);
                return new AmazonPrerollParamsFetcher(androidContext8, (CCPARepository) ccpaRepository4, (ConsentUtils) scope30.get(Reflection.getOrCreateKotlinClass(ConsentUtils.class), null, null));
        }
    }
}
