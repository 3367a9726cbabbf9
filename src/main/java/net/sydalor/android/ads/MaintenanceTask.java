/*
 * Runs one of several unrelated background jobs, chosen by the integer given at construction. Id 0
 * registers or refreshes the device with the ad backend while holding a lock, and always clears
 * the remote-config-in-progress flag afterwards. Ids 3 and 4 are periodic: each does its work,
 * then reposts a Runnable held by AnimationCoordinator on a shared handler, 2 and 10 seconds
 * later. Id 5 invalidates every tracked Compose view, id 1 and any id outside 0 to 6 make single
 * static calls into other code, and id 2 does nothing.
 */
package net.sydalor.android.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.ObjectList;
import androidx.compose.ui.platform.AndroidComposeView;

import com.amazon.aps.ads.ApsLog;
import com.amazon.aps.ads.ApsMigrationUtil;
import com.amazon.aps.ads.privacy.ApsPrivacyManager;
import com.amazon.aps.shared.ApsMetrics;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBMetricsConfiguration;
import com.amazon.device.ads.DtbCommonUtils;
import com.amazon.device.ads.DtbDeviceRegistration;
import com.amazon.device.ads.DtbLog;
import com.amazon.device.ads.DtbSharedPreferences;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.AnimationCoordinator;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.DynamicRenderingFps;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.FrameLoaderFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class MaintenanceTask implements Runnable {
    /**
     * Selects the branch of run; any value outside 0 to 6 reaches the default branch.
     */
    public final int taskId;

    public MaintenanceTask(int i) {
        this.taskId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // Registers or refreshes the device with SIS, at most once a day after a successful registration
                DtbDeviceRegistration registration = DtbDeviceRegistration.b;
                // Locking on the shared registration object stops two registration tasks from
                // running this check-and-call sequence at the same time.
                synchronized (registration) {
                    // Checked first because building DeviceIdentifiers below blocks on the
                    // advertising id lookup, which fails on the main thread.
                    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                        DtbLog.error("com.amazon.device.ads.DtbDeviceRegistration",
                                "Unable to fetch advertising identifier information on main thread.");
                    } else if (DtbCommonUtils.isNullOrEmpty(DtbDeviceRegistration.c = AdRegistration.getAppKey())) {
                        DtbLog.error("com.amazon.device.ads.DtbDeviceRegistration", "App id not available");
                    } else if (!DtbCommonUtils.d()) {
                        DtbLog.debug("Network is not available");
                    } else {
                        // Loaded first so that getValue and getHeaders below see the overrides.
                        ConfigOverrides.load();
                        registration.g(DtbDeviceRegistration.c);
                        long currentTimeMillis = System.currentTimeMillis();
                        long lastCheckIn = DtbSharedPreferences.getInstance().getSisLastCheckIn();
                        // Example: with the success flag set and a last check-in 3 hours ago the
                        // call is skipped; after a failed attempt it is retried, however recent.
                        long sinceLastCheckIn = currentTimeMillis - lastCheckIn;
                        // 86400000 ms is one day
                        if (DtbSharedPreferences.getInstance().getIsSisRegisterationSuccessful()
                                && sinceLastCheckIn <= 86400000L) {
                            DtbLog.debug("SIS call not required, last registration duration:" + sinceLastCheckIn
                                    + ", expiration:86400000");
                        } else {
                            // Built only for its constructor's side effects, which refresh the
                            // stored advertising id, the new and changed flags, and opt-out before
                            // the request is made.
                            new DeviceIdentifiers();
                            // Calls go out when system resource access is allowed or, without it,
                            // only when the aip_if_no_gdpr_consent feature flag is on; that flag
                            // defaults to false.
                            if (!ApsPrivacyManager.INSTANCE.isSystemResourceAccessAllowed()
                                    && !DTBMetricsConfiguration.getInstance()
                                    .isFeatureEnabled("aip_if_no_gdpr_consent", false)) {
                                ApsLog.d("com.amazon.device.ads.DtbDeviceRegistration",
                                        "No AIP calls as the feature flag is off");
                            } else {
                                String sisEndpoint = DtbSharedPreferences.getInstance().getSisEndpoint();
                                // An endpoint beginning with the text null is treated as not
                                // ready, and nothing is sent.
                                if (sisEndpoint.startsWith("null")) {
                                    DtbLog.debug("SIS is not ready");
                                } else {
                                    // A sisUrl override replaces the stored endpoint as the base;
                                    // the path appended depends on whether a check-in was ever
                                    // recorded.
                                    StringBuilder url = new StringBuilder(ConfigOverrides.getValue("sisUrl", sisEndpoint));
                                    boolean isUpdate;
                                    // Zero means no earlier check-in, so the device is registered
                                    // with generate_did; otherwise update_dev_info refreshes it.
                                    if (lastCheckIn == 0L) {
                                        DtbLog.info("com.amazon.device.ads.DtbDeviceRegistration",
                                                "Trying to register ad id..");
                                        url.append("/generate_did");
                                        isUpdate = false;
                                    } else {
                                        DtbLog.info("com.amazon.device.ads.DtbDeviceRegistration",
                                                "Trying to update ad id..");
                                        url.append("/update_dev_info");
                                        isUpdate = true;
                                    }
                                    HashMap params = DtbDeviceRegistration.a(DtbDeviceRegistration.c);
                                    // Declared outside the try so the finally block can report the
                                    // event and metrics even when the request throws.
                                    MetricEvent event = null;
                                    JSONObject metricsData = null;
                                    boolean registered = false;
                                    try {
                                        metricsData = new JSONObject();
                                        metricsData.put("api", isUpdate ? "update_dev_info" : "generate_did");
                                        HttpRequest request = new HttpRequest(url.toString());
                                        request.headers = ConfigOverrides.getHeaders();
                                        request.params = params;
                                        request.secure = true;
                                        event = isUpdate
                                                ? MetricEvent.SIS_LATENCY_UPDATE_DEVICE_INFO_EVENT
                                                : MetricEvent.SIS_LATENCY_REGISTER_EVENT;
                                        // The same event goes to c before and d after execute, and
                                        // to b in finally whenever one was chosen, so b runs for
                                        // every attempt that got this far.
                                        registration.a.c(event);
                                        request.execute(60000);
                                        registration.a.d(event);
                                        // An empty or missing response becomes an exception, so it
                                        // takes the same failure path as a rejected registration.
                                        if (DtbCommonUtils.isNullOrEmpty(request.response)) {
                                            DtbLog.debug("No response from sis call.");
                                            throw new Exception("SIS Response is null");
                                        }
                                        // A body that is not a JSON object makes the cast fail;
                                        // that and parse errors are caught below and leave
                                        // registered false.
                                        JSONObject response = (JSONObject) new JSONTokener(request.response).nextValue();
                                        DtbSharedPreferences.getInstance()
                                                .setIsSisRegisterationSuccessful(registration.c(response));
                                        if (!DtbSharedPreferences.getInstance().getIsSisRegisterationSuccessful()) {
                                            DtbLog.info("com.amazon.device.ads.DtbDeviceRegistration",
                                                    "ad id failed registration: " + response);
                                            throw new Exception("ad id failed registration: ");
                                        }
                                        registered = true;
                                    } catch (JSONException e) {
                                        DtbLog.error("JSON error parsing return from SIS: " + e.getMessage());
                                    } catch (Exception e) {
                                        DtbLog.error("Error registering device for ads:" + e);
                                    } finally {
                                        // Runs on every attempt, labelling it success or failure
                                        // and attaching whether a valid idfa is stored.
                                        ApsMetrics.customEvent(registered ? "sisApiSuccess" : "sisApiFailed",
                                                String.valueOf(DtbSharedPreferences.getInstance().isValidIdfaAvailable()),
                                                metricsData);
                                        if (event != null) {
                                            registration.a.b(event);
                                        }
                                    }
                                    // f is called only after a confirmed registration, with the
                                    // endpoint used and the app key.
                                    if (registered) {
                                        DtbDeviceRegistration.f(sisEndpoint, DtbDeviceRegistration.c);
                                    }
                                }
                            }
                        }
                    }
                }
                // This sits outside the lock and after every early exit of this branch, so the
                // in-progress flag is cleared even when nothing was sent.
                ApsMigrationUtil.setApsRemoteConfigInProgress(false);
                return;
            }
            case 1:
                DefaultInAppMessageViewWrapper.s();
                return;
            case 2:
                // Id 2 leaves the switch, and run ends with no work.
                break;
            case 3: {
                // Adjusts the rendering fps of pending animations by the share of good and poor frames
                ConcurrentHashMap pending = AnimationCoordinator.d;
                // getAndSet(0) reads and resets each counter atomically, so frames counted while
                // this runs go into the next window.
                float goodCount = AnimationCoordinator.a.getAndSet(0);
                float slowCount = AnimationCoordinator.b.getAndSet(0);
                float failedCount = AnimationCoordinator.c.getAndSet(0);
                float total = goodCount + slowCount + failedCount;
                // With no frames counted, pending entries are kept for the next window; the 2000
                // ms handler repost after this block runs either way.
                if (total > 0.0F) {
                    float goodShare = goodCount / total;
                    // Example: 100 frames with 30 slow gives 0.3 > 0.25, so every pending value is
                    // applied negated; 99 good and 1 slow gives 0.99 > 0.98, so values are applied
                    // as they are; 90 good and 10 slow changes nothing.
                    if (!(slowCount / total > 0.25F) && !(failedCount / total > 0.1F)) {
                        if (goodShare > 0.98F) {
                            for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
                                DynamicRenderingFps key = (DynamicRenderingFps) entry.getKey();
                                int intValue = ((Number) entry.getValue()).intValue();
                                AnimationCoordinator.a(key, intValue);
                            }
                        }
                    } else {
                        for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
                            DynamicRenderingFps key = (DynamicRenderingFps) entry.getKey();
                            int intValue = ((Number) entry.getValue()).intValue();
                            AnimationCoordinator.a(key, -intValue);
                        }
                    }
                    // Pending entries are dropped after each evaluated window, even when neither
                    // threshold applied.
                    pending.clear();
                }
                ((Handler) AnimationCoordinator.e.getValue()).postDelayed(AnimationCoordinator.f, 2000L);
                break;
            }
            case 4:
                // Loaders left unused for the last 10000 ms are cleared, then g is reposted on the
                // shared handler 10000 ms later.
                FrameLoaderFactory.Companion.clearUnusedUntil(new Date(System.currentTimeMillis() - 10000L));
                ((Handler) AnimationCoordinator.e.getValue()).postDelayed(AnimationCoordinator.g, 10000L);
                return;
            case 5:
                // The loop holds the list's monitor while it runs; only the first _size slots of
                // the backing array hold views, so it stops there and not at content.length.
                synchronized (AndroidComposeView.R0) {
                    ObjectList views = AndroidComposeView.R0;
                    Object[] content = views.content;
                    int size = views._size;
                    for (int i = 0; i < size; i++) {
                        ((AndroidComposeView) content[i]).invalidateDescendants();
                    }
                }
                return;
            case 6: {
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            default:
                com.velsarix.android.networking.c_2.b();
                return;
        }
    }
}
