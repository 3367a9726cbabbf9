/*
 * Forwards Android broadcasts to a listener object held as target, and the int kind picks how each
 * broadcast is handled. The platform calls onReceive for whatever filter this receiver was
 * registered with. The matching case casts target to the type it expects, then calls it directly,
 * updates a screen-state flag on it, or queues work on an executor. Several cases skip the sticky
 * broadcast that is replayed at registration, so only fresh changes reach the target. Kind and
 * target must agree, or the cast throws ClassCastException.
 */
package net.sydalor.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.media.o0;

import com.google.android.gms.ads.internal.util.zzcg;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbes;
import com.google.android.gms.internal.ads.zzbz;
import com.google.android.gms.internal.ads.zzdz;
import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.internal.ads.zzfvs;
import com.google.android.gms.internal.ads.zzqh;
import com.google.android.gms.internal.ads.zzqn;
import com.google.android.gms.internal.cast.zzee;
import com.google.android.gms.internal.cast.zzek;
import com.google.android.gms.internal.pal.zzeb;
import com.google.android.play.core.appupdate.internal.zzl;
import com.iab.omid.library.nativo.internal.j;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.sydalor.android.audio.AudioNoiseListener;
import net.sydalor.android.background.BackgroundRunner;
import net.sydalor.android.collect.ActionRunnable;
import net.sydalor.android.collect.ContentCallback;
import net.sydalor.android.dispatch13.DispatchRunnable;
import net.sydalor.android.tasks.BroadcastTask;

public final class DispatchingReceiver extends BroadcastReceiver {

    /**
     * Receives the forwarded event; its runtime type must match what the case for kind casts it
     * to.
     */
    public final Object target;
    public final int kind;

    public DispatchingReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always builds kind 8, which reacts only to AUDIO_BECOMING_NOISY by notifying the second
     * argument; the first argument is not stored.
     */
    public DispatchingReceiver(zzbz zzbz, zzdz target) {
        this.kind = 8;
        this.target = target;
    }

    // Each kind forwards the broadcast to a different type of target.
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch(kind) {
            case 0:
                // A sticky broadcast is delivered once, right at registration, carrying its last
                // value; skipping it means the watcher hears only about changes made afterwards.
                if (!isInitialStickyBroadcast()) {
                    ((RequirementsWatcher) target).a();
                }
                return;
            case 1: {
                zzcg registry = (zzcg) target;
                // Holding the registry's lock across both the scan and the delivery makes other
                // code that locks the same registry wait until every match has run.
                synchronized (registry) {
                    // Collect every registered receiver whose filter matches the action, then deliver.
                    ArrayList<BroadcastReceiver> matching = new ArrayList<>();
                    // Matches on the action alone; for example, two receivers registered for the
                    // same action both get the intent, in the map's iteration order.
                    for (Map.Entry entry : (Set<Map.Entry>) registry.b.entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            matching.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    int size = matching.size();
                    for (int i = 0; i < size; i++) {
                        matching.get(i).onReceive(context, intent);
                    }
                }
                return;
            }
            case 2: {
                zzs receiver = (zzs) target;
                if (Objects.equals(intent.getAction(), "android.intent.action.USER_PRESENT")) {
                    // Unlocking sets the flag true and SCREEN_OFF sets it false; SCREEN_ON alone
                    // leaves it unchanged, so a screen that is on but still locked keeps reading
                    // false.
                    receiver.e = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(
                        intent.getAction())) {
                    receiver.e = false;
                }
                return;
            }
            case 3:
                ((AudioNoiseListener) target).onBroadcastReceived();
                return;
            case 4:
                ((NetworkTypeObserver) target).a.execute(new BroadcastTask(26, this, context));
                return;
            case 5:
                // Only screen-off closes the route chooser; any other action it was registered for
                // is ignored.
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((MediaRouteChooserDialog) target).dismiss();
                }
                return;
            case 6:
                ((zzbbz) target).c();
                return;
            case 7:
                ((zzbes) target).d(3);
                return;
            case 8:
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    ((zzdz) target).zzm(new ContentCallback(1));
                }
                return;
            case 9: {
                ActionRunnable action = new ActionRunnable(9, this, context);
                ((zzer) target).a.execute(action);
                return;
            }
            case 10: {
                zzfvs receiver = (zzfvs) target;
                // Screen off records true and screen on records false: the new state is passed to
                // zzd together with the target's field c, then stored in b, and other actions
                // change nothing.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    receiver.zzd(true, receiver.c);
                    receiver.b = true;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    receiver.zzd(false, receiver.c);
                    receiver.b = false;
                }
                return;
            }
            case 11:
                if (!isInitialStickyBroadcast()) {
                    zzqn receiver = (zzqn) target;
                    // Builds new audio capabilities from the context, the intent and the target's
                    // stored fields, then hands them to b.
                    receiver.b(zzqh.a(context, intent, receiver.j, receiver.i, receiver.a()));
                }
                return;
            case 12:
                ((o0) target).a();
                return;
            case 13:
                ((BackgroundRunner) target).scheduler.runInBackground(new DispatchRunnable(this, 8));
                return;
            case 14: {
                zzee receiver = (zzee) target;
                String action = intent.getAction();
                // An intent without an action is ignored; SCREEN_ON calls b and SCREEN_OFF calls
                // a.
                if (action != null) {
                    if (action.equals("android.intent.action.SCREEN_ON")) {
                        receiver.b();
                    } else if (action.equals("android.intent.action.SCREEN_OFF")) {
                        receiver.a();
                    }
                }
                return;
            }
            case 15:
                ((zzek) target).b();
                return;
            case 16:
                // Same sticky rule as kind 0: the state replayed at registration is skipped, and
                // only later changes rebuild the capabilities passed to a.
                if (!isInitialStickyBroadcast()) {
                    AudioCapabilitiesReceiver receiver = (AudioCapabilitiesReceiver) target;
                    receiver.a(AudioCapabilities.b(context, intent, receiver.i, receiver.h));
                }
                return;
            case 17: {
                j receiver = (j) target;
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    receiver.a(true, receiver.c);
                    receiver.b = true;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    receiver.a(false, receiver.c);
                    receiver.b = false;
                }
                return;
            }
            case 18: {
                zzeb receiver = (zzeb) target;
                Handler handler = zzeb.n;
                receiver.c();
                return;
            }
            default:
                ((zzl) target).zza(context, intent);
        }
    }
}
