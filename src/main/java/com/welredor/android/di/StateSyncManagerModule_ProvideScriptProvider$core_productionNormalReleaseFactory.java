/*
 * Supplies the script provider, a function from String to Single<String> that
 * StateSyncManagerModule builds from a ScriptApi and a CoreEngineAbTestGenerator. The factory
 * holds one provider for each of these. get() resolves the ScriptApi first, then the generator,
 * and passes both to the module, whose returned function is null-checked. The factory keeps no
 * result; reuse of one function rests on the Singleton scope recorded on the class.
 */
package com.welredor.android.di;

import com.welredor.android.engine.CoreEngineAbTestGenerator;
import com.welredor.android.engine.api.ScriptApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideScriptProvider$core_productionNormalReleaseFactory implements Factory<Function1<String, Single<String>>> {
  // Both providers are resolved eagerly in get(), so a failure in either lookup stops the function
  // from being built at all.
  public final Provider<ScriptApi> scriptApiProvider;

  public final Provider<CoreEngineAbTestGenerator> coreEngineAbTestGeneratorProvider;

  public StateSyncManagerModule_ProvideScriptProvider$core_productionNormalReleaseFactory(
      Provider<ScriptApi> scriptApiProvider,
      Provider<CoreEngineAbTestGenerator> coreEngineAbTestGeneratorProvider) {
    this.scriptApiProvider = scriptApiProvider;
    this.coreEngineAbTestGeneratorProvider = coreEngineAbTestGeneratorProvider;
  }

  @Override
  public Function1<String, Single<String>> get() {
    return provideScriptProvider$core_productionNormalRelease(scriptApiProvider.get(), coreEngineAbTestGeneratorProvider.get());
  }

  public static StateSyncManagerModule_ProvideScriptProvider$core_productionNormalReleaseFactory create(
      Provider<ScriptApi> scriptApiProvider,
      Provider<CoreEngineAbTestGenerator> coreEngineAbTestGeneratorProvider) {
    return new StateSyncManagerModule_ProvideScriptProvider$core_productionNormalReleaseFactory(scriptApiProvider, coreEngineAbTestGeneratorProvider);
  }

  // This only builds the Function1; invoking it and subscribing to the Single it returns happen
  // later, in the caller.
  public static Function1<String, Single<String>> provideScriptProvider$core_productionNormalRelease(
      ScriptApi scriptApi, CoreEngineAbTestGenerator coreEngineAbTestGenerator) {
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideScriptProvider$core_productionNormalRelease(scriptApi, coreEngineAbTestGenerator));
  }
}
