/*
 * Packs many unrelated callback roles into one class: each constructor picks a role by setting
 * kind and filling the four Object slots, and each interface method later casts those slots back
 * to the types that role stored. The two shared ad callbacks, zza(Throwable) and zzb_3(Object),
 * switch on kind to decide whether a result opens a click target, pings a URL, records a load
 * outcome or attaches data to a web view. The other methods serve a single role each: parking and
 * releasing network requests that share a cache key, reporting WebView start-up timings, posting
 * tile messages to the main thread, marking track formats that fit a viewport, writing a request
 * as JSON and showing an ad through an adapter. The slots must hold what the method reached for
 * that kind expects, since a non-null slot of another type makes its cast throw
 * ClassCastException.
 */
package net.sydalor.android.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.SparseArray;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.media3.common.util.Util;
import androidx.recyclerview.widget.ThreadUtil$MainThreadCallback;
import androidx.recyclerview.widget.TileList$Tile;
import androidx.webkit.WebViewStartUpResult;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzaa;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaam;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaay;
import com.google.android.gms.internal.ads.zzasq;
import com.google.android.gms.internal.ads.zzasv;
import com.google.android.gms.internal.ads.zzate;
import com.google.android.gms.internal.ads.zzatq;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzbho;
import com.google.android.gms.internal.ads.zzbhv$zza$zza;
import com.google.android.gms.internal.ads.zzbhv$zza$zzb;
import com.google.android.gms.internal.ads.zzbhv$zzar;
import com.google.android.gms.internal.ads.zzbhv$zzm$zza;
import com.google.android.gms.internal.ads.zzbhv$zzt$zza;
import com.google.android.gms.internal.ads.zzbih;
import com.google.android.gms.internal.ads.zzbiq;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbkj;
import com.google.android.gms.internal.ads.zzbpp;
import com.google.android.gms.internal.ads.zzbqd;
import com.google.android.gms.internal.ads.zzbsm;
import com.google.android.gms.internal.ads.zzbsy;
import com.google.android.gms.internal.ads.zzbto;
import com.google.android.gms.internal.ads.zzbtv;
import com.google.android.gms.internal.ads.zzbum;
import com.google.android.gms.internal.ads.zzbxb;
import com.google.android.gms.internal.ads.zzcfw;
import com.google.android.gms.internal.ads.zzcga;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzclf;
import com.google.android.gms.internal.ads.zzcmk;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzcvl;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcxt;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdbz;
import com.google.android.gms.internal.ads.zzdde;
import com.google.android.gms.internal.ads.zzddj;
import com.google.android.gms.internal.ads.zzdfg;
import com.google.android.gms.internal.ads.zzdnn;
import com.google.android.gms.internal.ads.zzdno;
import com.google.android.gms.internal.ads.zzdux;
import com.google.android.gms.internal.ads.zzekg;
import com.google.android.gms.internal.ads.zzeki;
import com.google.android.gms.internal.ads.zzfgs;
import com.google.android.gms.internal.ads.zzfkf;
import com.google.android.gms.internal.ads.zzfki;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzflv;
import com.google.android.gms.internal.ads.zzfmn;
import com.google.android.gms.internal.ads.zzfpw;
import com.google.android.gms.internal.ads.zzfpz;
import com.google.android.gms.internal.ads.zzfqg;
import com.google.android.gms.internal.ads.zzfqj;
import com.google.android.gms.internal.ads.zzfsc;
import com.google.android.gms.internal.ads.zzgwj;
import com.google.android.gms.internal.ads.zzgwm;
import com.google.android.gms.internal.ads.zzgyg;
import com.google.android.gms.internal.ads.zzhbt;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.internal.ads.zzzn;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

import net.sydalor.android.audio.RoutingDelegate;
import net.sydalor.android.audio.RoutingListener;
import net.sydalor.android.bridge.ErrorReportTask;
import net.sydalor.android.collect.TrackGroupHolder;
import net.sydalor.android.collect.PromiseCallback;
import net.sydalor.android.collect.RoutingChangedListener;
import net.sydalor.android.collect.AudioRouteHolder;
import net.sydalor.android.collect.LauncherHandler;
import net.sydalor.android.collect.AsyncIntentCallback;
import net.sydalor.android.collect.TrackSelectionInfo;
import net.sydalor.android.dispatch.DispatchRunnable;
import net.sydalor.android.json.JsonWritable;
import net.sydalor.android.tasks.PingTask;
import net.sydalor.android.tiles.TileMessage;

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose callback; the behaviour of the shared callback methods is selected by {@code kind}.
 */
