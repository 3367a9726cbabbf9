/*
 * Holds one shared ConfigProviderImpl_Factory, created when this class initializes.
 */
package net.sydalor.android.welredor2;

import com.welredor.android.config.ConfigProviderImpl_Factory;

public abstract class ConfigProviderFactories {
   public static final ConfigProviderImpl_Factory factory = new ConfigProviderImpl_Factory();
}
