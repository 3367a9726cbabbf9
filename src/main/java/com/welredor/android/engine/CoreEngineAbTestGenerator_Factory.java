/*
 * Builds CoreEngineAbTestGenerator objects for Dagger. A component makes the factory once through
 * create, passing seven providers. Each get call then takes one value from every provider and
 * passes them, in constructor order, through newInstance to the constructor. The factory keeps no
 * other state and caches nothing, so every get builds a new generator, and any reuse comes from
 * the scope the component applies.
 */
package com.welredor.android.engine;

import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.config.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Singleton is only recorded here for the component to enforce. The Named qualifier means at least
 * one of the seven dependencies is matched by its name as well as by its type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreEngineAbTestGenerator_Factory implements Factory<CoreEngineAbTestGenerator> {
  public final Provider<ConfigProvider> configProvider;

  // Supplies a no-argument Kotlin function returning an Integer. The function object itself is
  // passed on, so the number is produced whenever the generator invokes it, not while the factory
  // runs.
  public final Provider<Function0<Integer>> integerSupplier;

  public final Provider<CoroutineScope> coroutineScope;

  public final Provider<NamedRepositoryAdapter<String>> stringRepositoryAdapter;

  public final Provider<NamedRepositoryAdapter<Integer>> integerRepositoryAdapter;

  public final Provider<NamedRepositoryAdapter<Boolean>> booleanRepositoryAdapter;

  public final Provider<String> stringValue;

  public CoreEngineAbTestGenerator_Factory(Provider<ConfigProvider> configProvider,
      Provider<Function0<Integer>> integerSupplier, Provider<CoroutineScope> coroutineScope,
      Provider<NamedRepositoryAdapter<String>> stringRepositoryAdapter,
      Provider<NamedRepositoryAdapter<Integer>> integerRepositoryAdapter,
      Provider<NamedRepositoryAdapter<Boolean>> booleanRepositoryAdapter,
      Provider<String> stringValue) {
    this.configProvider = configProvider;
    this.integerSupplier = integerSupplier;
    this.coroutineScope = coroutineScope;
    this.stringRepositoryAdapter = stringRepositoryAdapter;
    this.integerRepositoryAdapter = integerRepositoryAdapter;
    this.booleanRepositoryAdapter = booleanRepositoryAdapter;
    this.stringValue = stringValue;
  }

  @Override
  public CoreEngineAbTestGenerator get() {
    // Java evaluates these arguments left to right, so the providers are called in field order. If
    // one throws, the later ones are never asked and no generator is built.
    return newInstance(configProvider.get(), integerSupplier.get(), coroutineScope.get(), stringRepositoryAdapter.get(), integerRepositoryAdapter.get(), booleanRepositoryAdapter.get(), stringValue.get());
  }

  public static CoreEngineAbTestGenerator_Factory create(
      Provider<ConfigProvider> configProvider, Provider<Function0<Integer>> integerSupplier,
      Provider<CoroutineScope> coroutineScope,
      Provider<NamedRepositoryAdapter<String>> stringRepositoryAdapter,
      Provider<NamedRepositoryAdapter<Integer>> integerRepositoryAdapter,
      Provider<NamedRepositoryAdapter<Boolean>> booleanRepositoryAdapter,
      Provider<String> stringValue) {
    return new CoreEngineAbTestGenerator_Factory(configProvider, integerSupplier, coroutineScope, stringRepositoryAdapter, integerRepositoryAdapter, booleanRepositoryAdapter, stringValue);
  }

  // Lets callers that already hold the seven values build a generator without wrapping each one in
  // a Provider. It is also the only place in this factory that calls the constructor.
  public static CoreEngineAbTestGenerator newInstance(ConfigProvider configProvider,
      Function0<Integer> integerSupplier, CoroutineScope coroutineScope,
      NamedRepositoryAdapter<String> stringRepositoryAdapter,
      NamedRepositoryAdapter<Integer> integerRepositoryAdapter,
      NamedRepositoryAdapter<Boolean> booleanRepositoryAdapter, String stringValue) {
    return new CoreEngineAbTestGenerator(configProvider, integerSupplier, coroutineScope, stringRepositoryAdapter, integerRepositoryAdapter, booleanRepositoryAdapter, stringValue);
  }
}
