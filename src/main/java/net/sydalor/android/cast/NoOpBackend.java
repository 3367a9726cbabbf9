/*
 * A zzjg subclass adding no members of its own.
 */
package net.sydalor.android.cast;

import com.google.android.gms.internal.cast.zzjg;

public final class NoOpBackend extends zzjg {}
