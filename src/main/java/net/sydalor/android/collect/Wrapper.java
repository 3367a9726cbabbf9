/*
 * Bundles many unrelated small behaviours behind two untyped slots, primary and secondary, whose
 * meaning depends on which constructor or caller filled them. Each constructor fixes tag and fills
 * the slots with one kind of data: preferences, animation, crypto info, an ordered pair of ranges,
 * an edit text watcher, an extractor loader, two item queues, or a card view. Each interface
 * method then casts the slots to the types it expects, so calling a method on an instance built
 * for another case fails with ClassCastException. Only zza(Throwable), zzb_3 and zza(Object)
 * branch on tag; the other methods assume one fixed pairing of slot types.
 */
package net.sydalor.android.collect;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.net.Network;
import android.os.RemoteException;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;
import androidx.media3.extractor.DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier;
import androidx.media3.extractor.Extractor;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzah;
import com.google.android.gms.cast.internal.zzy;
import com.google.android.gms.cast.zzbm;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.ads.zzau;
import com.google.android.gms.internal.ads.zzbb;
import com.google.android.gms.internal.ads.zzbv;
import com.google.android.gms.internal.ads.zzdio;
import com.google.android.gms.internal.ads.zzdt;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.ads.zzfnh;
import com.google.android.gms.internal.ads.zzfnj;
import com.google.android.gms.internal.ads.zzfor;
import com.google.android.gms.internal.ads.zzfpb;
import com.google.android.gms.internal.ads.zzfpe;
import com.google.android.gms.internal.ads.zzfpl;
import com.google.android.gms.internal.ads.zzfpw;
import com.google.android.gms.internal.ads.zzfqg;
import com.google.android.gms.internal.ads.zzfzy;
import com.google.android.gms.internal.ads.zzgdf;
import com.google.android.gms.internal.ads.zzhbt;
import com.google.android.gms.internal.ads.zzhdz;
import com.google.android.gms.internal.ads.zzheb;
import com.google.android.gms.internal.ads.zzhmc;
import com.google.android.gms.internal.ads.zzhmm;
import com.google.android.gms.internal.ads.zzhnj;
import com.google.android.gms.internal.ads.zzhnk;
import com.google.android.gms.internal.ads.zzhnl;
import com.google.android.gms.internal.ads.zzhqd;
import com.google.android.gms.internal.ads.zziy;
import com.google.android.gms.internal.ads.zziz;
import com.google.android.gms.internal.ads.zzja;
import com.google.android.gms.internal.ads.zzjb;
import com.google.android.gms.internal.ads.zznn;
import com.google.android.gms.internal.ads.zzno;
import com.google.android.gms.internal.ads.zznp;
import com.google.android.gms.internal.ads.zzpr;
import com.google.android.gms.internal.ads.zzs;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.internal.ads.zzvm;
import com.google.android.gms.internal.ads.zzwf;
import com.google.android.gms.internal.ads.zzxg;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxu;
import com.google.android.gms.internal.ads.zzxv;
import com.google.android.gms.internal.cast.zzff;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import net.sydalor.android.dispatch5.PlayerHelpers;
import net.sydalor.android.pool.RecycledItem;
import net.sydalor.android.range.Range;
import net.sydalor.android.text.EditableFactoryHolder;
import net.sydalor.android.text.TextWatcherAdapter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

// One class standing in for several small callbacks; `tag` selects which behaviour the shared methods use.
public final class Wrapper implements zzhbt, zzdio, zzfzy, CallbackToFutureAdapter.Resolver, Delegate, zzhnk, zzhqd, zzea, zzeb, Callback, zzdt, RemoteCall, OnSuccessListener {
    /**
     * Set by every constructor; only the three tag-switching callbacks read it, and every other
     * method ignores it.
     */
    public final int tag;
    /**
     * Untyped slot whose runtime type is fixed by the constructor or caller; methods cast it
     * without checking, and secondary follows the same rule.
     */
    public Object primary;
    public Object secondary;
    public static Wrapper instance;

