/*
 * Builds the objects behind a set of Koin dependency definitions. Each f_2 instance holds one
 * index, and invoke, called with the resolving Scope and the ParametersHolder, switches on that
 * index to build or fetch one service. Cases 0 to 7 create app-level services such as deeplink
 * handlers, ad and preroll helpers and a view manager. Cases 8 onward wire preference storage,
 * either building preference classes over a BasePreferencesStorage or returning a concrete
 * preferences class as one of its interfaces. Dependencies come from scope.get or from the Android
 * context registered with Koin, so every type a branch names must be resolvable when invoke runs,
 * or the lookup throws.
 */
package net.sydalor.android.qq;

import android.view.ViewGroup;

import com.torneren.android.app.ads_analytics.AmazonSlotProviderImpl;
import com.torneren.android.app.ads_analytics.BrazeAnalytics;
import com.torneren.android.app.ads_analytics.IAnalyticsService;
import com.torneren.android.app.ads_analytics.firebase.FirebaseAnalyticsManager;
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesCoordinator;
import com.torneren.android.app.application.SevereWeatherStore;
import com.torneren.android.app.application.appconfig.AppConfigManager;
import com.torneren.android.app.application.deeplink.DeeplinkSolverImpl;
import com.torneren.android.app.application.deeplink.HTVBrazeDeeplinkHandler;
import com.torneren.android.app.application.permissions.PermissionInfoDataStore;
import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource;
import com.torneren.android.app.consent.KetchManager;
import com.torneren.android.app.customview.appbar.nowcast.NowcastViewsManager;
import com.torneren.android.app.data.ApiModeStore;
import com.torneren.android.app.di.KoinModulesKt;
import com.torneren.android.app.di.SharedPreferencesModuleKt;
import com.torneren.android.app.push.velsarix.VelsarixNotificationOpenHandler;
import com.torneren.android.app.support.events.IForeground;
import com.torneren.android.app.utils.AndroidDispatchers;
import com.torneren.android.app.utils.DeeplinkSolver;
import com.torneren.android.app.utils.INavigator;
import com.torneren.android.app.utils.IZipStore;
import com.torneren.android.app.utils.QuietModePushSettings;
import com.torneren.android.app.utils.StationResourceResolverImpl;
import com.torneren.android.app.utils.location.FusedLocationApiHelper;
import com.torneren.android.app.utils.location.ILocationDisclaimerManager;
import com.torneren.android.app.utils.preferences.ApiModePreferences;
import com.torneren.android.app.utils.preferences.AppPreferencesStorage;
import com.torneren.android.app.utils.preferences.ArticlePreferences;
import com.torneren.android.app.utils.preferences.BasePreferencesStorage;
import com.torneren.android.app.utils.preferences.CCPAPreferences;
import com.torneren.android.app.utils.preferences.OnboardingPreferences;
import com.torneren.android.app.utils.preferences.PermissionsPreferences;
import com.torneren.android.app.utils.preferences.PushPreferences;
import com.torneren.android.app.utils.preferences.SevereWeatherPreferences;
import com.torneren.android.app.utils.preferences.SharedPreferencesManager;
import com.torneren.android.app.utils.preferences.WeatherIconPreferences;
import com.torneren.android.app.utils.preferences.WeatherPreferences;
import com.torneren.android.app.utils.preferences.WidgetPreferences;
import com.torneren.android.app.utils.preferences.ZipPreferences;
import com.torneren.android.app.videoplayer.openwrap.GetOpenWrapConfig;
import com.torneren.android.app.videoplayer.openwrap.OpenWrapPrerollParamsFetcher;
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings;
import com.torneren.android.feature_gallery.domain.GalleryStore;
import com.torneren.android.feature_location_disclaimer.domain.GetLocationDisclaimerInfo;
import com.torneren.android.feature_widget.data.WidgetDataStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import net.sydalor.android.a4.c_2;
import net.sydalor.android.pi.a_2;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Koin definition factories; the index picks which definition is built. */
public final class f_2 implements Function2 {
    /**
     * Definition index set once by the constructor and read on every invoke, so one instance
     * always builds the same kind of object. Values 0 to 28 select their own case. Any other
     * value, negatives included, falls to the default WidgetPreferences branch.
     */
    public final int b;

    /**
     * Only stores the index and resolves nothing. A wrong index shows up as the wrong object type
     * when Koin later calls invoke, not here.
     */
    public f_2(int classId) {
        b = classId;
    }

