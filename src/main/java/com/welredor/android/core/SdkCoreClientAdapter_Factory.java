/*
 * Builds SdkCoreClientAdapter objects from a Moshi instance, a SegmentationResultHelper and a
 * Logger. create wraps three providers in a new factory. get resolves each provider in turn and
 * hands the values to newInstance, which calls the constructor. CoreEngine_Factory consumes the
 * adapter this produces.
 */
package com.welredor.android.core;

import com.welredor.android.logging.Logger;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SdkCoreClientAdapter_Factory implements Factory<SdkCoreClientAdapter> {
  public final Provider<Moshi> moshiProvider;

  public final Provider<SegmentationResultHelper> segmentationResultHelperProvider;

  public final Provider<Logger> loggerProvider;

  public SdkCoreClientAdapter_Factory(Provider<Moshi> moshiProvider,
      Provider<SegmentationResultHelper> segmentationResultHelperProvider,
      Provider<Logger> loggerProvider) {
    this.moshiProvider = moshiProvider;
    this.segmentationResultHelperProvider = segmentationResultHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SdkCoreClientAdapter get() {
    // Provider order matches the constructor's parameter order. If any provider throws, the later
    // providers are not called and no adapter is built.
    return newInstance(moshiProvider.get(), segmentationResultHelperProvider.get(), loggerProvider.get());
  }

  public static SdkCoreClientAdapter_Factory create(Provider<Moshi> moshiProvider,
      Provider<SegmentationResultHelper> segmentationResultHelperProvider,
      Provider<Logger> loggerProvider) {
    return new SdkCoreClientAdapter_Factory(moshiProvider, segmentationResultHelperProvider, loggerProvider);
  }

  /**
   * Direct construction path used when the caller already holds the three dependencies and needs
   * no provider lookups.
   */
  public static SdkCoreClientAdapter newInstance(Moshi moshi,
      SegmentationResultHelper segmentationResultHelper, Logger logger) {
    return new SdkCoreClientAdapter(moshi, segmentationResultHelper, logger);
  }
}