    /**
     * Stores the two slots in the order given and takes tag from the last argument.
     */
    public Wrapper(Object primary, Object secondary, boolean boolLocal, int tag) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The argument order differs from the four-argument constructor: secondary comes before
     * primary here.
     */
    public Wrapper(int tag, Object secondary, Object primary) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves both slots null, so any method that casts and dereferences them throws until they are
     * assigned.
     */
    public Wrapper(int selector) {
        this.tag = selector;
    }

    //5
    public Wrapper(Context context) {
        // primary keeps the package name only for the log and error messages in putPref and
        // removePref; secondary is the private preferences file that both methods write through.
        this.tag = 5;
        this.primary = context.getPackageName();
        this.secondary = context.getSharedPreferences("paid_storage_sp", Context.MODE_PRIVATE);
    }

    //28
    public Wrapper(Animation anim) {
        // Keeps the view animation and leaves secondary null; the Animator constructor does the
        // reverse, wrapping its animator in a new AnimatorSet, so exactly one slot is non-null.
        this.tag = 28;
        primary = anim;
        secondary = null;
    }

    public Wrapper(Animator anim) {
        this.tag = 28;
        primary = null;
        secondary = new AnimatorSet();
            ((AnimatorSet)secondary).play(anim);}

    //13
    public Wrapper(ConstantsHolder holder) {
        // primary maps each zzja to the key list it watches and is read by updateConfig; secondary
        // starts at zziz.zza and is replaced on each updateConfig call.
        this.tag = 13;
        primary = new HashMap<>();
        secondary = zziz.zza;

    }

    //12
    public Wrapper(MediaCodec.CryptoInfo info) {
        this.tag = 12;
        primary = info;
        // Pattern(0, 0) starts the reusable pattern with zero encrypted and zero skipped blocks.
        secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    //26
    public Wrapper(Range lower, Range upper) {
        this.tag = 26;
        // Throws IllegalArgumentException when lower exceeds upper; equal values pass, so 3 and 3
        // are accepted while 4 and 3 throw.
        Preconditions.checkArgument(lower.value <= upper.value);
        primary = lower;
        secondary = upper;
    }

    //22
    public Wrapper(EditText editText, boolean registerInitialText) {
        this.tag = 22;
        this.primary = editText;

        // The watcher is built from the same EditText and registered at once, so it sees every
        // later text change.
        this.secondary = new TextWatcherAdapter(editText, registerInitialText);
        editText.addTextChangedListener((TextWatcherAdapter) this.secondary);
        // the shared factory is created once, on first use
        if (EditableFactoryHolder.instance == null) {
            // Double-checked locking: the outer check skips the lock once the factory exists, and
            // the inner check stops two threads that both passed the outer one from each creating
            // a factory.
            synchronized (EditableFactoryHolder.lock) {
                if (EditableFactoryHolder.instance == null) {
                    EditableFactoryHolder holder = new EditableFactoryHolder();
                    try {
                        // Looks the class up without initializing it; if the lookup throws,
                        // nothing is reported, watcherClass keeps its earlier value and the
                        // factory is still published.
                        EditableFactoryHolder.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                EditableFactoryHolder.class.getClassLoader());
                    } catch (Throwable e) {
                    }
                    EditableFactoryHolder.instance = holder;
                }
            }
        }
        // Runs for every EditText built this way, so all of them share the same factory instance.
        editText.setEditableFactory(EditableFactoryHolder.instance);
    }

    //23
    public Wrapper(DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier constructorSupplier) {
        this.tag = 23;
        primary = constructorSupplier;
        // Set once the extension class turns out to be missing, letting createExtractor skip later
        // lookups.
        secondary = new AtomicBoolean(false);
    }

    //24
    public Wrapper() {
        this.tag = 24;
        // primary is the pool of spare RecycledItem objects that enqueueRecycled reuses; secondary
        // is the queue of enqueued items in arrival order, read by peekFirstItem.
        primary = new ArrayDeque<>();
        secondary = new ArrayDeque<>();
    }

