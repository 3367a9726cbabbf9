/*
 * Resolves the device advertising identifier, and picks and coarsens a last known location for ad
 * requests. The no-argument constructor does the identifier work for each instance it builds: it
 * asks Google Play Services first, falls back to the Fire OS adapter, marks the id as new or
 * changed against the value kept in DtbSharedPreferences, then stores the id and the
 * limit-ad-tracking flag there. The location methods are static and share none of that state:
 * getLocation reads one provider, getBestLocation chooses between the gps and network fixes, and
 * getFuzzedLocation rounds the chosen fix's coordinates. The expanded-ad listener callbacks are
 * empty.
 */
package net.sydalor.android.ads;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amazon.aps.ads.privacy.ApsPrivacyManager;
import com.amazon.aps.shared.APSAnalytics;
import com.amazon.aps.shared.analytics.APSEventSeverity;
import com.amazon.aps.shared.analytics.APSEventType;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdExpandedListener;
import com.amazon.device.ads.DTBAdMRAIDExpandedController;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DtbCommonUtils;
import com.amazon.device.ads.DtbFireOSServiceAdapter;
import com.amazon.device.ads.DtbLog;
import com.amazon.device.ads.DtbSharedPreferences;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import net.sydalor.android.dispatch6.CallbackHub;

public final class DeviceIdentifiers implements DTBAdExpandedListener {
    /**
     * Index i serves as the number of decimal places kept in latitude and longitude, and the value
     * at i becomes the accuracy in meters reported after rounding; values shrink tenfold per
     * index, so a higher index means finer rounding.
     */
    public static final float[] ACCURACY_LEVELS = {111000.0f, 11100.0f, 1110.0f, 111.0f, 11.1f, 1.11f, 0.111f};

