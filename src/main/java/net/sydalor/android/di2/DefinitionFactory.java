/*
 * Builds dependency instances for a Koin container. Each DefinitionFactory holds a kind number
 * fixed at construction, and invoke switches on it to construct one object. Each object pulls its
 * own dependencies from the Scope passed in, through single.get or the Android context helpers.
 * Because dependencies are resolved through the scope at call time, one definition can rely on
 * types another case produces, such as the AppConfigManager, Api or ApiModeStore lookups, and
 * resolution order is left to Koin. Case 12 gives ApiServiceImpl a ScopeAction of kind 0, so the
 * active zip is looked up each time that supplier runs rather than once.
 */
package net.sydalor.android.di2;

import android.content.Context;
import android.os.Build;

import com.braze.Braze;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elnefen.magnumapi.network.ApiServiceImpl;
import com.elnefen.magnumapi.network.WeatherDataGetter;
import com.elnefen.magnumapi.network.dewy.DewyApi;
import com.torneren.android.api_utils.LogInterceptor;
import com.torneren.android.app.R;
import com.torneren.android.app.ads_analytics.BrazeAnalytics;
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager;
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator;
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesManagerImpl;
import com.torneren.android.app.application.GetAppInformation;
import com.torneren.android.app.application.HTVApplication;
import com.torneren.android.app.application.SevereWeatherStore;
import com.torneren.android.app.application.appconfig.AppConfigManager;
import com.torneren.android.app.application.appconfig.AppConfigManagerImpl;
import com.torneren.android.app.application.appconfig.AppConfigRepo;
import com.torneren.android.app.application.appconfig.AppConfigRepoImpl;
import com.torneren.android.app.application.appconfig.sources.AppConfigBakedJsonSource;
import com.torneren.android.app.application.appconfig.sources.AppConfigDeviceStorageSource;
import com.torneren.android.app.braze.domain.CheckAndUpdateSharedEmail;
import com.torneren.android.app.ccpa.CCPARepository;
import com.torneren.android.app.consent.KetchManager;
import com.torneren.android.app.customview.appbar.AnimationSettingsCheckerImpl;
import com.torneren.android.app.data.ApiModeStore;
import com.torneren.android.app.data.network.Api;
import com.torneren.android.app.data.network.GenericService;
import com.torneren.android.app.data.network.GetApiStateImpl;
import com.torneren.android.app.di.KoinModulesKt;
import com.torneren.android.app.feature_settings.domain.GetBugReportEmailInfo;
import com.torneren.android.app.feature_settings.domain.GetSendTipsEmailInfo;
import com.torneren.android.app.feature_settings.domain.GetSettingsScreenConfig;
import com.torneren.android.app.feature_settings.domain.push.GetFormattedQuietModeTimeRange;
import com.torneren.android.app.feature_settings.domain.push.NotificationSettingsProvider;
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsViewModel;
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel;
import com.torneren.android.app.feed.views.utilitymap.marker.MapMarkerBitmapStore;
import com.torneren.android.app.push.UserPushSubscriptionsManager;
import com.torneren.android.app.utils.AndroidDeviceInfoProvider;
import com.torneren.android.app.utils.BrazeDeviceIdProvider;
import com.torneren.android.app.utils.BrazePushTokenProvider;
import com.torneren.android.app.utils.CoroutineDispatcherProvider;
import com.torneren.android.app.utils.DeviceIdProvider;
import com.torneren.android.app.utils.DeviceInfoProvider;
import com.torneren.android.app.utils.HTVMapsInitializer;
import com.torneren.android.app.utils.Navigator;
import com.torneren.android.app.utils.PushTokenProvider;
import com.torneren.android.app.utils.QuietModePushSettings;
import com.torneren.android.app.utils.ResourceProvider;
import com.torneren.android.app.utils.StationResourceResolver;
import com.torneren.android.app.utils.TwcAlertManager;
import com.torneren.android.app.utils.WeatherAlertsEnablerImpl;
import com.torneren.android.app.utils.location.LocationDisclaimerManager;
import com.torneren.android.app.videoplayer.openwrap.GetOpenWrapConfig;

