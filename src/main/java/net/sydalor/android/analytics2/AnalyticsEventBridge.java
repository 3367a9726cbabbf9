/*
 * Adapts a zzfb delegate to the zzlk interface by forwarding each call to a differently named
 * delegate method, passing the arguments and return value through unchanged. It keeps no state
 * beyond the delegate, so any ordering or threading rules are those of zzfb.
 */
package net.sydalor.android.analytics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class AnalyticsEventBridge implements zzlk {
	/**
	 * Receiver of every forwarded call, fixed at construction.
	 */
	public final zzfb delegate;

	public AnalyticsEventBridge(final zzfb delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void zza(final String origin, final String name, final Bundle params) {
		this.delegate.zzi(origin, name, params);
	}

	@Override
	public final void zzb(final String string, final String string2, final Bundle bundle, final long n) {
		this.delegate.zzj(string, string2, bundle, n);
	}

	@Override
	public final Map zzd(final String s, final String s2, final boolean b) {
		return this.delegate.zzC(s, s2, b);
	}

	@Override
	public final void zze(final zzjp zzjp) {
		this.delegate.zzd(zzjp);
	}

	@Override
	public final void zzf(final zzjq zzjq) {
		this.delegate.zzf(zzjq);
	}

	@Override
	public final void zzg(final zzjq zzjq) {
		this.delegate.zzg(zzjq);
	}

	/**
	 * The name mapping is not alphabetical (zzj calls zzy, while zzk calls zzx), so check the
	 * target method before reordering or renaming.
	 */
	public final String zzh() {
		return this.delegate.zzA();
	}

	public final String zzi() {
		return this.delegate.zzB();
	}

	public final String zzj() {
		return this.delegate.zzy();
	}

	public final String zzk() {
		return this.delegate.zzx();
	}

	public final long zzl() {
		return this.delegate.zzz();
	}

	public final void zzm(final String s) {
		this.delegate.zzu(s);
	}

	public final void zzn(final String s) {
		this.delegate.zzv(s);
	}

	public final void zzo(final Bundle bundle) {
		this.delegate.zzl(bundle);
	}

	public final void zzp(final String s, final String s2, final Bundle bundle) {
		this.delegate.zzm(s, s2, bundle);
	}

	public final List zzq(final String s, final String s2) {
		return this.delegate.zzn(s, s2);
	}

	public final int zzr(final String s) {
		return this.delegate.zzF(s);
	}

	/**
	 * The int is passed through and the delegate's result is returned untyped.
	 */
	public final Object zzx(final int n) {
		return this.delegate.zzJ(n);
	}
}
