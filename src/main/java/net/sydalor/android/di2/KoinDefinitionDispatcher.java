/*
 * Builds the objects behind the app's Koin dependency definitions. Koin calls invoke with the
 * resolving Scope and the request's ParametersHolder, and the index fixed at construction decides
 * which of the 29 numbered cases, or the default, runs. Most cases pull their constructor
 * arguments from that same Scope by Kotlin class, with no qualifier and no parameters, so each
 * object depends on those types being defined in the graph. Several cases also read the Android
 * Context held by Koin, and a few hand the whole lookup to ComposeNodeHelper.resolve under a
 * different key class and cast what comes back.
 */
package net.sydalor.android.di2;

import android.content.SharedPreferences;

import com.braze.Braze;
import com.elnefen.android.hub.twcapi.TwcService;
import com.elnefen.magnumapi.network.WeatherDataGetter;
import com.elnefen.magnumapi.network.gson.AppGson;
import com.torneren.android.app.ads_analytics.BrazeAnalytics;
import com.torneren.android.app.ads_analytics.BrazeAnalyticsImpl;
import com.torneren.android.app.ads_analytics.ComscoreWrapper;
import com.torneren.android.app.ads_analytics.IAnalyticsService;
import com.torneren.android.app.ads_analytics.firebase.FirebaseUserPropertiesManager;
import com.torneren.android.app.application.BrazeGeoHashSetter;
import com.torneren.android.app.application.GetAppInformationImpl;
import com.torneren.android.app.application.HeaderLoader;
import com.torneren.android.app.application.SevereWeatherStore;
import com.torneren.android.app.application.appconfig.AppConfigManager;
import com.torneren.android.app.ccpa.CCPARepository;
import com.torneren.android.app.data.ApiModeStore;
import com.torneren.android.app.data.GetApiState;
import com.torneren.android.app.data.network.Api;
import com.torneren.android.app.di.KoinModulesKt;
import com.torneren.android.app.domain.ContentRepository;
import com.torneren.android.app.domain.GetMagnumContent;
import com.torneren.android.app.domain.SetApiMode;
import com.torneren.android.app.domain.WeatherAlertsEnabler;
import com.torneren.android.app.feature_severe_weather.twc.LightningAlertManager;
import com.torneren.android.app.feature_severe_weather.twc.StormAlertManager;
import com.torneren.android.app.feature_severe_weather.twc.TwcAlertManagerImpl;
import com.torneren.android.app.push.FirebaseUserPropertiesCoordinatorImpl;
import com.torneren.android.app.push.ResyncBrazePushSubscriptions;
import com.torneren.android.app.push.UserPushSubscriptions;
import com.torneren.android.app.push.UserPushSubscriptionsManager;
import com.torneren.android.app.push.UserPushSubscriptionsStoreImpl;
import com.torneren.android.app.utils.BackgroundJobsControllerImpl;
import com.torneren.android.app.utils.BrazeFollowMeWeatherUtils;
import com.torneren.android.app.utils.CoroutineDispatcherProvider;
import com.torneren.android.app.utils.Foreground;
import com.torneren.android.app.utils.LightningAlertManagerInterface;
import com.torneren.android.app.utils.ResourceProviderImpl;
import com.torneren.android.app.utils.ShareContentImpl;
import com.torneren.android.app.utils.StationResourceResolver;
import com.torneren.android.app.utils.StormAlertManagerInterface;
import com.torneren.android.app.utils.TwcAlertManager;
import com.torneren.android.app.utils.WeatherDrawableResolverImpl;
import com.torneren.android.app.utils.ZipCodeRetrieverInterface;
import com.torneren.android.app.utils.content.GetContentMeta;
import com.torneren.android.app.utils.location.GetLocationHelper;
import com.torneren.android.app.utils.location.IActiveZipTracker;
import com.torneren.android.app.utils.location.IZipGetter;
import com.torneren.android.app.utils.preferences.ArticlePreferences;
import com.torneren.android.app.utils.preferences.FirebaseUserPropertiesPreferences;
import com.torneren.android.app.videoplayer.CaptionPreferenceManager;
import com.torneren.android.app.videoplayer.PipStateManagerImpl;
import com.torneren.android.app.videoplayer.fragment.CoreVideoPlayerFragmentProvider;
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings;
import com.torneren.android.feature_article_details.domain.SetAutoplayVideos;
import com.torneren.android.feature_author_details.domain.AuthorRepository;
import com.torneren.android.feature_closings.domain.ClosingsRepository;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import net.sydalor.android.pi.ComposeNodeHelper;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Koin definition factory; the index picks which dependency is built from the scope.
 */
