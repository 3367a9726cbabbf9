/*
 * Holds one UserIdProviderImpl_Factory, created at class initialization and shared statically.
 */
package net.sydalor.android.alias;

import com.welredor.android.identify.UserIdProviderImpl_Factory;

public abstract class UserIdProviderHolder {
    public static final UserIdProviderImpl_Factory factory = new UserIdProviderImpl_Factory();
}
