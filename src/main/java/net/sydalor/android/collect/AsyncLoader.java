/*
 * Implements zzgoe by handing each request to one of two zzget sources, to a zzget fetched from
 * the provider, or to a task on the executor. Each method except zza first passes its future to
 * tracker.zze with a numeric code, then returns that same future. The two decoding paths, zzc and
 * zzd, map their results through ResultMapper on zzhcn.zza().
 */
package net.sydalor.android.collect;

import com.google.android.gms.internal.ads.zzget;
import com.google.android.gms.internal.ads.zzgfq;
import com.google.android.gms.internal.ads.zzgoe;
import com.google.android.gms.internal.ads.zzgow;
import com.google.android.gms.internal.ads.zzgqh;
import com.google.android.gms.internal.ads.zzhbo;
import com.google.android.gms.internal.ads.zzhbw;
import com.google.android.gms.internal.ads.zzhcn;
import com.google.android.gms.internal.ads.zzimo;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;

public final class AsyncLoader implements zzgoe {

    public final zzget primary;
    public final zzget secondary;
    public final zzimo provider;
    public final zzgow config;
    public final zzgqh tracker;
    public final ExecutorService executor;

    public AsyncLoader(zzget fallback, zzget secondary, zzimo provider, zzgow config, ExecutorService executor, zzgqh tracker) {
        // The argument named fallback is stored as primary, which is what serves zzb.
        this.primary = fallback;
        this.secondary = secondary;
        this.provider = provider;
        this.config = config;
        this.tracker = tracker;
        this.executor = executor;
    }

    @Override
    public final ListenableFuture zza() {
        return zzhbw.zza(true);
    }

    @Override
    public final ListenableFuture zzb() {
        ListenableFuture future = primary.zzb();
        tracker.zze(20302, future);
        return future;
    }

    @Override
    public final ListenableFuture zzc(zzgfq request, byte[] resp1, byte[] resp2) {
        // The provider is read on every call and its result cast to zzget, so resp1 goes to
        // whatever it supplies at that moment.
        ListenableFuture future1 = ((zzget) provider.zzb()).zzc(resp1);
        tracker.zze(20307, future1);
        ListenableFuture future2 = secondary.zzc(resp2);
        tracker.zze(20305, future2);
        // zzl joins both futures; the mapper gets mode 1 here and 0 in zzd, along with this loader
        // and the request.
        return (zzhbo) zzhbw.zzj(
                zzhbo.zzw(zzhbw.zzl(future1, future2)),
                new ResultMapper(this, request, 1),
                zzhcn.zza()
        );
    }

    @Override
    public final ListenableFuture zzd(zzgfq request, byte[] resp) {
        ListenableFuture future = secondary.zzc(resp);
        tracker.zze(20305, future);
        return (zzhbo) zzhbw.zzj(
                zzhbo.zzw(future),
                new ResultMapper(this, request, 0),
                zzhcn.zza()
        );
    }

    @Override
    public final ListenableFuture zze() {
        ListenableFuture f = secondary.zzb();
        tracker.zze(20304, f);
        return f;
    }

    @Override
    public final ListenableFuture zzf() {
        // TaskCallable with code 7 is given to zzhbw.zzd together with the held executor.
        ListenableFuture f = zzhbw.zzd(new TaskCallable(this, 7), executor);
        tracker.zze(20312, f);
        return f;
    }
}