    //27
    public Wrapper(CardView cardView) {
        this.tag = 27;
        // Only secondary is set; setCardPadding reads the card from there, and primary stays null.
        secondary = cardView;
    }

    @Override
    public void zza_3() {
        // Hands both slots to zzhmm's shared object together with two fixed labels; there is no
        // tag check, so the slots must hold zzheb and zzhmc.
        zzhmm.zza().zzb().zza((zzheb) primary, (zzhmc) secondary, "keyset_handle", "get_key");
    }

    @Override
    public void zza(Throwable th) {
        // Failure callback: tag 0 clears the queue's d field under its lock, tag 1 reports the
        // zzfor with the error, and any other tag records the error on the zzfpw, calls zzd(false)
        // on it and then passes it to the zzfqg.
        switch (tag) {
            default:
                zzfpw task = (zzfpw) secondary;
                task.zzj(th);
                task.zzd(false);
                ((zzfqg) primary).zza(task);
                break;
            case 0:
                zzfnj queue = (zzfnj) secondary;
                // Locks the same queue object as zzb_3, so the two updates to d never interleave.
                synchronized (queue) {
                    queue.d = null;
                }
                break;
            case 1:
                ((zzfpb) secondary).f.c.zzc((zzfor) primary, th);
        }
    }

    @Override
    public void zzb_3(Object obj) {
        // Success counterpart of zza(Throwable); tags other than 0 and 1 do nothing.
        switch(tag) {
            default:
                break;
            case 0:
                Void result = (Void) obj;
                zzfnj queue = (zzfnj) secondary;
                synchronized (queue) {
                    queue.d = null;
                    // addFirst puts the item back at the front of c, ahead of anything queued in
                    // the meantime.
                    queue.c.addFirst((zzfnh) primary);
                    // a() runs only while e equals 1, still under the queue lock; any other value
                    // leaves the item waiting in c.
                    if (queue.e == 1) {
                        queue.a();
                    }
                }
                break;
            case 1:
                ((zzfpb) secondary).f.c.zzd((zzfor) primary);
        }
    }

    @Override
    public void zza(Object obj) {
        // Event dispatch: obj is the listener and the slots hold the event arguments; tags 14 to
        // 17 cast obj to zznp, tag 2 to zzfpl, and every other tag to zzxv.
        switch (tag) {
            case 2:
                zzfor event = (zzfor) primary;
                ((zzfpl) obj).zzdN((zzfpe) event.zza(), event.zzb(), (Throwable) secondary);
                break;
            case 14:
                ((zznp) obj).zzdh((zznn) primary, (zzjb) secondary);
                break;
            case 15:
                ((zznp) obj).zzdf((zznn) primary, (zzxg) secondary);
                break;
            case 16:
                ((zznp) obj).zzg((zznn) primary, (zzau) secondary);
                break;
            case 17:
                zznp listener = (zznp) obj;
                zzbv state = (zzbv) secondary;
                listener.zzp((zznn) primary, state);
                int unusedValue = state.zzb;
                break;
            default:
                zzxu source = (zzxu) primary;
                // The default branch always passes 0 as the first argument, along with the
                // source's zzb period.
                zzxk period = source.zzb;
                ((zzxv) obj).zzam(0, period, (zzxg) this.secondary);
        }
    }

    @Override
    public void onSuccess(Object result) {
        TaskCompletionSource<Void> taskSource = (TaskCompletionSource<Void>) secondary;
        CastContext castContext = (CastContext) result;
        MediaRouteButton button = (MediaRouteButton) this.primary;
        Logger logger = CastButtonFactory.a;
        // A null CastContext or a null merged selector leaves the button's route selector
        // unchanged.
        if (castContext != null) {
            MediaRouteSelector selector = castContext.getMergedSelector();
            if (selector != null) {
                button.setRouteSelector(selector);
            }
        }
        // Reached on every path through the checks above, so the task completes with null even
        // when nothing was applied to the button.
        taskSource.setResult(null);
    }