    /**
     * Koin passes the Scope first and the ParametersHolder second, and the casts in every branch
     * throw ClassCastException if that order changes. Nothing is cached here, so whether repeated
     * lookups share one instance depends on how each definition is registered.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch reads a module field before it builds, and that field shows which module the
        // case belongs to: appModule for 0 to 7, sharedPreferencesModule from 8 onward.
        switch (b) {
            // Pairs the Koin Android context with the resolved GetOpenWrapConfig. androidContext
            // throws if no context was registered when Koin started.
            case 0:
                Scope scope = (Scope) obj;
                ParametersHolder params = (ParametersHolder) obj2;
                Module module = KoinModulesKt.appModule;
                return new OpenWrapPrerollParamsFetcher(ModuleExtKt.androidContext(scope), (GetOpenWrapConfig) scope.get(Reflection.getOrCreateKotlinClass(GetOpenWrapConfig.class), null, null));
            // The AppConfigManager is obtained first so the same instance can go into the second
            // constructor argument. The other eight dependencies are plain scope lookups in the
            // constructor's fixed parameter order, so a new DeeplinkSolverImpl parameter needs its
            // lookup inserted at the matching position.
            case 1:
                Scope scope2 = (Scope) obj;
                ParametersHolder params2 = (ParametersHolder) obj2;
                Module module2 = KoinModulesKt.appModule;
                AppConfigManager manager = (AppConfigManager) a_2.i(scope2, params2, AppConfigManager.class, null, null);
                return new DeeplinkSolverImpl((FusedLocationApiHelper) scope2.get(Reflection.getOrCreateKotlinClass(FusedLocationApiHelper.class), null, null), new c_2(0, manager, AppConfigManager.class, "getAppConfig", "getAppConfig()Lcom/elnefen/magnumapi/network/model/config/AppConfig;", 0, 7), (FirebaseAnalyticsManager) scope2.get(Reflection.getOrCreateKotlinClass(FirebaseAnalyticsManager.class), null, null), (BrazeAnalytics) scope2.get(Reflection.getOrCreateKotlinClass(BrazeAnalytics.class), null, null), (KetchManager) scope2.get(Reflection.getOrCreateKotlinClass(KetchManager.class), null, null), (FirebaseUserPropertiesCoordinator) scope2.get(Reflection.getOrCreateKotlinClass(FirebaseUserPropertiesCoordinator.class), null, null), (IForeground) scope2.get(Reflection.getOrCreateKotlinClass(IForeground.class), null, null), (ILocationDisclaimerManager) scope2.get(Reflection.getOrCreateKotlinClass(ILocationDisclaimerManager.class), null, null), (GetLocationDisclaimerInfo) scope2.get(Reflection.getOrCreateKotlinClass(GetLocationDisclaimerInfo.class), null, null));
            case 2:
                Scope scope3 = (Scope) obj;
                ParametersHolder params3 = (ParametersHolder) obj2;
                Module module3 = KoinModulesKt.appModule;
                // Only the DeeplinkSolver is supplied. The trailing 2 and null follow Kotlin's
                // default-argument constructor convention, where mask bit value 2 marks the second
                // parameter as defaulted, so the null in that slot is replaced by the declared
                // default.
                return new HTVBrazeDeeplinkHandler((DeeplinkSolver) scope3.get(Reflection.getOrCreateKotlinClass(DeeplinkSolver.class), null, null), null, 2, null);
            case 3:
                Scope scope4 = (Scope) obj;
                ParametersHolder params4 = (ParametersHolder) obj2;
                Module module4 = KoinModulesKt.appModule;
                // Uses the same DeeplinkSolver lookup as case 2, so notification opens and Braze
                // deeplinks both go through whatever DeeplinkSolver the scope resolves.
                return new VelsarixNotificationOpenHandler((DeeplinkSolver) scope4.get(Reflection.getOrCreateKotlinClass(DeeplinkSolver.class), null, null));
            case 4:
                Scope scope5 = (Scope) obj;
                ParametersHolder params5 = (ParametersHolder) obj2;
                Module module5 = KoinModulesKt.appModule;
                // Returns the existing singleton object instead of constructing one, so every
                // lookup gets the same AndroidDispatchers.
                return AndroidDispatchers.INSTANCE;
            case 5:
                Scope scope6 = (Scope) obj;
                ParametersHolder params6 = (ParametersHolder) obj2;
                Module module6 = KoinModulesKt.appModule;
                // Needs only the Android context, taken from Koin as in cases 0, 18 and 20.
                return new AmazonSlotProviderImpl(ModuleExtKt.androidContext(scope6));
            // The only branch that uses the call parameters. Callers requesting
            // NowcastViewsManager must pass a ViewGroup as the first parameter, and elementAt
            // fails if it is missing or of another type. The analytics, navigator and
            // user-property collaborators come from the scope.
            case 6:
                Scope scope7 = (Scope) obj;
                ParametersHolder params7 = (ParametersHolder) obj2;
                Module module7 = KoinModulesKt.appModule;
                return new NowcastViewsManager((ViewGroup) params7.elementAt(0, Reflection.getOrCreateKotlinClass(ViewGroup.class)), (FirebaseAnalyticsManager) scope7.get(Reflection.getOrCreateKotlinClass(FirebaseAnalyticsManager.class), null, null), (IAnalyticsService) scope7.get(Reflection.getOrCreateKotlinClass(IAnalyticsService.class), null, null), (BrazeAnalytics) scope7.get(Reflection.getOrCreateKotlinClass(BrazeAnalytics.class), null, null), (INavigator) scope7.get(Reflection.getOrCreateKotlinClass(INavigator.class), null, null), (FirebaseUserPropertiesCoordinator) scope7.get(Reflection.getOrCreateKotlinClass(FirebaseUserPropertiesCoordinator.class), null, null));
            case 7:
                Scope scope8 = (Scope) obj;
                ParametersHolder params8 = (ParametersHolder) obj2;
                Module module8 = KoinModulesKt.appModule;
                // Has no dependencies, so it is constructed directly with no scope lookups.
                return new StationResourceResolverImpl();
            // Cases 8 to 17 each pass a concrete preferences class to a_2.i and cast the result to
            // an interface type. Each cast throws ClassCastException if that class stops
            // implementing the interface.
            case 8:
                Scope scope9 = (Scope) obj;
                ParametersHolder params9 = (ParametersHolder) obj2;
                Module module9 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return (SevereWeatherStore) a_2.i(scope9, params9, SevereWeatherPreferences.class, null, null);
            case 9:
                Scope scope10 = (Scope) obj;
                ParametersHolder params10 = (ParametersHolder) obj2;
                Module module10 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return (IZipStore) a_2.i(scope10, params10, ZipPreferences.class, null, null);
            // Returns AppPreferencesStorage as BasePreferencesStorage. Cases 21 to 28 and the
            // default look up BasePreferencesStorage, so they are built over AppPreferencesStorage
            // whenever this is the definition bound to that type.
            case 10:
                Scope scope11 = (Scope) obj;
                ParametersHolder params11 = (ParametersHolder) obj2;
                Module module11 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return (BasePreferencesStorage) a_2.i(scope11, params11, AppPreferencesStorage.class, null, null);
            case 11:
                Scope scope12 = (Scope) obj;
                ParametersHolder params12 = (ParametersHolder) obj2;
                Module module12 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return (CCPALocalDataSource) a_2.i(scope12, params12, CCPAPreferences.class, null, null);
            case 12:
                Scope scope13 = (Scope) obj;
                ParametersHolder params13 = (ParametersHolder) obj2;
                Module module13 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return (QuietModePushSettings) a_2.i(scope13, params13, PushPreferences.class, null, null);
            case 13:
                Scope scope14 = (Scope) obj;
                ParametersHolder params14 = (ParametersHolder) obj2;
                Module module14 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return (ArticleDetailSettings) a_2.i(scope14, params14, ArticlePreferences.class, null, null);
            case 14:
                Scope scope15 = (Scope) obj;
                ParametersHolder params15 = (ParametersHolder) obj2;
                Module module15 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return (WidgetDataStore) a_2.i(scope15, params15, WidgetPreferences.class, null, null);
            case 15:
                Scope scope16 = (Scope) obj;
                ParametersHolder params16 = (ParametersHolder) obj2;
                Module module16 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return (ApiModeStore) a_2.i(scope16, params16, ApiModePreferences.class, null, null);
            case 16:
                Scope scope17 = (Scope) obj;
                ParametersHolder params17 = (ParametersHolder) obj2;
                Module module17 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return (PermissionInfoDataStore) a_2.i(scope17, params17, PermissionsPreferences.class, null, null);
            case 17:
                Scope scope18 = (Scope) obj;
                ParametersHolder params18 = (ParametersHolder) obj2;
                Module module18 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return (GalleryStore) a_2.i(scope18, params18, ArticlePreferences.class, null, null);
            // Uses ArticlePreferences just as case 13 does, so GalleryStore and
            // ArticleDetailSettings are both obtained from that one class.
            case 18:
                Scope scope19 = (Scope) obj;
                ParametersHolder params19 = (ParametersHolder) obj2;
                Module module19 = SharedPreferencesModuleKt.sharedPreferencesModule;
                // Constructs the concrete storage from the Android context. Case 26 asks for this
                // type directly, alongside BasePreferencesStorage.
                return new AppPreferencesStorage(ModuleExtKt.androidContext(scope19));
            case 19:
                Scope scope20 = (Scope) obj;
                ParametersHolder params20 = (ParametersHolder) obj2;
                Module module20 = SharedPreferencesModuleKt.sharedPreferencesModule;
                // Gets a SharedPreferencesManager through a_2.i and returns the result of
                // provideSharedPreferences, so this definition hands out the preferences object
                // itself rather than the manager. Case 20 constructs that manager from the Android
                // context.
                return ((SharedPreferencesManager) a_2.i(scope20, params20, SharedPreferencesManager.class, null, null)).provideSharedPreferences();
            case 20:
                Scope scope21 = (Scope) obj;
                ParametersHolder params21 = (ParametersHolder) obj2;
                Module module21 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return new SharedPreferencesManager(ModuleExtKt.androidContext(scope21));
            // Cases 21 to 28 and the default each wrap a BasePreferencesStorage taken from the
            // scope, so all these preference classes read and write through that one storage type.
            // If no definition supplies BasePreferencesStorage, every one of these lookups fails.
            case 21:
                Scope scope22 = (Scope) obj;
                ParametersHolder params22 = (ParametersHolder) obj2;
                Module module22 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return new OnboardingPreferences((BasePreferencesStorage) scope22.get(Reflection.getOrCreateKotlinClass(BasePreferencesStorage.class), null, null));
            case 22:
                Scope scope23 = (Scope) obj;
                ParametersHolder params23 = (ParametersHolder) obj2;
                Module module23 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return new WeatherIconPreferences((BasePreferencesStorage) scope23.get(Reflection.getOrCreateKotlinClass(BasePreferencesStorage.class), null, null));
            case 23:
                Scope scope24 = (Scope) obj;
                ParametersHolder params24 = (ParametersHolder) obj2;
                Module module24 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return new WeatherPreferences((BasePreferencesStorage) scope24.get(Reflection.getOrCreateKotlinClass(BasePreferencesStorage.class), null, null));
            case 24:
                Scope scope25 = (Scope) obj;
                ParametersHolder params25 = (ParametersHolder) obj2;
                Module module25 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return new SevereWeatherPreferences((BasePreferencesStorage) scope25.get(Reflection.getOrCreateKotlinClass(BasePreferencesStorage.class), null, null));
            case 25:
                Scope scope26 = (Scope) obj;
                ParametersHolder params26 = (ParametersHolder) obj2;
                Module module26 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return new ZipPreferences((BasePreferencesStorage) scope26.get(Reflection.getOrCreateKotlinClass(BasePreferencesStorage.class), null, null));
            // The only preferences class here with two storage dependencies: it takes both the
            // BasePreferencesStorage and the concrete AppPreferencesStorage.
            case 26:
                Scope scope27 = (Scope) obj;
                ParametersHolder params27 = (ParametersHolder) obj2;
                Module module27 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return new CCPAPreferences((BasePreferencesStorage) scope27.get(Reflection.getOrCreateKotlinClass(BasePreferencesStorage.class), null, null), (AppPreferencesStorage) scope27.get(Reflection.getOrCreateKotlinClass(AppPreferencesStorage.class), null, null));
            case 27:
                Scope scope28 = (Scope) obj;
                ParametersHolder params28 = (ParametersHolder) obj2;
                Module module28 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return new PushPreferences((BasePreferencesStorage) scope28.get(Reflection.getOrCreateKotlinClass(BasePreferencesStorage.class), null, null));
            case 28:
                Scope scope29 = (Scope) obj;
                ParametersHolder params29 = (ParametersHolder) obj2;
                Module module29 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return new ArticlePreferences((BasePreferencesStorage) scope29.get(Reflection.getOrCreateKotlinClass(BasePreferencesStorage.class), null, null));
            // Catches every index not listed above, not only 29. An out-of-range index therefore
            // produces WidgetPreferences instead of failing.
            default:
                Scope scope30 = (Scope) obj;
                ParametersHolder params30 = (ParametersHolder) obj2;
                Module module30 = SharedPreferencesModuleKt.sharedPreferencesModule;
                return new WidgetPreferences((BasePreferencesStorage) scope30.get(Reflection.getOrCreateKotlinClass(BasePreferencesStorage.class), null, null));
        }
    }
}
