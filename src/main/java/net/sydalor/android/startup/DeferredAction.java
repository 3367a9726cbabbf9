/*
 * Runs one of several deferred actions chosen by mode, each applying the stored boolean flag to
 * the stored target. Mode 0 calls NativeDeps.f under the write lock of NativeDeps.g. Modes 1
 * through 5 forward the flag to a single call on the target or on an object it holds, and mode 3
 * skips that call when no ad view is set. Any higher mode builds a zzawo configuration from the
 * flag, passes it to zzbah.zza and calls zzm on the result.
 */
package net.sydalor.android.startup;

import android.content.Context;

import com.facebook.soloader.LogUtil;
import com.facebook.soloader.NativeDeps;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.nonagon.signalgeneration.zzj;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.internal.ads.zzawn;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zzbah;
import com.google.android.gms.internal.ads.zzbya;
import com.google.android.gms.internal.ads.zzdpo;
import com.google.android.gms.internal.ads.zzdrq;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzru;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DeferredAction implements Runnable {
    public final int mode;
    public final boolean flag;
    public final Object target;

    public DeferredAction(Object obj, boolean z, int i) {
        this.mode = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The write lock is held for the whole call to NativeDeps.f, and the static field
                // NativeDeps.f stays true meanwhile. Both are undone on success, and also in the
                // catch block before the exception is rethrown, so a failure does not leave the
                // lock held.
                ReentrantReadWriteLock reentrantReadWriteLock = NativeDeps.g;
                reentrantReadWriteLock.writeLock().lock();
                NativeDeps.f = true;
                try {
                    NativeDeps.f((Context) this.target, this.flag);
                } catch (Throwable th) {
                    ReentrantReadWriteLock reentrantReadWriteLock2 = NativeDeps.g;
                    int readLockCount2 = reentrantReadWriteLock2.getReadLockCount();
                    // A warning is logged when getReadLockCount reports three or more read holds
                    // at the end.
                    if (readLockCount2 >= 3) {
                        LogUtil.w("NativeDeps", "NativeDeps initialization finished with " + Integer.toString(readLockCount2) + " threads waiting.");
                    }
                    reentrantReadWriteLock2.writeLock().unlock();
                    NativeDeps.f = false;
                    throw th;
                }
                int readLockCount = reentrantReadWriteLock.getReadLockCount();
                if (readLockCount >= 3) {
                    LogUtil.w("NativeDeps", "NativeDeps initialization finished with " + Integer.toString(readLockCount) + " threads waiting.");
                }
                reentrantReadWriteLock.writeLock().unlock();
                NativeDeps.f = false;
                return;
            case 1:
                ((zzj) this.target).c(this.flag, false);
                return;
            case 2:
                ((zzbya) this.target).a(this.flag);
                return;
            case 3:
                zzdpo ad = (zzdpo) this.target;
                boolean z = this.flag;
                zzdrq adView = ad.u;
                // Without an associated ad view the request is only logged and dropped; otherwise
                // the view's values, the flag, e() and 0 are passed to zzf on l.
                if (adView == null) {
                    int i = zze.zza;
                    zzo.zzd("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                    return;
                }
                ad.l.zzf(null, adView.zzdF(), ad.u.zzi(), ad.u.zzj(), z, ad.e(), 0);
                return;
            case 4:
                zzru owner = (zzru) this.target;
                boolean z2 = this.flag;
                String str = zzfl.zza;
                owner.b.zzs(z2);
                return;
            case 5:
                ((CastRemoteDisplayLocalService) this.target).a(this.flag);
                return;
            default:
                zzk client = (zzk) this.target;
                boolean z3 = this.flag;
                // The start time is taken first so the elapsed milliseconds can be reported if
                // building or using the configuration throws NullPointerException.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    Context context = client.j;
                    VersionInfoParcel versionInfoParcel = client.l;
                    boolean z4 = client.m;
                    zzawn builder = zzawo.zze();
                    builder.zzb(z3);
                    builder.zza(versionInfoParcel.afmaVersion);
                    zzawo config = (zzawo) builder.zzbm();
                    // The application context is preferred when available, falling back to the
                    // client's own context when it is null.
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        context = applicationContext;
                    }
                    zzbah.zza(context, config, z4).zzm();
                    return;
                } catch (NullPointerException e2) {
                    // Only NullPointerException is caught; it is reported to h.zzc with code 2027
                    // and the elapsed time, and run then returns normally.
                    client.h.zzc(2027, System.currentTimeMillis() - currentTimeMillis, e2);
                    return;
                }
        }
    }

    public DeferredAction(CastRemoteDisplayLocalService castRemoteDisplayLocalService, boolean z) {
        this.mode = 5;
        this.flag = z;
        // Rejects a null service at construction rather than when run calls it.
        Objects.requireNonNull(castRemoteDisplayLocalService);
        this.target = castRemoteDisplayLocalService;
    }
}