import net.sydalor.android.compose.ComposeNodeHelper;
import net.sydalor.android.logging.EngineLogFormatter;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DefinitionFactory implements Function2 {
    /**
     * Selects which definition invoke builds: each value from 0 to 28 maps to its own case, and
     * every other value, negatives included, falls to the default branch.
     */
    public final int kind;

    public DefinitionFactory(int i) {
        this.kind = i;
    }

    /**
     * Expects obj to be the Koin Scope and obj2 the ParametersHolder; other types fail with
     * ClassCastException at the casts. Only case 20 forwards the parameters, and every other case
     * ignores them.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        switch (this.kind) {
            case 0:
                Module module = KoinModulesKt.appModule;
                return new GetOpenWrapConfig((AppConfigManager) single.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null));
            case 1:
                Module module2 = KoinModulesKt.appModule;
                // The Braze argument comes from a scope lookup rather than from Braze.getInstance,
                // so it follows whatever definition is registered for that type.
                return new CheckAndUpdateSharedEmail((ApiModeStore) single.get(Reflection.getOrCreateKotlinClass(ApiModeStore.class), null, null), (OkHttpClient) single.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null), (FirebaseUserPropertiesCoordinator) single.get(Reflection.getOrCreateKotlinClass(FirebaseUserPropertiesCoordinator.class), null, null), ModuleExtKt.androidContext(single), (Braze) single.get(Reflection.getOrCreateKotlinClass(Braze.class), null, null));
            case 2:
                Module module3 = KoinModulesKt.appModule;
                // Returns the instance held by Braze's companion getInstance rather than a new
                // object, so repeated invocations hand back what the library keeps for this
                // context.
                return Braze.Companion.getInstance(ModuleExtKt.androidContext(single));
            case 3:
                Module module4 = KoinModulesKt.appModule;
                return new HTVMapsInitializer(ModuleExtKt.androidContext(single));
            case 4:
                Module module5 = KoinModulesKt.appModule;
                // Needs an HTVMapsInitializer from the scope, the same type that case 3
                // constructs.
                return new MapMarkerBitmapStore(ModuleExtKt.androidContext(single), (HTVMapsInitializer) single.get(Reflection.getOrCreateKotlinClass(HTVMapsInitializer.class), null, null));
            case 5:
                Module module6 = KoinModulesKt.appModule;
                // Unlike its neighbours, this case gets the context from a Context lookup in the
                // scope, not from androidContext, so it depends on a Context definition being
                // registered.
                return new AnimationSettingsCheckerImpl((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 6:
                Module module7 = KoinModulesKt.appModule;
                return new KetchManager("wbal", null, (CCPARepository) single.get(Reflection.getOrCreateKotlinClass(CCPARepository.class), null, null), (CoroutineDispatcherProvider) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), 2, null);
            case 7:
                Module module8 = KoinModulesKt.appModule;
                return new LocationDisclaimerManager((HTVApplication) single.get(Reflection.getOrCreateKotlinClass(HTVApplication.class), null, null));
            case 8:
                Module module9 = KoinModulesKt.appModule;
                return new FirebaseAnalyticsManager((StationResourceResolver) single.get(Reflection.getOrCreateKotlinClass(StationResourceResolver.class), null, null), ModuleExtKt.androidContext(single));
            case 9:
                Module module10 = KoinModulesKt.appModule;
                // Uses the Application from androidApplication rather than the plain context used
                // elsewhere.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ModuleExtKt.androidApplication(single));
                // requireNonNull turns a null from getInstance into an immediate
                // NullPointerException here, rather than a failure later inside the manager.
                return new FirebaseUserPropertiesManagerImpl(Objects.requireNonNull(firebaseAnalytics));
            case 10:
                Module module11 = KoinModulesKt.appModule;
                // DewyApi is a shared object: this definition configures it and returns that same
                // instance, so each invocation runs init on it again.
                DewyApi dewyApi = DewyApi.INSTANCE;
                // The API mode is read once, when init runs; this code does not pass later changes
                // in ApiModeStore on to DewyApi.
                ApiModeStore apiModeStore = (ApiModeStore) single.get(Reflection.getOrCreateKotlinClass(ApiModeStore.class), null, null);
                File cacheDir = ModuleExtKt.androidContext(single).getCacheDir();
                dewyApi.init(cacheDir, apiModeStore.getApiMode());
                return dewyApi;
            case 11:
                Module module12 = KoinModulesKt.appModule;
                // Returns the Api companion's shared instance; case 20 later resolves Api by type
                // from the scope.
                return Api.Companion.getInstance();
            case 12:
                Module module13 = KoinModulesKt.appModule;
                // A kind-0 ScopeAction bound to this scope. Each time ApiServiceImpl invokes it,
                // it looks up IActiveZipTracker and returns getActiveZip, so the value is current
                // at call time rather than fixed at construction.
                ScopeAction scopeAction = new ScopeAction(single, 0);
                // The second argument is a client string that EngineLogFormatter.concat builds
                // from the SDK level, the literal pieces and Build.VERSION.RELEASE.
                return new ApiServiceImpl(scopeAction, EngineLogFormatter.concat(Build.VERSION.SDK_INT, "android/", Build.VERSION.RELEASE, "/", "/5.8.34"), (WeatherDataGetter) single.get(Reflection.getOrCreateKotlinClass(WeatherDataGetter.class), null, null));
            case 13:
                Module module14 = KoinModulesKt.appModule;
                return new GetApiStateImpl(ModuleExtKt.androidContext(single), (ApiModeStore) single.get(Reflection.getOrCreateKotlinClass(ApiModeStore.class), null, null));
            case 14:
                Module module15 = KoinModulesKt.appModule;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Connection attempts give up after 10 seconds and each read after 15.
                // LogInterceptor is added as an application interceptor, so it sees every call
                // made with this client, including calls from anything that resolves OkHttpClient
                // by type, such as case 1.
                return builder.connectTimeout(10L, timeUnit).readTimeout(15L, timeUnit).addInterceptor(new LogInterceptor()).build();
            case 15:
                Module module16 = KoinModulesKt.appModule;
                return new GenericService();
            case 16:
                Module module17 = KoinModulesKt.appModule;
                // Returns the Navigator object itself; no new instance is made.
                return Navigator.INSTANCE;
            case 17:
                Module module18 = KoinModulesKt.appModule;
                return new WeatherAlertsEnablerImpl(ModuleExtKt.androidContext(single), (TwcAlertManager) single.get(Reflection.getOrCreateKotlinClass(TwcAlertManager.class), null, null), (BrazeAnalytics) single.get(Reflection.getOrCreateKotlinClass(BrazeAnalytics.class), null, null), (SevereWeatherStore) single.get(Reflection.getOrCreateKotlinClass(SevereWeatherStore.class), null, null));
            case 18:
                Module module19 = KoinModulesKt.appModule;
                // The baked config source is handed the raw resource id appconfig_default rather
                // than already parsed data.
                return new AppConfigBakedJsonSource(ModuleExtKt.androidContext(single), R.raw.appconfig_default);
            case 19:
                Module module20 = KoinModulesKt.appModule;
                return new AppConfigDeviceStorageSource(ModuleExtKt.androidContext(single));
            case 20:
                Module module21 = KoinModulesKt.appModule;
                // The baked source comes through ComposeNodeHelper.getFromScope with the caller's
                // ParametersHolder, the only lookup in this class that forwards parameters. The
                // device storage source and Api come from plain scope lookups.
                AppConfigBakedJsonSource bakedJsonSource = (AppConfigBakedJsonSource) ComposeNodeHelper.getFromScope(single, it, AppConfigBakedJsonSource.class, null, null);
                AppConfigDeviceStorageSource deviceStorageSource = (AppConfigDeviceStorageSource) single.get(Reflection.getOrCreateKotlinClass(AppConfigDeviceStorageSource.class), null, null);
                // Its inputs are the types built by cases 18, 11 and 19: the baked JSON source,
                // the Api and the device storage source.
                return new AppConfigRepoImpl(bakedJsonSource, (Api) single.get(Reflection.getOrCreateKotlinClass(Api.class), null, null), deviceStorageSource);
            case 21:
                Module module22 = KoinModulesKt.appModule;
                // Resolves whatever is bound to AppConfigRepo, together with the dispatcher
                // provider that cases 6, 23 and 24 also look up.
                return new AppConfigManagerImpl((AppConfigRepo) single.get(Reflection.getOrCreateKotlinClass(AppConfigRepo.class), null, null), (CoroutineDispatcherProvider) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null));
            case 22:
                Module module23 = KoinModulesKt.appModule;
                return new AndroidDeviceInfoProvider(null, 1, null);
            case 23:
                Module module24 = KoinModulesKt.appModule;
                // View models are built here like any other definition, so how long each instance
                // lives depends on how this factory is registered, not on this code.
                return new PushSettingsViewModel((CoroutineDispatcherProvider) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), (NotificationSettingsProvider) single.get(Reflection.getOrCreateKotlinClass(NotificationSettingsProvider.class), null, null), (QuietModePushSettings) single.get(Reflection.getOrCreateKotlinClass(QuietModePushSettings.class), null, null), (GetFormattedQuietModeTimeRange) single.get(Reflection.getOrCreateKotlinClass(GetFormattedQuietModeTimeRange.class), null, null));
            case 24:
                Module module25 = KoinModulesKt.appModule;
                return new PushCustomizationsViewModel((CoroutineDispatcherProvider) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), (AppConfigManager) single.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null), (UserPushSubscriptionsManager) single.get(Reflection.getOrCreateKotlinClass(UserPushSubscriptionsManager.class), null, null), (NotificationSettingsProvider) single.get(Reflection.getOrCreateKotlinClass(NotificationSettingsProvider.class), null, null));
            case 25:
                Module module26 = KoinModulesKt.appModule;
                // Built with no arguments and no scope lookups, as in the next case.
                return new BrazePushTokenProvider();
            case 26:
                Module module27 = KoinModulesKt.appModule;
                return new BrazeDeviceIdProvider();
            case 27:
                Module module28 = KoinModulesKt.appModule;
                return new GetSettingsScreenConfig(ModuleExtKt.androidContext(single), (AppConfigManager) single.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null), (DeviceIdProvider) single.get(Reflection.getOrCreateKotlinClass(DeviceIdProvider.class), null, null));
            case 28:
                Module module29 = KoinModulesKt.appModule;
                return new GetBugReportEmailInfo(ModuleExtKt.androidContext(single), (GetAppInformation) single.get(Reflection.getOrCreateKotlinClass(GetAppInformation.class), null, null), (AppConfigManager) single.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null), (DeviceInfoProvider) single.get(Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null, null), (PushTokenProvider) single.get(Reflection.getOrCreateKotlinClass(PushTokenProvider.class), null, null), (ResourceProvider) single.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
            // Reached by kind 29 and by any other value outside 0 to 28, so an unexpected kind
            // yields GetSendTipsEmailInfo instead of failing.
            default:
                Module module30 = KoinModulesKt.appModule;
                return new GetSendTipsEmailInfo((AppConfigManager) single.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null), (ResourceProvider) single.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
        }
    }
}
