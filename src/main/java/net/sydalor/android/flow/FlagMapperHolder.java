/*
 * Keeps one ContextualFlagMapper_Factory in a static field, created when the class is initialized.
 */
package net.sydalor.android.flow;

import com.welredor.android.event.ContextualFlagMapper_Factory;

public abstract class FlagMapperHolder {

    public static final ContextualFlagMapper_Factory flagMapperFactory = new ContextualFlagMapper_Factory();
}
