/*
 * One class serving several callback roles: session event records, a remote call, a message
 * writer, a task listener, bitmap delivery and a two-entry message-info lookup. Each entry point
 * casts target to the type its role needs, so an instance works only for the roles matching how it
 * was built, and a mismatched call throws ClassCastException. kind picks between the two bitmap
 * branches, and the no-argument constructor nests a kind-7 instance holding the factory array.
 */
package net.sydalor.android.cast;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;

import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouterParams;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.internal.zza;
import com.google.android.gms.cast.framework.zzr;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.cast.zzbx;
import com.google.android.gms.internal.cast.zzce;
import com.google.android.gms.internal.cast.zzcp;
import com.google.android.gms.internal.cast.zzcq;
import com.google.android.gms.internal.cast.zzcr;
import com.google.android.gms.internal.cast.zzcs;
import com.google.android.gms.internal.cast.zzcx;
import com.google.android.gms.internal.cast.zzcz;
import com.google.android.gms.internal.cast.zzda;
import com.google.android.gms.internal.cast.zzfu;
import com.google.android.gms.internal.cast.zzgh;
import com.google.android.gms.internal.cast.zzgm;
import com.google.android.gms.internal.cast.zzpm;
import com.google.android.gms.internal.cast.zzs;
import com.google.android.gms.internal.cast.zzt;
import com.google.android.gms.internal.cast.zzwz;
import com.google.android.gms.internal.cast.zzxp;
import com.google.android.gms.internal.cast.zzy;
import com.google.android.gms.internal.cast.zzym;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import net.sydalor.android.allocator.Failures;

import java.io.IOException;
import java.nio.charset.Charset;

public final class MultiHandler implements OnCompleteListener, zza, RemoteCall, zzr, MessageInfoFactory {
    public final int kind;
    public final Object target;
    public static final FallbackInfoFactory FACTORY = new FallbackInfoFactory();

    /**
     * delegate must have the type the chosen entry point casts to; kind 2 selects the zzcx bitmap
     * branch.
     */
    public MultiHandler(Object delegate, int kind) {
        this.kind = kind;
        target = delegate;
    }

    public MultiHandler() {
        kind = 0;
        int marker = ProtobufRuntime.marker;
        // Array order sets priority: GeneratedInfoFactory is asked before FACTORY.
        MultiHandler composite = new MultiHandler(new MessageInfoFactory[]{GeneratedInfoFactory.INSTANCE, FACTORY}, 7);
        Charset charset = zzym.a;
        target = composite;
    }

    public MultiHandler(zzxp zzxp) {
        kind = 6;
        Charset charset = zzym.a;
        target = zzxp;
        // Stores this handler in zzxp.a, linking the writer and its handler both ways.
        zzxp.a = this;
    }

    @Override
    public final void zza() {
        ((zzy) target).a(new zzcs(new zzcr(3)));
    }

    @Override
    public final void zzb(String str, long j, int i, long j2, long j3) {
        // Each call appends one zzcq event to the session's list, built from the string and four
        // numbers and tagged with the session's sessionContext.
        SessionStats sessionStats = ((zzy) target).b();
        zzcp zzcp = new zzcp(str);
        zzcp.zza(j);
        zzcp.zzb(i);
        zzcp.zzc(j2);
        zzcp.zzd(j3);
        zzcq zzcq = new zzcq(zzcp);
        zzcq.zza(sessionStats.sessionContext);
        sessionStats.events.add(zzcq);
    }

    @Override
    public final void zzc(MediaStatus mediaStatus) {
        // A null MediaStatus leaves lastStatus untouched.
        if (mediaStatus != null) {
            MediaStatus mediaStatus2 = mediaStatus;
            SessionStats sessionStats = ((zzy) target).b();
            zzt zzt = new zzt(new zzs(mediaStatus2));
            zzt zzt2 = sessionStats.lastStatus;
            // Keeps the stored status when its a is 2; otherwise, including when none is stored,
            // the new one replaces it and only then is tagged with the context.
            if (!(zzt2 == null || zzt2.a != 2)) {
                return;
            }
            zzt.zzb(sessionStats.sessionContext);
            sessionStats.lastStatus = zzt;
        }
    }

    /**
     * Counts each call in the session record's callbackCount.
     */
    @Override
    public final void zzd() {
        ((zzy) target).b().callbackCount++;
    }

