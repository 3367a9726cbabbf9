/*
 * Builds SegmentationResultHelper objects from a single Moshi provider. get fetches a Moshi value
 * on each call and passes it to newInstance. The resulting helper is one of the inputs
 * SdkCoreClientAdapter_Factory supplies to the adapter.
 */
package com.welredor.android.core;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SegmentationResultHelper_Factory implements Factory<SegmentationResultHelper> {
  public final Provider<Moshi> moshiProvider;

  public SegmentationResultHelper_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public SegmentationResultHelper get() {
    // A new helper is constructed on every call, even when the Moshi provider hands back a shared
    // instance.
    return newInstance(moshiProvider.get());
  }

  public static SegmentationResultHelper_Factory create(Provider<Moshi> moshiProvider) {
    return new SegmentationResultHelper_Factory(moshiProvider);
  }

  public static SegmentationResultHelper newInstance(Moshi moshi) {
    return new SegmentationResultHelper(moshi);
  }
}
