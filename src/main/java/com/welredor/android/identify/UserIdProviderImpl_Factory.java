/*
 * Dagger factory for UserIdProviderImpl, which is marked with Singleton scope; get() still
 * constructs a new provider on every call, so keeping a single instance depends on whatever wraps
 * this factory.
 */
package com.welredor.android.identify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.alias.UserIdProviderHolder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class UserIdProviderImpl_Factory implements Factory<UserIdProviderImpl> {
  @Override
  public UserIdProviderImpl get() {
    return newInstance();
  }

  public static UserIdProviderImpl_Factory create() {
    // Returns the shared factory held in UserIdProviderHolder.
    return UserIdProviderHolder.factory;
  }

  public static UserIdProviderImpl newInstance() {
    return new UserIdProviderImpl();
  }
}