    public DeviceIdentifiers() {
        Context context = AdRegistration.getContext();
        // Without an app context nothing can be resolved, so the constructor logs, reports the
        // message and ends by throwing. When privacy settings forbid system resource access, the
        // empty branch below leaves every stored id, flag and opt-out value untouched.
        if (context == null) {
            DtbLog.debugError("unable to initialize advertising info without setting app context");
            CallbackHub.throwArgumentMessage("unable to initialize advertising info without setting app context");
            throw null;
        } else if (!ApsPrivacyManager.INSTANCE.isSystemResourceAccessAllowed()) {
        } else {
            DtbLog.debug("Initializing advertising info using Google Play Service");
            // An id counts as missing when it is null or empty; getAdId also reports null whenever
            // privacy access is off.
            AdIdInfo retrieveGoogleAdIdInfo = retrieveGoogleAdIdInfo();
            if (retrieveGoogleAdIdInfo.getAdId() == null || retrieveGoogleAdIdInfo.getAdId().isEmpty()) {
                // The Fire OS adapter is consulted only when Google supplied no usable id.
                DtbFireOSServiceAdapter newAdapter = DtbFireOSServiceAdapter.newAdapter();
                retrieveGoogleAdIdInfo = newAdapter.getAdvertisingIdentifierInfo();
                if (retrieveGoogleAdIdInfo.getAdId() == null || retrieveGoogleAdIdInfo.getAdId().isEmpty()) {
                    DtbLog.error("c0", "The Google Play Services Advertising Identifier feature is not available. Please include the google dependency / check the proguard rule");
                    APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.LOG, "The Google Play Services Advertising Identifier feature is not available");
                    // A fresh AdIdInfo has a null id and a null limitAdTracking, so the steps
                    // below save neither an id nor an opt-out value.
                    retrieveGoogleAdIdInfo = new AdIdInfo();
                }
            }
            String adId = retrieveGoogleAdIdInfo.getAdId();
            // idfa is the identifier stored by an earlier run, compared with the current one to
            // set the new or changed flag.
            String idfa = DtbSharedPreferences.getInstance().getIdfa();
            // Example: stored idfa empty and current id "A" marks the id new; stored "A" and
            // current "B" marks it changed; equal values set neither flag.
            if (retrieveGoogleAdIdInfo.getAdId() != null && !DtbCommonUtils.isNullOrEmpty(adId)) {
                if (DtbCommonUtils.isNullOrEmpty(idfa)) {
                    DtbSharedPreferences.getInstance().saveIsAdIdNew(true);
                    DtbLog.debug("Advertising identifier is new. Idfa=" + adId);
                } else if (!DtbCommonUtils.isNullOrEmpty(idfa) && !idfa.equals(adId)) {
                    DtbSharedPreferences.getInstance().saveIsAdIdChanged(true);
                    DtbLog.debug("Advertising identifier has changed. CurrentIdfa=" + adId + " storedIdfa=" + idfa);
                }
            }
            // When no current id exists but one was stored, the id is also flagged new; the stored
            // value itself stays, because the save below is skipped for an empty id.
            if (retrieveGoogleAdIdInfo.getAdId() == null && !DtbCommonUtils.isNullOrEmpty(idfa)) {
                DtbSharedPreferences.getInstance().saveIsAdIdNew(true);
            }
            if (!DtbCommonUtils.isNullOrEmpty(adId)) {
                DtbSharedPreferences.getInstance().saveIdfa(adId);
            }
            // Opt-out is written only when a source actually reported the tracking flag.
            if (retrieveGoogleAdIdInfo.limitAdTracking != null) {
                DtbSharedPreferences.getInstance().saveOptOut(retrieveGoogleAdIdInfo.limitAdTracking);
            }
            DtbLog.info("c0", "Advertising identifier intialization process complete");
            DtbLog.debug("Google AdId intialized using Google Play Service. AdvertisingIdentifier=" + adId + " isLimitAdTrackingEnabled=" + retrieveGoogleAdIdInfo.limitAdTracking);
        }
    }

    /**
     * Builds an instance that skips all identifier lookup and preference writes.
     */
    public DeviceIdentifiers(int i) {
    }

    /**
     * Returns null only when neither the gps nor the network provider has a last known fix; when
     * just one exists, that one is returned as is.
     */
    public static Location getBestLocation() {
        Context context = AdRegistration.getContext();
        Location location = getLocation(context, "gps");
        Location location2 = getLocation(context, "network");
        if (location == null && location2 == null) {
            return null;
        }
        if (location == null) {
            DtbLog.debug("c0", "Setting location using network, gps not available");
            return location2;
        } else if (location2 == null) {
            DtbLog.debug("c0", "Setting location using gps, network not available");
            return location;
        } else {
            float distanceInKm = getDistanceInKm(location, location2);
            // Equal timestamps count as gps not newer, so distant fixes with the same time resolve
            // to the network fix.
            boolean gpsIsNewer = location.getTime() > location2.getTime();
            // Close fixes are chosen by accuracy, distant ones by age
            if (distanceInKm <= 3.0f) {
                // A fix without accuracy counts as Float.MAX_VALUE, the worst value; a lower
                // accuracy value means a tighter radius, so the smaller one wins.
                float networkAccuracy = Float.MAX_VALUE;
                float gpsAccuracy = location.hasAccuracy() ? location.getAccuracy() : Float.MAX_VALUE;
                if (location2.hasAccuracy()) {
                    networkAccuracy = location2.getAccuracy();
                }
                // The strict comparison sends ties, including both fixes lacking accuracy, to the
                // network fix. Example: gps 25 and network 40 picks gps; 40 and 40 picks network.
                if (gpsAccuracy < networkAccuracy) {
                    DtbLog.debug("c0", "Setting location using GPS determined by accuracy");
                    return location;
                }
                DtbLog.debug("c0", "Setting location using network determined by accuracy");
                return location2;
            } else if (gpsIsNewer) {
                DtbLog.debug("c0", "Setting location using GPS determined by time");
                return location;
            } else {
                DtbLog.debug("c0", "Setting location using network determined by time");
                return location2;
            }
        }
    }

    /**
     * Returns the best known location with its coordinates rounded to the coarsest precision
     * that still fits within the given accuracy.
     */
    public static Location getFuzzedLocation(float accuracyLimit) {
        // The chosen fix is rounded in place, so the Location object from getBestLocation is the
        // one modified and returned.
        Location bestLocation = getBestLocation();
        if (bestLocation != null) {
            float accuracy = bestLocation.getAccuracy();
            // If the limit does not exceed the fix's own accuracy, the fix is returned without
            // rounding.
            if (accuracyLimit <= accuracy) {
                return bestLocation;
            }
            // The scan runs from the finest level toward the coarsest and stops at the first level
            // at least as large as the margin. Example: accuracy 10 and limit 500 give margin 490;
            // 0.111, 1.11, 11.1 and 111 are too small, 1110 at index 2 matches, so the coordinates
            // keep two decimals and the accuracy becomes 1110.
            float margin = accuracyLimit - accuracy;
            for (int length = ACCURACY_LEVELS.length - 1; length >= 0; length--) {
                float[] levels = ACCURACY_LEVELS;
                if (margin <= levels[length]) {
                    // BigDecimal.valueOf works on the double's decimal string, so HALF_UP rounds
                    // 0.125 to 0.13 at two places.
                    BigDecimal scale = BigDecimal.valueOf(bestLocation.getLatitude()).setScale(length, RoundingMode.HALF_UP);
                    BigDecimal scale2 = BigDecimal.valueOf(bestLocation.getLongitude()).setScale(length, RoundingMode.HALF_UP);
                    bestLocation.setLatitude(scale.doubleValue());
                    bestLocation.setLongitude(scale2.doubleValue());
                    bestLocation.setAccuracy(levels[length]);
                    return bestLocation;
                }
            }
            // Reached only when the margin exceeds the coarsest level, 111000, so no level can
            // cover it.
            return null;
        }
        // Neither provider had a fix.
        return null;
    }

    private static float getDistanceInKm(Location location, Location location2) {
        // distanceTo returns meters, so dividing by 1000 gives the kilometers compared against the
        // 3 km cut-off.
        return location.distanceTo(location2) / 1000.0f;
    }

    /**
     * Reads the provider's cached last fix without requesting a new one; returns null when the
     * location service is unavailable, the permission is missing, the provider name is unknown, or
     * no fix is cached.
     */
    public static Location getLocation(Context context, String str) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        if (locationManager != null) {
            try {
                return locationManager.getLastKnownLocation(str);
            } catch (SecurityException e) {
                DtbLog.warn("c0", "Failed to retrieve location: No permissions to access ".concat(str));
                return null;
            } catch (IllegalArgumentException e) {
                DtbLog.warn("c0", "Failed to retrieve location: " + str + "not found");
                return null;
            }
        }
        return null;
    }

    /**
     * Never returns null: every failure yields an empty AdIdInfo, so the constructor can call
     * getAdId on the result directly.
     */
    private AdIdInfo retrieveGoogleAdIdInfo() {
        AdvertisingIdClient.Info info = null;
        try {
            // getAdvertisingIdInfo blocks and throws IllegalStateException on the main thread,
            // which is why the registration task in MaintenanceTask checks for the main thread
            // before building DeviceIdentifiers.
            info = AdvertisingIdClient.getAdvertisingIdInfo(AdRegistration.getContext());
        } catch (IllegalStateException e) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "Retrieving the Google Play Services  caused Illegal State Exception ( be sure the call was made from a non-background thread).", e);
        } catch (IOException e2) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "Retrieving the Google Play Services Advertising Identifier caused an IOException.", e2);
        } catch (GooglePlayServicesNotAvailableException e3) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "Retrieving the Google Play Services Advertising Identifier caused a GooglePlayServicesNotAvailableException.", e3);
            // A missing Play Services returns at once; every other caught exception falls through
            // to the null check below with info still null.
            return new AdIdInfo();
        } catch (GooglePlayServicesRepairableException e4) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "Retrieving the Google Play Services Advertising Identifier caused a GooglePlayServicesRepairableException.", e4);
        } catch (IllegalArgumentException e5) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "Illegal Argument passed to getAdvertisingIdInfo", e5);
        } catch (Exception e6) {
            APSAnalytics.logEvent(APSEventSeverity.FATAL, APSEventType.EXCEPTION, "Exception Occurred while retrieve Google Play Services Advertising Identifier", e6);
        }
        if (info == null) {
            DtbLog.debug("The Google Play Services Advertising Identifier could not be retrieved.");
            return new AdIdInfo();
        }
        DtbLog.debug("The Google Play Services Advertising Identifier was successfully retrieved.");
        String id = info.getId();
        boolean isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
        DtbLog.debug(" Retrieved google ad id " + info.getId() + " and tracking enabled : " + info.isLimitAdTrackingEnabled());
        AdIdInfo adIdInfo = new AdIdInfo();
        adIdInfo.adId = id;
        // limitAdTracking is always set on this success path, so the constructor saves opt-out
        // whenever this path supplied the id.
        adIdInfo.limitAdTracking = Boolean.valueOf(isLimitAdTrackingEnabled);
        return adIdInfo;
    }

    /**
     * The listener callbacks are empty, so ad loads and expansion cause no action here.
     */
    @Override // com.amazon.device.ads.DTBAdExpandedListener
    public void onAdLoaded(DTBAdView dTBAdView) {
    }

    @Override // com.amazon.device.ads.DTBAdExpandedListener
    public void onCreateExpandedController(DTBAdMRAIDExpandedController dTBAdMRAIDExpandedController) {
    }
}