public final class KoinDefinitionDispatcher implements Function2 {
  /**
   * Set once in the constructor, so one instance always builds the same dependency. Values 0 to 28
   * select a named case, and any other value, including a negative one, falls to the default
   * HeaderLoader branch.
   */
  public final int index;
  /**
   * Accepts any int without a range check, so an unexpected number does not fail here; it later
   * yields a HeaderLoader.
   */
  public KoinDefinitionDispatcher(int index) {
    this.index = index;
  }
  

  
  /**
   * Koin's definition callback. object1 must be a Scope and object2 a ParametersHolder, or the
   * casts at the top of every branch throw ClassCastException. Whether Koin keeps the returned
   * object as a shared single or calls again for each lookup is decided where the definition is
   * registered, not here.
   */
  @Override
  public final Object invoke(Object object1, Object object2) {
    switch (this.index) {
      // Catches every index outside 0 to 28, for example 29 or -1, and builds a HeaderLoader with
      // no dependencies.
      default: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        // Calling getClass on a null reference throws NullPointerException, so this pair of lines
        // rejects a null scope or holder before anything is built. Most cases repeat the pair.
        scopeObj.getClass();
        holder.getClass();
        return new HeaderLoader();
      }
      case 28: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // Both arguments come from scope.get with a null qualifier and null parameters, which asks
        // for the unqualified definition of each type. If either type has no definition, the
        // lookup throws and no coordinator is created.
        return new FirebaseUserPropertiesCoordinatorImpl(
            (FirebaseUserPropertiesPreferences)scopeObj.get(Reflection.getOrCreateKotlinClass(FirebaseUserPropertiesPreferences.class), null, null), 
            (FirebaseUserPropertiesManager)scopeObj.get(Reflection.getOrCreateKotlinClass(FirebaseUserPropertiesManager.class), null, null));
      }
      case 27: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // Java evaluates constructor arguments left to right, so the manager, store and enabler
        // are resolved in that order. A failure in a later lookup leaves the earlier ones already
        // resolved. The SevereWeatherStore type is also requested by cases 10, 17 and 19.
        return new ResyncBrazePushSubscriptions(
            (UserPushSubscriptionsManager)scopeObj.get(Reflection.getOrCreateKotlinClass(UserPushSubscriptionsManager.class), null, null), 
            (SevereWeatherStore)scopeObj.get(Reflection.getOrCreateKotlinClass(SevereWeatherStore.class), null, null), 
            (WeatherAlertsEnabler)scopeObj.get(Reflection.getOrCreateKotlinClass(WeatherAlertsEnabler.class), null, null));
      }
      case 26: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // Asks the scope for the LocalStore interface and for BrazeAnalytics; the concrete classes
        // behind them are whatever the module binds to those types.
        return new UserPushSubscriptions(
            (UserPushSubscriptions.LocalStore)scopeObj.get(Reflection.getOrCreateKotlinClass(UserPushSubscriptions.LocalStore.class), null, null), 
            (BrazeAnalytics)scopeObj.get(Reflection.getOrCreateKotlinClass(BrazeAnalytics.class), null, null));
      }
      case 25: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // The Gson instance is the static AppGson.CUSTOM constant rather than a scope lookup, so
        // it cannot be swapped through Koin. The SharedPreferences comes from the scope, and case
        // 24 returns that type.
        return new UserPushSubscriptionsStoreImpl(
            (SharedPreferences)scopeObj.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), AppGson.CUSTOM);
      }
      case 24: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // Mode 0 is Context.MODE_PRIVATE, so the named file is readable only by this app. The
        // platform hands back one shared SharedPreferences object for a given file name, so
        // repeated calls of this case see the same data.
        SharedPreferences sharedata = ModuleExtKt.androidContext(scopeObj).getSharedPreferences("com.torneren.android", 0);
        
        // Null check so that a null from the platform fails here with NullPointerException instead
        // of inside a consumer such as case 25.
        sharedata.getClass();
        return sharedata;
      }
      case 23: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        return new BrazeFollowMeWeatherUtils(
            (IActiveZipTracker)scopeObj.get(Reflection.getOrCreateKotlinClass(IActiveZipTracker.class), null, null), 
            (BrazeGeoHashSetter)scopeObj.get(Reflection.getOrCreateKotlinClass(BrazeGeoHashSetter.class), null, null), 
            (BrazeAnalytics)scopeObj.get(Reflection.getOrCreateKotlinClass(BrazeAnalytics.class), null, null));
      }
      case 22: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        
        // This case does no null checks of its own; the scope and holder go straight to
        // ComposeNodeHelper.resolve, keyed by TwcAlertManager.class. The cast to
        // ZipCodeRetrieverInterface throws ClassCastException unless the resolved object
        // implements that interface.
        return (ZipCodeRetrieverInterface)ComposeNodeHelper.resolve(scopeObj, holder, TwcAlertManager.class, null, null);
      }
      case 21: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        return new TwcService();
      }
      case 20: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        
        
        // The zip getter is looked up through ComposeNodeHelper.resolve, while the two alert
        // managers use scope.get directly.
        IZipGetter zcriDataSource = (IZipGetter)ComposeNodeHelper.resolve(scopeObj, holder, IZipGetter.class, null, null);
        
        StormAlertManagerInterface samiDataSource = (StormAlertManagerInterface)scopeObj.get(Reflection.getOrCreateKotlinClass(StormAlertManagerInterface.class), null, null);
        
        
        LightningAlertManagerInterface lamiDataSource = (LightningAlertManagerInterface)scopeObj.get(Reflection.getOrCreateKotlinClass(LightningAlertManagerInterface.class), null, null);
        
        // Resolution runs zip, storm, lightning, but the constructor takes storm, lightning, zip.
        // Reordering the lookups above does not change which argument each value fills.
        TwcAlertManagerImpl object = new TwcAlertManagerImpl(samiDataSource, lamiDataSource, zcriDataSource);
        
        return (TwcAlertManagerImpl)object;
      }
      case 19: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // The first argument is a site code string. The StationResourceResolver supplies a string
        // resource id and the Android Context turns it into text. requireNonNull turns a null
        // result into NullPointerException, while an id with no matching resource makes getString
        // throw Resources.NotFoundException. The other five arguments are resolved from the scope
        // after that, in the listed order.
        LightningAlertManager object = new LightningAlertManager(Objects.requireNonNull(ModuleExtKt.androidContext(scopeObj).getString(((StationResourceResolver)scopeObj.get(Reflection.getOrCreateKotlinClass(StationResourceResolver.class), null, null)).getTWCSiteCodeResId())), 

        
          (Braze)scopeObj.get(Reflection.getOrCreateKotlinClass(Braze.class), null, null), 

        
          (TwcService)scopeObj.get(Reflection.getOrCreateKotlinClass(TwcService.class), null, null), 

        
          (SevereWeatherStore)scopeObj.get(Reflection.getOrCreateKotlinClass(SevereWeatherStore.class), null, null), 

        
          (AppConfigManager)scopeObj.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null), 

        
          (GetLocationHelper)scopeObj.get(Reflection.getOrCreateKotlinClass(GetLocationHelper.class), null, null));
        
        return (LightningAlertManager)object;
      }
      case 18: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // androidContext returns the Context given to Koin at start-up and throws if none was
        // given. The same holds for cases 6, 10, 13, 14, 17, 19 and 24.
        return new ResourceProviderImpl(ModuleExtKt.androidContext(scopeObj));
      }
      case 17: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // Uses the same site-code lookup and the same five scoped dependencies, in the same order,
        // as case 19. Only the constructed class differs, so a change to one argument list shows
        // as a mismatch against the other.
        StormAlertManager object = new StormAlertManager(Objects.requireNonNull(ModuleExtKt.androidContext(scopeObj).getString(((StationResourceResolver)scopeObj.get(Reflection.getOrCreateKotlinClass(StationResourceResolver.class), null, null)).getTWCSiteCodeResId())), (Braze)scopeObj.get(Reflection.getOrCreateKotlinClass(Braze.class), null, null), (TwcService)scopeObj.get(Reflection.getOrCreateKotlinClass(TwcService.class), null, null), (SevereWeatherStore)scopeObj.get(Reflection.getOrCreateKotlinClass(SevereWeatherStore.class), null, null), (AppConfigManager)scopeObj.get(Reflection.getOrCreateKotlinClass(AppConfigManager.class), null, null), (GetLocationHelper)scopeObj.get(Reflection.getOrCreateKotlinClass(GetLocationHelper.class), null, null));
        
        
        return (StormAlertManager)object;
      }
      case 16: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // Takes the article settings and BrazeAnalytics. Each scope lookup finishes before the
        // constructor runs, so a missing definition means no SetAutoplayVideos is created.
        return new SetAutoplayVideos((ArticleDetailSettings)scopeObj.get(Reflection.getOrCreateKotlinClass(ArticleDetailSettings.class), null, null), (BrazeAnalytics)scopeObj.get(Reflection.getOrCreateKotlinClass(BrazeAnalytics.class), null, null));
      }
      case 15: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // All three arguments are unqualified scope definitions, resolved in the order store,
        // state, data getter.
        return new SetApiMode((ApiModeStore)scopeObj.get(Reflection.getOrCreateKotlinClass(ApiModeStore.class), null, null), (GetApiState)scopeObj.get(Reflection.getOrCreateKotlinClass(GetApiState.class), null, null), (WeatherDataGetter)scopeObj.get(Reflection.getOrCreateKotlinClass(WeatherDataGetter.class), null, null));
      }
      case 14: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        return new GetAppInformationImpl(ModuleExtKt.androidContext(scopeObj));
      }
      case 13: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        return new BackgroundJobsControllerImpl(ModuleExtKt.androidContext(scopeObj));
      }
      case 12: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        
        // CCPARepository is resolved through ComposeNodeHelper.resolve rather than scope.get, and
        // this case skips the getClass null checks. The second constructor argument is the fixed
        // literal false for every instance built here.
        return new ComscoreWrapper((CCPARepository)ComposeNodeHelper.resolve(scopeObj, holder, CCPARepository.class, null, null), false);
      }
      case 11: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        
        // Resolves the object registered for Api.class and casts it to ClosingsRepository. Cases 1
        // and 2 do the same for AuthorRepository and ContentRepository, so all three repositories
        // come from one Api definition. Each cast throws ClassCastException unless that object
        // implements the interface.
        return (ClosingsRepository)ComposeNodeHelper.resolve(scopeObj, holder, Api.class, null, null);
      }
      case 10: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // Needs the Context plus six scoped services, fetched left to right in argument order.
        // Cases 9, 16, 23 and 26 ask the scope for BrazeAnalytics, and that lookup completes
        // before their own constructors run.
        return new BrazeAnalyticsImpl(ModuleExtKt.androidContext(scopeObj), (IActiveZipTracker)scopeObj.get(Reflection.getOrCreateKotlinClass(IActiveZipTracker.class), null, null), (SevereWeatherStore)scopeObj.get(Reflection.getOrCreateKotlinClass(SevereWeatherStore.class), null, null), (GetContentMeta)scopeObj.get(Reflection.getOrCreateKotlinClass(GetContentMeta.class), null, null), (Braze)scopeObj.get(Reflection.getOrCreateKotlinClass(Braze.class), null, null), (CoroutineDispatcherProvider)scopeObj.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), (ArticlePreferences)scopeObj.get(Reflection.getOrCreateKotlinClass(ArticlePreferences.class), null, null));
      }
      case 9: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // Resolves the general analytics service and BrazeAnalytics separately, so the two may be
        // different objects.
        return new ShareContentImpl((IAnalyticsService)scopeObj.get(Reflection.getOrCreateKotlinClass(IAnalyticsService.class), null, null), (BrazeAnalytics)scopeObj.get(Reflection.getOrCreateKotlinClass(BrazeAnalytics.class), null, null));
      }
      case 8: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // Needs nothing from the scope, so only the two null checks above can fail before
        // construction.
        return new PipStateManagerImpl();
      }
      case 7: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // CoroutineDispatcherProvider is also requested by cases 4 and 10, so all three receive
        // whatever that one definition supplies.
        return new Foreground((CoroutineDispatcherProvider)scopeObj.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null));
      }
      case 6: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        return new CaptionPreferenceManager(ModuleExtKt.androidContext(scopeObj));
      }
      case 5: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        return new CoreVideoPlayerFragmentProvider();
      }
      case 4: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // ContentRepository is the type that case 2 returns, by casting the Api definition.
        // Building GetMagnumContent therefore needs the Api definition to resolve as well.
        return new GetMagnumContent((CoroutineDispatcherProvider)scopeObj.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcherProvider.class), null, null), (ContentRepository)scopeObj.get(Reflection.getOrCreateKotlinClass(ContentRepository.class), null, null));
      }
      case 3: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // No dependencies are read; each call constructs a new GetContentMeta, which case 10 in
        // turn requests from the scope.
        return new GetContentMeta();
      }
      case 2: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        
        // Skips the null checks and casts the Api definition's object to ContentRepository; the
        // cast throws ClassCastException if that object does not implement it.
        return (ContentRepository)ComposeNodeHelper.resolve(scopeObj, holder, Api.class, null, null);
      }
      case 1: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        
        // Same Api lookup as cases 2 and 11, cast to AuthorRepository instead.
        return (AuthorRepository)ComposeNodeHelper.resolve(scopeObj, holder, Api.class, null, null);
      }
      case 0: {
        Scope scopeObj = (Scope)object1;
        ParametersHolder holder = (ParametersHolder)object2;
        Module module = KoinModulesKt.appModule;
        
        scopeObj.getClass();
        holder.getClass();
        // Takes nothing from the scope; each call constructs a fresh resolver.
        return new WeatherDrawableResolverImpl();
      }
    } 
  }
}