    @Override
    public URLConnection zza_5() throws IOException {
        // Opening through the Network in primary binds the connection to that network rather than
        // the default one.
        return ((Network) primary).openConnection((URL) secondary);
    }

    @Override
    public int zza_4(Object string) {
        HashMap table = zzwf.a;
        return ((zzvm) string).zzd((Context) primary, (zzv) secondary) ? 1 : 0;
    }

    @Override
    public Object zza(zzhdz key) {
        // Feeds the key's zza value and the zzhnl's zzb value into primary's a method and returns
        // its result unchanged.
        return ((zzhnj) primary).a(key.zza(), ((zzhnl) secondary).zzb());
    }

    @Override
    public void zza(Object obj, zzs flags) {
        zzpr player = (zzpr) primary;
        zzbb events = (zzbb) secondary;
        zznp listener = (zznp) obj;
        listener.zzdi(events, new zzno(flags, player.e));
    }

    @Override
    public byte[] zza(byte[] bytes, int version) throws GeneralSecurityException {
        // Inputs of 64 bytes or fewer go to primary and longer ones to secondary, with version
        // passed through unchanged; for example, 64 bytes use primary and 65 bytes use secondary.
        if (bytes.length <= 64) {
            zzhqd shortInput = (zzhqd) primary;
            return shortInput.zza(bytes, version);
        }
        zzhqd longInput = (zzhqd) secondary;
        return longInput.zza(bytes, version);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Context context = (Context) primary;
        zzgdf service = (zzgdf) secondary;
        // ContextTask receives the completer so it can finish the future later; the returned
        // string serves only as the adapter's debug label, here empty.
        ContextTask.start(context, service, completer);
        return "";
    }

    @Override
    public void accept(Object obj, Object obj2) throws RemoteException {
        final zzbm castClient = (zzbm) primary;
        final String shift = (String) secondary;
        final zzy client = (zzy) obj;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;

        castClient.e();
        ((zzah) client.getService()).zzg(shift, zzff.zza(client.getContext()));
        // Only one pending task is kept in f: the first is stored, and any later one while f is
        // set fails at once with status 2001. The zzg request has already been sent by then, even
        // for a rejected task.
        synchronized (castClient.i) {
            if (castClient.f == null) {
                castClient.f = taskCompletionSource;
            } else {
                taskCompletionSource.setException(ApiExceptionUtil.fromStatus(new Status(2001)));
            }
        }
    }

    /**
     * Seeds a builder with config, calls zzf for every key of config.zza() that the list lacks,
     * and returns zzg's result. For example, keys {a, b, c} with list [a, c] give one zzf call,
     * for b. An empty list calls zzf for every key, and duplicates in the list collapse in the
     * set.
     */
    public static final zziz withoutKeys(zziz config, List<String> list) {
        zziy builder = new zziy(config);
        HashSet<String> kept = new HashSet<>(list);
        for (String key : (Set<String>) config.zza()) {
            if (!kept.contains(key)) {
                builder.zzf(key);
            }
        }

        return builder.zzg();
    }

    private final void discard(Object value) {}

    /**
     * Compares, for each listener, the old and new configs passed through withoutKeys with that
     * listener's keys. The listener's zza runs only when the two results differ, and afterwards
     * the new config replaces the old one.
     */
    public void updateConfig(zziz newConfig) {
        // Iterating over a copy keeps a zza callback that changes primary from disturbing this
        // loop.
        HashMap<zzja, List<String>> listeners = new HashMap<>((Map<zzja, List<String>>) primary);
        for(Map.Entry<zzja, List<String>> pair: listeners.entrySet()) {
            zzja ad = pair.getKey();
            List<String> keys = pair.getValue();

            if(!withoutKeys(newConfig, keys).equals(withoutKeys((zziz) secondary, keys))) {
                ad.zza();
            }
        }

        // Assigned only after the loop, so every comparison in this call is made against the same
        // previous config.
        secondary = newConfig;
    }

