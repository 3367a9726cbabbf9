/*
 * Holds a single zzggr, created when the class loads and shared through a static field.
 */
package net.sydalor.android.collect;

import com.google.android.gms.internal.ads.zzggr;

public abstract class SharedHolder {
    public static final zzggr sharedInstance = new zzggr();
}
