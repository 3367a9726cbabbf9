/*
 * Holds one shared ScriptProviderImpl_Factory, created once when the class initializes.
 */
package net.sydalor.android.permutiveengine;

import com.welredor.android.engine.ScriptProviderImpl_Factory;

public abstract class  ScriptProviderHolder {
    public static final ScriptProviderImpl_Factory INSTANCE = new ScriptProviderImpl_Factory();
}
