/*
 * One shared zziz instance, reached through INSTANCE.
 */
package net.sydalor.android.cast;

import com.google.android.gms.internal.cast.zziz;

public final class DefaultExtension extends zziz {
    public static final DefaultExtension INSTANCE = new DefaultExtension();
}
