/*
 * Runnable that replays one zzjl event on its zzlj owner: run calls owner.a(event), then owner.e
 * with the stored timestamp and forced flag.
 */
package net.sydalor.android.bridge;

import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzlj;

public final class DispatchTask implements Runnable
{
    public final int mode;
    public final zzjl event;
    public final long timestamp;
    public final boolean forced;
    public final zzlj owner;

    public DispatchTask(zzlj owner, zzjl event, long timestamp, boolean forced, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.event = event;
        this.timestamp = timestamp;
        this.forced = forced;
    }

    @Override
    public final void run() {
        // Both branches make the same calls in the same order; mode 0 passes true as e's third
        // argument and any other mode passes false.
        switch (mode) {
            case 0:
                zzlj owner = this.owner;
                zzjl event = this.event;
                owner.a(event);
                owner.e(event, this.timestamp, true, this.forced);
                return;
            default:
                zzlj target = this.owner;
                zzjl current = this.event;
                target.a(current);
                target.e(current, this.timestamp, false, this.forced);
                return;
        }
    }
}