    /**
     * Returns null when the extension class is missing, whether found now or on an earlier call,
     * or when construction fails; any other lookup error is rethrown as a RuntimeException.
     */
    public Extractor createExtractor(Object... constructorParams) {
        Constructor constructor = null;
        // Locking on the flag serializes lookups, so the missing-class result is recorded once and
        // later calls skip getConstructor entirely.
        synchronized (secondary) {
            if (!((AtomicBoolean) secondary).get()) {
                try {
                    constructor = ((DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier) primary).getConstructor();
                } catch (ClassNotFoundException e) {
                    // Extension not found.
                    ((AtomicBoolean) secondary).set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // constructorParams go straight to the constructor; a wrong count or type lands in the
            // catch below and yields null.
            return (Extractor) constructor.newInstance(constructorParams);
        } catch (Exception e) {
            com.pubmatic.sdk.crashanalytics.b_2.i("Unexpected error creating extractor", e);
            return null;
        }
    }

    /**
     * Reuses a spare item from primary when one exists and otherwise allocates one, then fills it
     * and appends it to the tail of secondary, so peekFirstItem sees the oldest enqueued item.
     */
    public void enqueueRecycled(int position, int positionInGroup, long expirationTimestamp) {
        //pop item from either primary or create a recycled item
        RecycledItem recycled = ((ArrayDeque<RecycledItem>)primary).isEmpty()? new RecycledItem(): ((ArrayDeque<RecycledItem>)primary).pop();

        //add properties to this new item
        recycled.stamp = expirationTimestamp;
        recycled.slot = position;
        recycled.depth = positionInGroup;

        //append to recycledItems queue
        ((ArrayDeque<RecycledItem>)secondary).addLast(recycled);
    }
    /**
     * Returns the head of secondary without removing it, or null when the queue is empty.
     */
    public RecycledItem peekFirstItem() {
        return ((ArrayDeque<RecycledItem>)secondary).peekFirst();
    }

    /**
     * Stores the padding in the card's e rect, then calls CardView.a with each side increased by
     * the matching side of d; for example, a left padding of 4 with d.left of 10 passes 14.
     */
    public void setCardPadding(int leftForO, int topForO, int rightForO, int bottomForO) {
        CardView cardView = (CardView) this.secondary;
        cardView.e.set(leftForO, topForO, rightForO, bottomForO);
        Rect rect = cardView.d;
        CardView.a(cardView, leftForO + rect.left, topForO + rect.top, rightForO + rect.right, bottomForO + rect.bottom);
    }

    /**
     * Accepts only String, Long, Boolean and Integer values, each written with a synchronous
     * commit. Any other type is logged and, because didPost stays false, also goes on to the
     * failure call. A null value reaches the log branch and throws NullPointerException from
     * getClass.
     */
    public void putPref(String key, Object value) {
        boolean didPost = false;
        if (value instanceof String) {
            didPost = ((SharedPreferences) this.secondary).edit().putString(key, (String) value).commit();
        } else if (value instanceof Long) {
            didPost =((SharedPreferences) this.secondary).edit().putLong(key, (Long) value).commit();
        } else if (value instanceof Boolean) {
            didPost =((SharedPreferences) this.secondary).edit().putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Integer) {
            didPost =((SharedPreferences) this.secondary).edit().putInt(key, (Integer) value).commit();
        } else {
            Log.e("GpidLifecycleSPHandler",
                    "Unexpected object class "
                            + value.getClass()
                            + " for app "
                            + this.primary);
        }

        // commit returns false when the write did not succeed, and that case is handed to
        // PlayerHelpers.throwIoException with the key and package name.
        if (!didPost) {
            PlayerHelpers.throwIoException(
                    "Failed to store " + key + " for app " + this.primary);
        }
    }

    public void removePref(String str) {
        // Using commit rather than apply makes the outcome known, and a false return is reported
        // the same way as in putPref.
        boolean didPost = ((SharedPreferences) secondary).edit().remove(str).commit();
        if (!didPost) {
            PlayerHelpers.throwIoException(
                    "Failed to remove " + str + " for app " + primary);
        }
    }
}