    public final void writeMessageField(int i, Object obj, Schema schema) throws IOException {
        zzxp zzxp = (zzxp) target;
        zzwz zzwz = (zzwz) obj;
        // Order matters: field number i with wire type 2, then the value zzwz.a(schema) returns,
        // then the body written by schema with this handler as writer.
        zzxp.zzb(i, 2);
        zzxp.zzo(zzwz.a(schema));
        schema.writeTo(zzwz, this);
    }

    /**
     * obj is the connected zzgm client and obj2 the TaskCompletionSource; the service's zze
     * receives a TaskCallback built from target and that source.
     */
    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        zzfu zzfu = (zzfu) target;
        ((zzgh) ((zzgm) obj).getService()).zze(new TaskCallback(zzfu, (TaskCompletionSource) obj2));
    }

    @Override
    public final void onComplete(Task task) {
        zzbx zzbx = (zzbx) target;
        Logger logger = zzbx.i;
        boolean mediaTransfer = zzbx.f;
        // A failed task or a Bundle without the key leaves zzbx.g at its earlier value; a present
        // key overwrites it, even with false.
        if (task.isSuccessful()) {
            Bundle bundle = (Bundle) task.getResult();
            boolean hasFlag = bundle != null && bundle.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
            logger.d("The module-to-client output switcher flag %s", hasFlag ? "existed" : "not existed");
            if (hasFlag) {
                zzbx.g = bundle.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
            }
        }
        boolean outputSwitcherFlag = zzbx.g;
        MediaRouter mediaRouter = zzbx.b;
        // Router params change only when both MediaRouter and CastOptions are set; otherwise the
        // call only reads the flag.
        if (!(mediaRouter == null || zzbx.c == null)) {
            CastOptions castOptions = zzbx.c;
            boolean zzd = castOptions.zzd();
            boolean zzc = castOptions.zzc();
            // Example: flag true but zzf() false gives sessionTransfer false, so the listener gets
            // false and no output-switcher event is recorded, whatever mediaTransfer is.
            boolean sessionTransfer = outputSwitcherFlag && castOptions.zzf();
            mediaRouter.setRouterParams(new MediaRouterParams.Builder().setMediaTransferReceiverEnabled(sessionTransfer).setTransferToLocalEnabled(zzd).setOutputSwitcherEnabled(zzc).setMediaTransferRestrictedToSelfProviders(castOptions.zzi()).build());
            logger.i("media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b", Boolean.valueOf(mediaTransfer), Boolean.valueOf(sessionTransfer), Boolean.valueOf(zzd), Boolean.valueOf(zzc));
            zzce switcherListener = zzbx.e;
            if (switcherListener != null) {
                switcherListener.zzb(mediaTransfer && sessionTransfer);
            }
            if (mediaTransfer && sessionTransfer) {
                com.google.android.gms.internal.cast.zzr.zzb(zzpm.CAST_OUTPUT_SWITCHER_ENABLED);
            }
            if (zzd) {
                com.google.android.gms.internal.cast.zzr.zzb(zzpm.CAST_TRANSFER_TO_LOCAL_ENABLED);
            }
        }
    }

    @Override
    public final void zza(Bitmap bitmap) {
        // A null bitmap is ignored by both branches, leaving the old image in place.
        switch (kind) {
            case 2:
                if (bitmap != null) {
                    ((zzcx) target).b.setImageBitmap(bitmap);
                }
                return;
            default:
                if (bitmap != null) {
                    zzda zzda = (zzda) target;
                    View view = zzda.e;
                    ImageView imageView = zzda.b;
                    // Hides view e with INVISIBLE (4), keeping its layout space, then shows the
                    // image with VISIBLE (0) and calls zzcz.zza if one is set.
                    if (view != null) {
                        view.setVisibility(4);
                    }
                    imageView.setVisibility(0);
                    imageView.setImageBitmap(bitmap);
                    zzcz zzcz = zzda.g;
                    if (zzcz != null) {
                        zzcz.zza();
                    }
                }
        }
    }

    @Override
    public final boolean isSupported(Class cls) {
        // target must be an array of at least two factories, as the kind-7 instance holds; true if
        // either accepts cls.
        for (int i = 0; i < 2; i++) {
            if (((MessageInfoFactory[]) target)[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class cls) {
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory factory = ((MessageInfoFactory[]) target)[i];
            // The first factory that accepts cls answers; if neither does, Failures.fail gets the
            // class name.
            if (factory.isSupported(cls)) {
                return factory.messageInfoFor(cls);
            }
        }
        Failures.fail("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }
}
