/*
 * Carries one deferred call as a Runnable, with the target chosen by the constructor that built
 * it. The listener constructor sets mode 1, the list constructor mode 2 and the response
 * constructor mode 0. The five generic fields are untyped, and run casts them back according to
 * mode. They must therefore keep the types that mode's constructor assigned.
 */
package net.sydalor.android.bridge;

import android.util.Pair;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.ads.zznm;
import com.google.android.gms.internal.ads.zzxb;
import com.google.android.gms.internal.ads.zzxg;
import com.google.android.gms.internal.ads.zzxk;

import java.util.ArrayList;
import java.util.Map;

import net.sydalor.android.collect.ForwardingEventListener;

public final class PendingTask implements Runnable
{
    /**
     * Fixed by the constructor; run uses it to decide how to cast the other fields.
     */
    public final int mode;
    public final Object source;
    public final int count;
    public final Object payload;
    public final Object extra;
    public final Object extraTwo;

    public PendingTask(ForwardingEventListener listener, Pair payload, zzxb extra, zzxg extraTwo, int count) {
        this.mode = 1;
        this.source = listener;
        this.payload = payload;
        this.extra = extra;
        this.extraTwo = extraTwo;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                com.google.android.gms.measurement.internal.e_2 source = (com.google.android.gms.measurement.internal.e_2) this.source;
                // The callback is source.g and the url is source.e; count is passed as the
                // callback's mode argument.
                ResponseCallback target = (ResponseCallback) source.g;
                String str = source.e;
                int i = this.count;
                Exception error = (Exception) this.payload;
                byte[] data = (byte[]) this.extra;
                Map headers = (Map) this.extraTwo;
                target.onResponse(str, i, error, data, headers);
                return;
            case 1:
                Pair pair = (Pair) this.payload;
                // Unboxing pair.first throws NullPointerException if it is null; pair.second is
                // forwarded as the period id.
                int intValue = ((Integer) pair.first).intValue();
                zzxk periodId = (zzxk) pair.second;
                ForwardingEventListener relay = (ForwardingEventListener) this.source;
                ((zznm) relay.owner.eventListener).zzai(intValue, periodId, (zzxb) this.extra, (zzxg) this.extraTwo, this.count);
                return;
            default:
                // Pairs four lists by index: with count 2, source views 0 and 1 get payload names
                // 0 and 1, and extra views 0 and 1 get extraTwo names 0 and 1. A count of 0 does
                // nothing, and a count past any list's size throws IndexOutOfBoundsException.
                int index = 0;
                while (index < this.count) {
                    ViewCompat.setTransitionName((View) ((ArrayList) this.source).get(index), (String) ((ArrayList) this.payload).get(index));
                    ViewCompat.setTransitionName((View) ((ArrayList) this.extra).get(index), (String) ((ArrayList) this.extraTwo).get(index));
                    index++;
                }
        }
    }

    public PendingTask(int count, ArrayList source, ArrayList payload, ArrayList extra, ArrayList extraTwo) {
        this.mode = 2;
        this.count = count;
        this.source = source;
        this.payload = payload;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }

    public PendingTask(com.google.android.gms.measurement.internal.e_2 source, int count, Exception error, byte[] data, Map headers) {
        this.mode = 0;
        this.source = source;
        this.count = count;
        this.payload = error;
        this.extra = data;
        this.extraTwo = headers;
    }
}