public final class MultiTaskHandler
        implements JsonWritable,
        WebViewStartUpResult,
        ThreadUtil$MainThreadCallback,
        zzaap,
        zzhbt,
        zzcga,
        zzbho,
        zzdno
{

    /**
     * Selects the role; zza(Throwable) and zzb_3 switch on it, while the other methods read the
     * slots without checking it.
     */
    public final int kind;
    /**
     * Role-dependent slots: primary and secondary are final, while tertiary and quaternary below
     * may be reassigned after construction.
     */
    public final Object primary;
    public final Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Generic constructor storing the four slots in declaration order; the caller must pick a kind
     * whose switch arm casts them to matching types.
     */
    public MultiTaskHandler(int kind, Object primary, Object secondary, Object tertiary, Object quaternary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }


    /**
     * Takes quaternary first and then the other three slots; the boolean is ignored, and without
     * it the signature would clash with the generic constructor above.
     */
    public MultiTaskHandler(int kind, Object quaternary, Object primary, Object secondary, Object tertiary, boolean ignored) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Cache-key de-duplicator (kind 6): primary is a fresh map from cache key to waiting requests,
     * read by holdIfInFlight and releaseWaitingRequest; tertiary is the queue that released
     * requests are put on; secondary's zza is called if that put is interrupted; quaternary keeps
     * the delivery object.
     */
    public MultiTaskHandler(zzasq dispatcher, BlockingQueue queue, zzasv delivery) {
        kind = 6;
        primary = new HashMap();
        quaternary = delivery;
        secondary = dispatcher;
        tertiary = queue;
    }
    /**
     * WebView start-up result (kind 2): primary and secondary back the two location getters,
     * tertiary holds the same non-UI list as secondary, and quaternary answers both timing getters
     * on each call.
     */
    public MultiTaskHandler(ArrayList uiThreadLocations, ArrayList nonUiThreadLocations, WebViewStartUpResultBoundaryInterface boundary) {
        kind = 2;
        tertiary = nonUiThreadLocations;
        quaternary = boundary;
        primary = uiThreadLocations;
        secondary = nonUiThreadLocations;
    }

    /**
     * Empty kind 0 container: ArrayMaps in primary and secondary, a SparseArray in tertiary and a
     * LongSparseArray in quaternary.
     */
    public MultiTaskHandler() {
        kind = 0;
        primary = new ArrayMap();
        tertiary = new SparseArray();
        quaternary = new LongSparseArray();
        secondary = new ArrayMap();
    }
    /**
     * Audio routing watcher (kind 18): the handler from zzfl.zzd(null) is stored in secondary
     * before the listener is registered, because the registration passes that same Handler, so
     * routing callbacks are delivered on its looper.
     */
    public MultiTaskHandler(AudioTrack audioTrack, AudioRouteHolder routeHolder) {
        kind = 18;
        primary = audioTrack;
        quaternary = routeHolder;
        secondary = zzfl.zzd(null);
        RoutingChangedListener listener = new RoutingChangedListener(this);
        tertiary = listener;
        audioTrack.addOnRoutingChangedListener(listener, (Handler) secondary);
    }
    /**
     * Kind 20 variant: media3's Util binds the handler to the calling thread's looper, so this
     * must be constructed on a thread that has a Looper; routing callbacks then run there, and
     * tertiary and quaternary keep the handler and listener next to the track.
     */
    public MultiTaskHandler(AudioTrack audioTrack, RoutingDelegate delegate) {
        kind = 20;
        primary = audioTrack;
        secondary = delegate;
        Handler handler = Util.createHandlerForCurrentLooper();
        tertiary = handler;
        RoutingListener listener = new RoutingListener(this);
        quaternary = listener;
        audioTrack.addOnRoutingChangedListener(listener, handler);
    }
    /**
     * Tile callback (kind 3): primary collects TileMessages through k, secondary is a Handler on
     * the main looper and tertiary is the DispatchRunnable posted after each enqueue, so that
     * runnable runs on the main thread whichever thread queued the message.
     */
    public MultiTaskHandler(androidx.recyclerview.widget.e_2 owner) {
        kind = 3;
        quaternary = owner;
        primary = new io.reactivex.internal.functions.t(23);
        secondary = new Handler(Looper.getMainLooper());
        tertiary = new DispatchRunnable(this, 2);
    }


    /**
     * Kind 19: keeps source and flags and allocates two boolean arrays of source.zzb entries, all
     * false at start as Java arrays default; a negative zzb throws NegativeArraySizeException.
     */
    public MultiTaskHandler(zzzn source, boolean[] flags) {
        kind = 19;
        primary = source;
        secondary = flags;
        int size = source.zzb;
        tertiary = new boolean[size];
        quaternary = new boolean[size];
    }

    /**
     * Kind 15: stores source, listener and executor; quaternary is not assigned and stays null.
     */
    public MultiTaskHandler(zzfmn source, zzdbz listener, Executor executor) {
        kind = 15;
        primary = source;
        secondary = listener;
        tertiary = executor;
    }

    /**
     * Failure side of the ad callbacks; each kind handles the Throwable differently, and kinds 11
     * and 16 ignore it.
     */
    @Override
    public void zza(Throwable t) {
        switch(kind) {
            // Kind 7 only reports the error under the OpenGmsgHandler tag and does nothing else.
            case(7): {
                zzt.zzh().zzg(t, "OpenGmsgHandler.attributionReportingManager");
                break;
            }
            // Logs the Uri kept in tertiary; String.valueOf turns a null Uri into the text null
            // instead of throwing.
            case(9):{
                Uri uri = (Uri) tertiary;
                String s = String.valueOf(uri);
                int unused = zze.zza;
                zzo.zzi("Failed to parse gmsg params for: ".concat(s));
                break;
            }
            // Bundles the failure with the pinger, URL and config into an ErrorReportTask with
            // code 5 and queues it through the handler in quaternary, the same route the kind 10
            // success arm uses for its PingTask.
            case(10): {
                zzfsc pinger = (zzfsc) primary;
                String url = (String) secondary;
                com.google.android.gms.ads.internal.util.client.zzv pingConfig = (com.google.android.gms.ads.internal.util.client.zzv) tertiary;
                ErrorReportTask task = new ErrorReportTask(this, t, pinger, url, pingConfig, 5);
                zzctj handler = (zzctj) quaternary;
                handler.e.zza_3(task);
                break;
            }
            case(11):
                break;
            // Banner load failure: the throwable is logged only when setting zzgL is on, but it is
            // always converted and recorded below.
            case(14): {
                zzbih logFailureSetting = zzbiq.zzgL;
                if ((Boolean) zzba.zzc().zzd(logFailureSetting))
                {
                    zze.zzb("Banner ad failed to load", t);
                }
                zzfgs loader = (zzfgs) quaternary;
                // Every loader update runs under the loader's monitor, as in the success arm of
                // zzb_3, so a failure and a success reported through this class for the same
                // loader do not interleave.
                synchronized (loader)
                {
                    zzcwq component = (zzcwq) tertiary;
                    // The converted ad error is stored on the loader and forwarded through the
                    // component before it is reported through zzflv.
                    com.google.android.gms.ads.internal.client.zze adError = component.zzc().zzg(t);
                    loader.n = adError;
                    component.zzb().zzdJ(adError);
                    zzflv.zza(adError.zza, t, "BannerAdLoader.onFailure");
                    if (loader.m)
                    {
                        loader.a();
                        loader.h.zzd(loader.j.zzc());
                    }
                    zzfqg session;
                    // When zzbkj.zzc is on and primary holds a session, the error and the failed
                    // builder go to the session; otherwise the error is set on the builder itself
                    // and the built event goes to loader.i. Assigning session inside the condition
                    // means primary is not read at all while the flag is off.
                    if (((Boolean) zzbkj.zzc.zze()).booleanValue() && (session = (zzfqg) primary) != null)
                    {
                        session.zzf(adError);
                        zzfpw builder = (zzfpw) secondary;
                        builder.zzj(t);
                        builder.zzd(false);
                        session.zza(builder);
                        session.zzh();

                    } else {
                        zzfqj sink = loader.i;
                        zzfpw builder = (zzfpw) secondary;
                        builder.zzh(adError);
                        builder.zzj(t);
                        builder.zzd(false);
                        sink.zzb(builder.zzm());
                    }
                }
                break;
            }
            case(16): {
                break;
            }

            // A null builder in primary means nothing is recorded; otherwise the builder is marked
            // failed and its built event goes to pinger.f when secondary holds no session, or is
            // handed to the session with zzh called after it, the same order the other arms use.
            default:
            {
                zzfpw builder = (zzfpw) primary;
                if (builder != null)
                {
                    builder.zzd(false);
                    zzfqg session = (zzfqg) secondary;
                    if (session == null)
                    {
                        zzfsc pinger = (zzfsc) quaternary;
                        zzfpz event = builder.zzm();
                        pinger.f.zzb(event);
                    } else {
                        session.zza(builder);
                        session.zzh();
                    }
                }
            }
        }
    }

    /**
     * Success side of the ad callbacks; the argument's type depends on kind: a URL string, a
     * params map, a web view, a loaded ad or a ping result.
     */
    @Override
    public void zzb_3(Object o) {
        switch(kind) {
            // Kind 7 opens a click target: secondary is the clicked web view, tertiary the action
            // name, quaternary the open handler and primary the gmsg params, which this arm can
            // modify.
            case(7): {
                Map params = (Map) primary;
                String url = (String) o;
                zzbih storeUrlSetting = zzbiq.zzlx;
                // The URL is copied into params under u only while setting zzlx is on.
                if (((Boolean) zzba.zzc().zzd(storeUrlSetting)).booleanValue()) {
                    params.put("u", url);
                }
                zzbqd openHandler = (zzbqd) quaternary;
                zza clickListener = (zza) secondary;
                String action = (String) tertiary;
                zzekg eventStore = openHandler.e;
                zzcku webView = (zzcku) clickListener;
                zzfkf adResponse = webView.zzC();
                zzfki commonConfig = webView.zzaC();
                String commonValue = "";
                boolean responseFlag;
                // commonValue stays empty and responseFlag stays false unless both the ad response
                // and the common config exist; later openHandler.c checks receive these values.
                if (adResponse != null && commonConfig != null) {
                    commonValue = commonConfig.zzb;
                    responseFlag = adResponse.zzb();
                } else {
                    responseFlag = false;
                }
                zzbih scSetting = zzbiq.zzmf;
                boolean scEnabled;
                // scEnabled is true unless setting zzmf is on and params has sc equal to 0; for
                // example, with zzmf on, sc 0 gives false, while sc 1 or no sc gives true.
                if (!((Boolean) zzba.zzc().zzd(scSetting)).booleanValue() || !params.containsKey("sc") ||
                        !((String) params.get("sc")).equals("0")) {
                    scEnabled = true;
                } else {
                    scEnabled = false;
                }
                zzbih ignoreClickSetting = zzbiq.zzok;
                boolean ignoreClick;
                // ignoreClick needs setting zzok on and ig_cl exactly true in lower case, because
                // equals is case-sensitive.
                if (!((Boolean) zzba.zzc().zzd(ignoreClickSetting)).booleanValue() || !params.containsKey("ig_cl") || !((String) params.get("ig_cl")).equals("true")) {
                    ignoreClick = false;
                } else  {
                    ignoreClick = true;
                }

                // The action name is matched case-insensitively; anything other than expand,
                // webapp or chrome_custom_tab drops to the final branch.
                if ("expand".equalsIgnoreCase(action)) {
                    // A web view that is already expanded is left unchanged and only a log line is
                    // written.
                    if (webView.zzW()) {
                        int unused = zze.zza;
                        zzo.zzi((new StringBuilder(54)).append("Cannot expand WebView that is already expanded.").toString());
                    } else {
                        openHandler.f(false);
                        ((zzcmk) clickListener).zzaI(zzbqd.zzb(params), zzbqd.zzc(params), scEnabled);
                    }
                } else if ("webapp".equalsIgnoreCase(action)) {
                    openHandler.f(false);
                    zzbih lockScreenSetting = zzbiq.zzns;
                    boolean allowedForLockScreen;
                    // Objects.equals makes a missing lock-screen parameter count as not allowed
                    // instead of throwing.
                    allowedForLockScreen = ((Boolean) zzba.zzc().zzd(lockScreenSetting)).booleanValue() && Objects.equals(params.get("is_allowed_for_lock_screen"), "1");
                    // With a URL the web app is opened from it; without one the page is built from
                    // the html and baseurl params.
                    if (url != null) {
                        ((zzcmk) clickListener).zzaJ(zzbqd.zzb(params), zzbqd.zzc(params), url, scEnabled, allowedForLockScreen);
                    } else {
                        ((zzcmk) clickListener).zzaK(zzbqd.zzb(params), zzbqd.zzc(params), (String) params.get("html"), (String) params.get("baseurl"), scEnabled);
                    }
                } else if ("chrome_custom_tab".equalsIgnoreCase(action)) {
                    Context context = webView.getContext();
                    zzbih optOutSetting = zzbiq.zzfG;
                    // When the user opted out, g(10) is called and control drops to the
                    // system-browser fallback after this if.
                    if (((Boolean) zzba.zzc().zzd(optOutSetting)).booleanValue()) {
                        zze.zza("User opt out chrome custom tab.");
                        openHandler.g(10);
                    } else {
                        boolean customTabsAvailable;
                        zzbih packageCheckSetting = zzbiq.zzfA;
                        // With zzfA on, custom tabs count as available only when some package
                        // serves them and that package is not this app itself; otherwise zzbjr.zza
                        // decides.
                        if (((Boolean) zzba.zzc().zzd(packageCheckSetting)).booleanValue())
                        {
                            String packageName = CustomTabsClient.getPackageName(context, null);
                            customTabsAvailable = packageName != null && !context.getPackageName().equals(packageName);
                        } else {
                            customTabsAvailable = zzbjr.zza(context);
                        }
                        if (customTabsAvailable) {
                            openHandler.f(true);
                            // An empty URL ends the action after g(7) with no fallback, unlike the
                            // unavailable case.
                            if (TextUtils.isEmpty(url)) {
                                int unused = zze.zza;
                                zzo.zzi((new StringBuilder(43)).append("Cannot open browser with null or empty url").toString());
                                openHandler.g(7);
                                return;
                            }
                            Uri uri = Uri.parse(url);
                            // The URL is rewritten through zzbqd.a and zzbqd.b using web view data
                            // before use; the intent branch below applies the same rewrite.
                            Uri uri2 = zzbqd.b(zzbqd.a(webView.getContext(), webView.zzS(), uri, webView.zzE(), webView.zzj(), webView.zzT()));
                            // If openHandler.c returns true for the rewritten URL nothing is
                            // opened here; this check needs responseFlag and a non-null event
                            // store.
                            if (responseFlag && eventStore != null && openHandler.c(clickListener, webView.getContext(), uri2.toString(), commonValue))
                            {
                                return;
                            }
                            // A new LauncherHandler replaces openHandler.h and reaches the overlay
                            // as a binder.
                            openHandler.h = new LauncherHandler(openHandler);
                            zzcmk overlayHost = (zzcmk) clickListener;
                            String targetUrl = uri2.toString();
                            zzaa h = openHandler.h;
                            Bundle cct_config = new Bundle();
                            zzbih cctConfigSetting = zzbiq.zzfF;
                            // With zzfF on, cct_init_h and cct_bp are copied into the bundle as
                            // ints under h and cbp; for example, cct_init_h 600 yields h=600,
                            // while a non-numeric value is logged, reported and left out of the
                            // bundle.
                            if (((Boolean) zzba.zzc().zzd(cctConfigSetting)).booleanValue()) {
                                if (params.containsKey("cct_init_h")) {
                                    try {
                                        cct_config.putInt("h", Integer.parseInt((String) params.get("cct_init_h")));
                                    } catch (NumberFormatException e2) {
                                        zze.zzb("Invalid cct initial height parameter.", e2);
                                        zzt.zzh().zzg(e2, "OpenGmsgHandler.getChromeCustomTabConfigBundle");
                                    }
                                }
                                if (params.containsKey("cct_bp")) {
                                    try {
                                        cct_config.putInt("cbp", Integer.parseInt((String) params.get("cct_bp")));
                                    } catch (NumberFormatException e3) {
                                        zze.zzb("Invalid cct close button position parameter.", e3);
                                        zzt.zzh().zzg(e3, "OpenGmsgHandler.getChromeCustomTabConfigBundle");
                                    }
                                }
                            }
                            IBinder binder = ObjectWrapper.wrap(h).asBinder();
                            zzc overlayInfo = new zzc(null, targetUrl, null, null, null, null, null, null, binder, true, cct_config);
                            overlayHost.zzaH(overlayInfo, scEnabled, ignoreClick, commonValue);
                            return;
                        }
                        // Custom tabs unavailable: g(4) is called and the fallback below runs.
                        openHandler.g(4);
                    }
                    // Custom tab not opened: fall back to the system browser
                    params.put("use_first_package", "true");
                    // Both flags are written into the shared params map, so they stay set after
                    // openHandler.e returns.
                    params.put("use_running_process", "true");
                    openHandler.e(clickListener, params, responseFlag, commonValue, scEnabled, ignoreClick);
                } else {
                    Intent intent = null;
                    // Action app with system_browser true skips intent handling and uses the same
                    // e path as the custom-tab fallback.
                    if ("app".equalsIgnoreCase(action) && "true".equalsIgnoreCase((String) params.get("system_browser")))
                    {
                        openHandler.e(clickListener, params, responseFlag, commonValue, scEnabled, ignoreClick);
                    } else if ("open_app".equalsIgnoreCase(action)) {
                        zzbih openAppSetting = zzbiq.zzjy;
                        // open_app does nothing at all while setting zzjy is off; when it is on,
                        // the package must be given in p, and nothing is launched when
                        // openHandler.c accepts the package name.
                        if (((Boolean) zzba.zzc().zzd(openAppSetting)).booleanValue()) {
                            openHandler.f(true);
                            String packageName = (String) params.get("p");
                            if (packageName == null) {
                                int unused = zze.zza;
                                zzo.zzi((new StringBuilder(49)).append("Package name missing from open app action.").toString());
                            } else if (!responseFlag || eventStore == null || !openHandler.c(clickListener, webView.getContext(), packageName, commonValue)) {
                                Context context = webView.getContext();
                                PackageManager packageManager = context.getPackageManager();
                                if (packageManager == null) {
                                    int unused = zze.zza;
                                    zzo.zzi((new StringBuilder(48)).append("Cannot get package manager from open app action.").toString());
                                } else {
                                    // getLaunchIntentForPackage returns null when the package has
                                    // no launcher activity or is not installed, and then nothing
                                    // is opened or logged.
                                    Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                                    if (launchIntent != null) {
                                        zzcmk overlayHost = (zzcmk) clickListener;
                                        zzaa h = openHandler.h;
                                        zzc overlayInfo = new zzc(launchIntent, h);
                                        overlayHost.zzaH(overlayInfo, scEnabled, ignoreClick, commonValue);
                                    }
                                }
                            }
                        }
                    } else {
                        // Every remaining action, including app without system_browser true, tries
                        // to build an Intent from intent_url.
                        openHandler.f(true);
                        String intentUrl = (String) params.get("intent_url");
                        boolean effectiveScEnabled = false;
                        if (!TextUtils.isEmpty(intentUrl)) {
                            try {
                                // A URISyntaxException is logged and leaves intent null, so the
                                // URL path below is taken.
                                intent = Intent.parseUri(intentUrl, 0);
                            } catch (URISyntaxException e2) {
                                String s2 = String.valueOf(intentUrl);
                                int unused = zze.zza;
                                zzo.zzg((new StringBuilder(s2.length() + 35)).append("Error parsing the url: ").append(s2).toString(), e2);
                            }
                        }
                        if (intent != null && intent.getData() != null)
                        {
                            Uri uri = intent.getData();
                            // Missing or empty data leaves the intent untouched; otherwise its
                            // data URI gets the same rewrite as plain URLs.
                            if (!Uri.EMPTY.equals(uri))
                            {
                                Uri uri2 = zzbqd.b(zzbqd.a(webView.getContext(), webView.zzS(), uri, webView.zzE(), webView.zzj(), webView.zzT()));
                                // Intent.setData clears any MIME type, so when a type is present
                                // and zzjz is on, setDataAndType keeps it.
                                if (!TextUtils.isEmpty(intent.getType()))
                                {
                                    zzbih dataAndTypeSetting = zzbiq.zzjz;
                                    if (((Boolean) zzba.zzc().zzd(dataAndTypeSetting)).booleanValue())
                                    {
                                        intent.setDataAndType(uri2, intent.getType());
                                    } else {
                                        intent.setData(uri2);
                                    }
                                } else {
                                    intent.setData(uri2);
                                }

                            }
                        }
                        zzbih asyncIntentSetting = zzbiq.zzjU;
                        // Async mode needs setting zzjU, action intent_async and an event_id
                        // param; for example, intent_async without event_id runs synchronously.
                        boolean asyncIntent = ((Boolean) zzba.zzc().zzd(asyncIntentSetting)).booleanValue() && "intent_async".equalsIgnoreCase(action) && params.containsKey("event_id");
                        zzbih notifySetting = zzbiq.zzop;
                        if (((Boolean) zzba.zzc().zzd(notifySetting)).booleanValue()) {
                            zzdbs adListener = openHandler.g;
                            if (adListener != null) {
                                adListener.zzl();
                            }
                        }
                        HashMap map = new HashMap();
                        // In async mode openHandler.h is replaced by an AsyncIntentCallback and
                        // effectiveScEnabled stays false; otherwise it takes scEnabled.
                        if (asyncIntent) {
                            openHandler.h = new AsyncIntentCallback(openHandler, scEnabled, clickListener, map, params);
                        } else {
                            effectiveScEnabled = scEnabled;
                        }
                        if (intent != null) {
                            // When openHandler.c accepts the intent's data nothing is launched,
                            // and async callers receive openIntentAsync with their event_id set to
                            // true.
                            if (responseFlag && eventStore != null && openHandler.c(clickListener, webView.getContext(), intent.getData().toString(), commonValue))
                            {
                                if (asyncIntent)
                                {
                                    map.put((String) params.get("event_id"), Boolean.TRUE);
                                    ((zzbsm) clickListener).zze("openIntentAsync", map);
                                }
                            }
                            else
                            {
                                // Otherwise the intent is opened through the overlay with the
                                // current openHandler.h, which may be the AsyncIntentCallback set
                                // above.
                                zzcmk overlayHost = (zzcmk) clickListener;
                                zzaa h = openHandler.h;
                                zzc overlayInfo = new zzc(intent, h);
                                overlayHost.zzaH(overlayInfo, effectiveScEnabled, ignoreClick, commonValue);
                            }
                        } else {
                            // Without an intent the raw URL is rewritten, unless it is empty, and
                            // goes through the same c check and overlay launch.
                            if (!TextUtils.isEmpty(url)) {
                                Uri uri = Uri.parse(url);
                                url = zzbqd.b(zzbqd.a(webView.getContext(), webView.zzS(), uri, webView.zzE(), webView.zzj(), webView.zzT())).toString();
                            }

                            if (responseFlag && eventStore != null && openHandler.c(clickListener, webView.getContext(), url, commonValue))
                            {
                                if (asyncIntent)
                                {
                                    map.put((String) params.get("event_id"), Boolean.TRUE);
                                    ((zzbsm) clickListener).zze("openIntentAsync", map);
                                }
                            } else {
                                zzcmk overlayHost = (zzcmk) clickListener;
                                // The overlay is built from the URL plus params i, m, p, c, f and
                                // e; any missing param is passed as null.
                                String iParam = (String) params.get("i");
                                String mParam = (String) params.get("m");
                                String pParam = (String) params.get("p");
                                String cParam = (String) params.get("c");
                                String fParam = (String) params.get("f");
                                String eParam = (String) params.get("e");
                                zzaa h = openHandler.h;
                                zzc overlayInfo = new zzc(iParam, url, mParam, pParam, cParam, fParam, eParam, h);
                                overlayHost.zzaH(overlayInfo, effectiveScEnabled, ignoreClick, commonValue);
                            }

                        }
                    }
                }

                break;
            }

            // Kind 9 passes the gmsg params to zzclf.d together with the list and key stored at
            // construction.
            case(9):{
                Map params = (Map) o;
                List list = (List) primary;
                String key = (String) secondary;
                ((zzclf) quaternary).d(params, list, key);
                break;
            }
            // Kind 10 queues a PingTask with code 23 for the URL through the handler, as the
            // failure arm does with its error task.
            case(10): {
                zzfsc pinger = (zzfsc) primary;
                String url = (String) o;
                com.google.android.gms.ads.internal.util.client.zzv pingConfig = (com.google.android.gms.ads.internal.util.client.zzv) tertiary;
                PingTask task = new PingTask(pinger, url, 23, pingConfig);
                zzctj handler = (zzctj) quaternary;
                handler.e.zza_3(task);
                break;
            }
            // Kind 11 attaches the stored response and config to the web view, then feeds its
            // tracker only when a tracker exists and the matching setting is on; zzlA and zzoz are
            // checked independently.
            case(11): {
                zzcku webView = (zzcku) o;
                zzfkf adResponse = (zzfkf) primary;
                webView.zzaD(adResponse, (zzfki) secondary);
                zzcms tracker = webView.zzP();
                zzbih attachSetting = zzbiq.zzlA;
                if (((Boolean) zzba.zzc().zzd(attachSetting)).booleanValue() && tracker != null) {
                    zzctj handler = (zzctj) tertiary;
                    zzdux config = (zzdux) quaternary;
                    tracker.zzd(handler, config.i, config.j);
                    tracker.zze(handler, config.i, config.d);
                }
                zzbih configSetting = zzbiq.zzoz;
                if (((Boolean) zzba.zzc().zzd(configSetting)).booleanValue() && tracker != null) {
                    tracker.zzb(adResponse);
                }
                break;
            }

            // Kind 14 records a successful banner load under the loader's lock, mirroring the
            // failure arm but marking the builder successful and adding data from ad.zzr and
            // ad.zzn.
            case(14): {
                zzfgs loader = (zzfgs) quaternary;
                zzcxt ad = (zzcvl) o;
                synchronized (loader)
                {
                    if (ad != null) {
                        ad.zzt();
                    }
                    if (loader.m)
                    {
                        loader.zzc();
                    }
                    zzfqg session;
                    if (((Boolean) zzbkj.zzc.zze()).booleanValue() && (session = (zzfqg) primary) != null)
                    {
                        session.zze(ad.zzr().zzb);
                        session.zzg(ad.zzn().zze());
                        zzfpw builder = (zzfpw) secondary;
                        builder.zzd(true);
                        session.zza(builder);
                        session.zzh();
                    } else {
                        zzfqj sink = loader.i;
                        zzfpw builder = (zzfpw) secondary;
                        builder.zzg(ad.zzr().zzb);
                        builder.zzi(ad.zzn().zze());
                        builder.zzd(true);
                        sink.zzb(builder.zzm());
                    }
                }
                break;
            }
            // Kind 16 handles a click URL: with a response whose zzai is false the URL is pinged,
            // otherwise a click event is stored.
            case(16): {
                zzfsc pinger = (zzfsc) tertiary;
                String url = (String) o;
                zzcku webView = (zzcku) primary;
                zzfkf adResponse = webView.zzC();
                if (adResponse != null && !adResponse.zzai) {
                    com.google.android.gms.ads.internal.util.client.zzv pingConfig = adResponse.zzax;
                    zzbih bufferSetting = zzbiq.zzlw;
                    if (((Boolean) zzba.zzc().zzd(bufferSetting)).booleanValue()) {
                        zzctj handler = (zzctj) secondary;
                        // When zzlw is on and zzctj.zzc accepts the URL, the handler takes the
                        // ping and break leaves the switch, so pinger.zzb is skipped.
                        if (handler != null && zzctj.zzc(url)) {
                            handler.zza(url, pinger, zzay.zzh(), pingConfig);
                            break;
                        }
                    }
                    pinger.zzb(url, pingConfig, null, null);
                } else {
                    zzfki commonConfig = webView.zzaC();
                    // A missing common config is reported as an IllegalArgumentException and no
                    // event is stored.
                    if (commonConfig == null) {
                        IllegalArgumentException error = new IllegalArgumentException("Common configuration cannot be null");
                        zzt.zzh().zzg(error, "BufferingGmsgHandlers.getBufferingClickGmsgHandler");
                    } else {
                        long currentTimeMillis = zzt.zzk().currentTimeMillis();
                        boolean inForeground = zzt.zzh().zzs(webView.getContext());
                        zzbih clickSetting = zzbiq.zzhj;
                        boolean flagged = ((Boolean) zzba.zzc().zzd(clickSetting)).booleanValue() && adResponse != null && adResponse.zzS;
                        boolean hasOverride = adResponse != null && adResponse.zzad != null;
                        // source is 1 only when zzs returns false, the zzhj-gated flag is not set
                        // and there is no zzad override; for example, a null response with zzs
                        // false gives 1, and zzs true gives 2.
                        int source = !inForeground && !flagged && !hasOverride ? 1 : 2;
                        String commonValue = commonConfig.zzb;
                        zzeki clickEvent = new zzeki(currentTimeMillis, commonValue, url, source);
                        ((zzekg) quaternary).zze(clickEvent);
                    }
                }
                break;
            }
            // Receives a ping result: the builder, if any, is marked successful only for SUCCESS
            // and reported like the failure default, then an optional value listener in tertiary
            // is fed.
            default:
            {
                zzfsc pinger = (zzfsc) quaternary;
                zzfpw builder = (zzfpw) primary;
                com.google.android.gms.ads.internal.util.client.zzt result = (com.google.android.gms.ads.internal.util.client.zzt) o;
                if (builder != null)
                {
                    builder.zzd(result == com.google.android.gms.ads.internal.util.client.zzt.SUCCESS);
                    zzfqg session = (zzfqg) secondary;
                    if (session == null)
                    {
                        zzfpz event = builder.zzm();
                        pinger.f.zzb(event);
                    } else {
                        session.zza(builder);
                        session.zzh();
                    }
                }
                zzdfg valueListener = (zzdfg) tertiary;
                if (valueListener != null)
                {
                    // The JSON comes from pinger.d.zzb(); a null or empty string skips the
                    // listener.
                    String s = pinger.d.zzb();
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonData = new JSONObject(s);
                            Parcelable.Creator<com.google.android.gms.ads.internal.client.zzt> creator = com.google.android.gms.ads.internal.client.zzt.CREATOR;
                            // optString returns an empty string for a missing key and optLong
                            // defaults to 0, so missing fields map to code 0 and value 0.
                            String type = jsonData.optString("type");
                            String precision = jsonData.optString("precision");
                            String currency = jsonData.optString("currency");
                            long value = jsonData.optLong("value", 0L);

                            int typeCode;
                            // Type codes: CPC 2, CPM 1, ONE_PIXEL 3, anything else 0; ONE_PIXEL
                            // values are divided by 1000 with integer division, so 2500 becomes 2.
                            if (type.equals("CPC")) {
                                typeCode = 2;
                            } else if (type.equals("CPM")) {
                                typeCode = 1;
                            } else if (type.equals("ONE_PIXEL")) {
                                value /= 1000L;
                                typeCode = 3;
                            } else {
                                typeCode = 0;
                            }

                            int precisionCode;
                            // Precision codes: ESTIMATED 1, PUBLISHER_PROVIDED 2, PRECISE 3,
                            // anything else 0; matching is case-sensitive.
                            if (precision.equals("ESTIMATED")) {
                                precisionCode = 1;
                            } else if (precision.equals("PUBLISHER_PROVIDED")) {
                                precisionCode = 2;
                            } else if (precision.equals("PRECISE")) {
                                precisionCode = 3;
                            } else {
                                precisionCode = 0;
                            }
                            valueListener.zza(new com.google.android.gms.ads.internal.client.zzt(typeCode, precisionCode, currency, value));
                        } catch (JSONException e1) {
                            zzt.zzh().zzg(e1, "UrlPinger.pingUrl");
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Adapter show role (kind 13): primary is the ad response read by zzb_4 and the show method,
     * secondary the adapter and tertiary the format; quaternary starts null, so no show listener
     * runs until one is assigned.
     */
    public MultiTaskHandler(zzfkf adResponse, zzbxb adapter, AdFormat format) {
        kind = 13;
        quaternary = null;
        primary = adResponse;
        secondary = adapter;
        tertiary = format;
    }

    /**
     * Marks each format of one track group as within the viewport or not, returning one
     * TrackSelectionInfo per format in group order.
     */
    @Override
    public List zza(int groupIndex, zzbg group, int[] supports) {
        zzgyg ordering = zzaay.j;
        Point viewport = (Point) quaternary;
        int groupSupport = ((int[]) tertiary)[groupIndex];
        zzaam parameters = (zzaam) primary;
        int maxWidth;
        // A viewport Point in quaternary overrides the size limits zzi and zzj taken from the
        // parameters.
        if (viewport != null) {
            maxWidth = viewport.x;
        } else {
            maxWidth = parameters.zzi;
        }
        int maxHeight;
        if (viewport != null) {
            maxHeight = viewport.y;
        } else {
            maxHeight = parameters.zzj;
        }
        boolean orientationMayChange = parameters.zzl;
        int minArea;
        // If either limit is Integer.MAX_VALUE there is no size cap and minArea stays MAX_VALUE,
        // so every format counts as within.
        if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            minArea = Integer.MAX_VALUE;
            for (int i = 0; i < group.zza; i++) {
                zzv format = group.zza(i);
                int width = format.zzw;
                // Formats without a positive width and height cannot be fitted and are skipped.
                if (width > 0) {
                    int height = format.zzx;
                    if (height > 0) {
                        int targetWidth;
                        int targetHeight;
                        // When zzl allows it and the format's orientation differs from the
                        // viewport's, the limits are swapped; for example, a 1080x1920 format
                        // against a 1920x1080 viewport is fitted into 1080x1920.
                        if (orientationMayChange && (width > height) != (maxWidth > maxHeight)) {
                            targetWidth = maxHeight;
                            targetHeight = maxWidth;
                        } else {
                            targetHeight = maxHeight;
                            targetWidth = maxWidth;
                        }
                        // Cross-multiplying compares aspect ratios without division: the limiting
                        // side keeps the target size and the other side comes from ceiling
                        // division.
                        int scaledWidth = width * targetHeight;
                        int scaledHeight = height * targetWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            String unused = zzfl.zza;
                            // For example, a 1280x720 format in 1920x1080 gives equal products of
                            // 1,382,400, so the point is 1920 by ceil(1382400/1280) = 1080.
                            int fittedHeight = (scaledHeight + width - 1) / width;
                            point = new Point(targetWidth, fittedHeight);
                        } else {
                            String unused = zzfl.zza;
                            int fittedWidth = (scaledWidth + height - 1) / height;
                            point = new Point(fittedWidth, targetHeight);
                        }
                        int area = width * height;
                        // A format qualifies when it covers at least 98 percent of the fitted size
                        // on both axes, truncated to int; minArea keeps the smallest qualifying
                        // width*height. Against 1920x1080, 1280x720 fails (1280 < 1881) and
                        // 1920x1080 qualifies with area 2,073,600.
                        if (width >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && area < minArea) {
                            minArea = area;
                        }
                    }
                }
            }
        } else {
            minArea = Integer.MAX_VALUE;
        }
        TrackGroupHolder holder = zzgwm.c;
        zzgwj builder = new zzgwj();
        for (int i = 0; i < group.zza; i++) {
            int pixelCount = group.zza(i).zzc();
            // With a cap, a format is within only if its zzc pixel count is known (not -1) and at
            // most minArea; if no format qualified, minArea is still MAX_VALUE and all formats
            // pass.
            boolean withinViewport = minArea == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= minArea;
            String label = (String) secondary;
            // supports must have an entry for every format index in the group; every entry shares
            // the label from secondary.
            int support = supports[i];
            builder.zzf(new TrackSelectionInfo(groupIndex, group, i, parameters, support, label, withinViewport));
        }
        return builder.zzi();
    }


    /**
     * Fills a log builder from the slots: the section from primary goes into the zzY sub-message,
     * the string and status from secondary and tertiary into the zzG sub-message, and the string
     * in quaternary is set with zzh.
     */
    @Override
    public void zza(zzbhv$zzt$zza builder) {
        zzbhv$zza$zzb sectionBuilder = builder.zzY().zzbp();
        zzbhv$zza$zza section = (zzbhv$zza$zza) primary;
        sectionBuilder.zzc(section);
        builder.zzaa(sectionBuilder);
        zzbhv$zzm$zza detailBuilder = builder.zzG().zzbp();
        String s = (String) secondary;
        detailBuilder.zzd(s);
        zzbhv$zzar status = (zzbhv$zzar) tertiary;
        detailBuilder.zzs(status);
        builder.zzI(detailBuilder);
        String s_new = (String) quaternary;
        builder.zzh(s_new);
    }

    /**
     * Returns the ad response stored in primary by the kind 13 constructor.
     */
    @Override
    public zzfkf zzb_4() {
        return (zzfkf) primary;
    }

    /**
     * Runs once the JS engine is available: registers a PromiseCallback under a fresh UUID, then
     * sends that id and the converted arguments to the engine.
     */
    @Override
    public void zza(Object o1) {
        zzbsy jsEngine = (zzbtv) o1;
        zze.zza("callJs > getEngine: Promise fulfilled");
        Object callJSContainer = secondary;
        zzcfw adEvent = (zzcfw) tertiary;
        zzbum jsUtils = (zzbum) quaternary;
        zzbto jsEngineHolder = (zzbto) primary;
        // getClass() forces a NullPointerException when quaternary is null; it sits before the
        // try, so that exception reaches the caller instead of adEvent.
        jsUtils.getClass();
        try {
            zzt.zzc();
            // The same random id is registered with the callback and sent in the JSON, which links
            // the two.
            String callbackId = UUID.randomUUID().toString();
            zzbpp.zzo_2.zzb(callbackId, new PromiseCallback(jsUtils, jsEngineHolder, adEvent));
            JSONObject json = new JSONObject();
            json.put("id", callbackId);
            json.put("args", jsUtils.b.zzb(callJSContainer));
            jsEngine.zzb(jsUtils.d, json);

        } catch (Exception error) {
            try {
                adEvent.zzd(error);
                int unused = zze.zza;
                zzo.zzg("Unable to invokeJavascript", error);
            } finally {
                jsEngineHolder.zza();
            }
        }
    }

    /**
     * Shows the ad through the adapter method chosen by the format's ordinal and throws zzdnn when
     * showing fails or throws.
     */
    @Override
    public void zza(boolean flag, Context context, zzdde listener) throws zzdnn {
        zzbxb adapter = (zzbxb) secondary;
        boolean shown;
        try {
            // Ordinals 1, 2 and 5 select zzk, zzm and zzt; any other format yields false and so
            // the failure below.
            int ordinal = ((AdFormat) tertiary).ordinal();
            if (ordinal == 1) {
                shown = adapter.zzk(ObjectWrapper.wrap(context));
            } else if (ordinal == 2) {
                shown = adapter.zzm(ObjectWrapper.wrap(context));
            } else if (ordinal == 5) {
                shown = adapter.zzt(ObjectWrapper.wrap(context));
            } else {
                shown = false;
            }
        } catch(Throwable t) {
            throw new zzdnn(t);
        }
        if (!shown) {
            throw new zzdnn("Adapter failed to show.");
        }
        // The show listener in quaternary runs only when it is set, setting zzch is off and the ad
        // response's zzY equals 2.
        zzddj showListener = (zzddj) quaternary;
        if (showListener != null)
        {
            zzbih showSetting = zzbiq.zzch;
            if (!((Boolean) zzba.zzc().zzd(showSetting)).booleanValue() && ((zzfkf) primary).zzY == 2)
            {
                showListener.zza();
            }
        }
    }

    private final void logFailure(Throwable t) {
    }

    private final void discardFailure(Throwable t) {
    }

    /**
     * Writes the request as a params object: a firstline object with uri and verb, headers written
     * by zzl.a, then the body when present.
     */
    @Override
    public void writeTo(JsonWriter writer) throws IOException {
        String uri = (String) primary;
        String verb = (String) secondary;
        Map headers = (Map) tertiary;
        byte[] body = (byte[]) quaternary;
        Object shared = zzl.b;
        writer.name("params").beginObject();
        writer.name("firstline").beginObject();
        writer.name("uri").value(uri);
        writer.name("verb").value(verb);
        writer.endObject();
        zzl.a(writer, headers);
        // A null body leaves the body key out; the bytes are written as Base64 text.
        if (body != null) {
            writer.name("body").value(Base64Utils.encode(body));
        }
        writer.endObject();
    }

    /**
     * Queues a message with code 2 and the tile, then posts the runnable to the main handler;
     * removeTile and updateItemCount follow the same steps with codes 3 and 1.
     */
    @Override
    public void addTile(int generation, TileList$Tile tile) {
        TileMessage message = TileMessage.obtain(2, generation, 0, 0, 0, 0, tile);
        ((io.reactivex.internal.functions.t) primary).k(message);
        ((Handler) secondary).post((DispatchRunnable) tertiary);
    }

    /** Sends the next request waiting on the same cache key, if any, to the network queue. */
    public synchronized void releaseWaitingRequest(zzate request) {
        // Runs when a request for a key finishes. Removing the list and putting the rest back
        // keeps the key marked in flight for the request sent next; for example, with [B, C]
        // waiting, B is sent and [C] remains, then C is sent and an empty list remains, and one
        // more call removes the key.
        HashMap waiting = (HashMap) primary;
        String cacheKey = request.zzi();
        List list = (List) waiting.remove(cacheKey);
        // A null or empty list means nobody is waiting, and the key stays removed, so the next
        // request with it goes straight to the network.
        if (list != null && !list.isEmpty()) {
            if (zzatq.zzb) {
                zzatq.zza("%d waiting requests for cacheKey=%s; resend to network", list.size(), cacheKey);
            }
            zzate next = (zzate) list.remove(0);
            waiting.put(cacheKey, list);
            // next.l is set while holding next.f's lock, as holdIfInFlight does for a new request.
            synchronized (next.f) {
                next.l = this;
            }
            try {
                ((BlockingQueue) tertiary).put(next);
            } catch (InterruptedException e) {
                // On interrupt the thread's interrupt flag is restored for callers and secondary's
                // zza is called; next has already been removed from the waiting list.
                zzatq.zzc("Couldn't add request to queue. %s", e.toString());
                Thread.currentThread().interrupt();
                ((zzasq) secondary).zza();
            }
        }
    }

    /** Returns true when a request with the same cache key is already in flight and this one was put on hold. */
    public boolean holdIfInFlight(zzate request) {
        synchronized (this) {
            HashMap waiting = (HashMap) primary;
            String cacheKey = request.zzi();
            // An absent key means nothing is in flight: a null value marks the key as in flight,
            // and false tells the caller to send this request.
            if (!waiting.containsKey(cacheKey)) {
                waiting.put(cacheKey, null);
                synchronized (request.f) {
                    request.l = this;
                }
                if (zzatq.zzb) {
                    zzatq.zzb("new request, sending to network %s", cacheKey);
                }
                return false;
            }
            // The null marker is replaced by a real list on the first duplicate; for example, with
            // A in flight, B and C arriving give [B, C] for releaseWaitingRequest.
            List list = (List) waiting.get(cacheKey);
            if (list == null) {
                list = new ArrayList<>();
            }
            request.zzc("waiting-for-response");
            list.add(request);
            waiting.put(cacheKey, list);
            if (zzatq.zzb) {
                zzatq.zzb("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
            }
        }
        return true;
    }

    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        // Timings are read from the boundary on every call rather than copied at construction.
        return ((WebViewStartUpResultBoundaryInterface) quaternary).getMaxTimePerTaskInUiThreadMillis();
    }

    @Override
    public List getNonUiThreadBlockingStartUpLocations() {
        // Returns the non-UI list, which the kind 2 constructor also stores in tertiary.
        return (List) secondary;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return ((WebViewStartUpResultBoundaryInterface) quaternary).getTotalTimeInUiThreadMillis();
    }

    @Override
    public List getUiThreadBlockingStartUpLocations() {
        return (ArrayList) primary;
    }

    @Override
    public void removeTile(int generation, int position) {
        // Code 3 carries the position; no tile is passed.
        TileMessage message = TileMessage.obtain(3, generation, position, 0, 0, 0, null);
        ((io.reactivex.internal.functions.t) primary).k(message);
        ((Handler) secondary).post((DispatchRunnable) tertiary);
    }

    @Override
    public void updateItemCount(int generation, int itemCount) {
        // Code 1 carries the new item count, followed by the same post as the other tile calls.
        TileMessage message = TileMessage.obtain(1, generation, itemCount, 0, 0, 0, null);
        ((io.reactivex.internal.functions.t) primary).k(message);
        ((Handler) secondary).post((DispatchRunnable) tertiary);
    }

}
