/*
 * Drives an Open Measurement ad session over a single WebView. activate starts the OM SDK with the
 * stored Context. startSession builds an HTML session in which creative, impression and media
 * events are all left to JavaScript in the page, addObstruction registers overlay views against
 * that session, and finishSession ends it. The mutable adSession field is the shared state:
 * startSession sets it, addObstruction and finishSession throw OmidException while it is null, and
 * finishSession clears it.
 */
package omid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import selvito.internal.LogConfig;
import selvito.internal.LogLevel;

import com.quadator.connatixplayersdk.external.models.SelvitoSDKInfo;
import com.quadator.connatixplayersdk.external.models.ObstructionPurpose;
import com.iab.omid.library.connatix.Omid;
import com.iab.omid.library.connatix.adsession.AdSession;
import com.iab.omid.library.connatix.adsession.AdSessionConfiguration;
import com.iab.omid.library.connatix.adsession.AdSessionContext;
import com.iab.omid.library.connatix.adsession.CreativeType;
import com.iab.omid.library.connatix.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.connatix.adsession.ImpressionType;
import com.iab.omid.library.connatix.adsession.Owner;
import com.iab.omid.library.connatix.adsession.Partner;

import selvito.internal.LogOutput;

public final class OmidSessionManager {

    public final Context context;
    /**
     * Used both as the HTML context of the session and as the registered ad view, so measurement
     * covers this same WebView.
     */
    public final WebView webView;
    /**
     * Null until startSession creates a session, and null again after finishSession; the other
     * methods read it to decide whether a session exists.
     */
    public AdSession adSession;

    public OmidSessionManager(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * Identifies this integration to the OM SDK by the fixed name "Selvito" and the current
     * Selvito SDK version. A lookup failure surfaces as OmidException rather than the checked
     * platform exception.
     */
    public static Partner partner() throws OmidException {
        Partner partner;
        try {
            // Lets the checked NameNotFoundException handler below compile
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            SelvitoSDKInfo selvitoSDKInfo = SelvitoSDKInfo.INSTANCE;
            partner = Partner.createPartner("Selvito", selvitoSDKInfo.getSdkVersion());
        } catch (PackageManager.NameNotFoundException e) {
            // The log line depends on LogConfig.enabled, but the exception is thrown either way.
            LogLevel logLevel = LogLevel.ERROR;
            if (LogConfig.enabled) {
                Log.e("OMService", logLevel.prefix().concat(" Could not get version name"));
            }
            throw new OmidException("Could not get version name");
        }
        return partner;
    }

    /**
     * Throws instead of re-activating when Omid.isActive() already reports true, so a second call
     * fails; startSession does not activate on its own, so the caller must call this first,
     * because the OM SDK expects activation before sessions are created.
     */
    public final void activate() throws OmidException {
        if (Omid.isActive()) {
            throw new OmidException("OM SDK is already active");
        }
        Omid.activate(this.context);
        // The switch maps the level's ordinal to an output: 0 goes to Log.w, 1 to LogOutput.debug,
        // 2 to LogOutput.error, and any other ordinal logs nothing, so the branch taken depends on
        // DEBUG's position in LogLevel.
        LogLevel logLevel = LogLevel.DEBUG;
        if (LogConfig.enabled) {
            switch (logLevel.ordinal()) {
                case 0:
                    android.util.Log.w("OMService", logLevel.prefix() + " Activated OM SDK");
                    break;
                case 1:
                    LogOutput.debug(logLevel, ' ', "Activated OM SDK", "OMService");
                    break;
                case 2:
                    LogOutput.error(logLevel, ' ', "Activated OM SDK", "OMService");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates, registers and starts a session, then notifies sessionCallback. An error from
     * partner() or from building the context and configuration becomes "Unable to instantiate ad
     * session: ...". An error while creating or starting is first wrapped as "Could not start OMID
     * ad session: ...", and the outer catch(Exception) then wraps it again, so the caller sees
     * both prefixes in one message.
     */
    public final void startSession(SessionCallback sessionCallback) throws OmidException {
        AdSessionContext adSessionContext;
        try {
            adSessionContext = AdSessionContext.createHtmlAdSessionContext(partner(), this.webView, "", "");
            CreativeType creativeType = CreativeType.DEFINED_BY_JAVASCRIPT;
            ImpressionType impressionType = ImpressionType.DEFINED_BY_JAVASCRIPT;
            Owner owner = Owner.JAVASCRIPT;
            // Arguments are creative type, impression type, impression owner, media events owner
            // and the isolate-verification flag; JAVASCRIPT for both owners lets the page script
            // emit impressions and media events, and false leaves verification scripts unisolated.
            AdSessionConfiguration createAdSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(creativeType, impressionType, owner, owner, false);
            try {
                AdSession adSession = AdSession.createAdSession(createAdSessionConfiguration, adSessionContext);
                // Stored before registerAdView and start run, so if either throws, the field stays
                // set and addObstruction or finishSession will still act on that session.
                this.adSession = adSession;
                if (adSession != null) {
                    adSession.registerAdView(this.webView);
                }
                AdSession adSession3 = this.adSession;
                if (adSession3 != null) {
                    adSession3.start();
                }
                // Runs only after start returns; an exception from the callback is wrapped the
                // same way as a start failure.
                sessionCallback.onSessionStarted();
                LogLevel logLevel = LogLevel.DEBUG;
                if (LogConfig.enabled) {
                    android.util.Log.d("OMService", logLevel.prefix().concat(" Started OMID ad session"));
                }
            } catch (Exception e) {
                throw new OmidException("Could not start OMID ad session: " + e);
            }
        } catch (Exception e2) {
            throw new OmidException("Unable to instantiate ad session: " + e2);
        }
    }

    /**
     * Needs a started session. The local enum is translated one constant at a time into the OM SDK
     * purpose; a value without a case reaches default and returns without registering anything or
     * throwing, and a null purpose throws NullPointerException from the switch. str is passed
     * through unchanged as the detailed reason.
     */
    public final void addObstruction(View view, ObstructionPurpose obstructionPurpose, String str) throws OmidException {
        FriendlyObstructionPurpose friendlyObstructionPurpose;
        AdSession adSession = this.adSession;
        if (adSession == null) {
            throw new OmidException("No OMID ad session is started");
        }
        switch (obstructionPurpose) {
            case VIDEO_CONTROLS:
                friendlyObstructionPurpose = FriendlyObstructionPurpose.VIDEO_CONTROLS;
                break;
            case CLOSE_AD:
                friendlyObstructionPurpose = FriendlyObstructionPurpose.CLOSE_AD;
                break;
            case OTHER:
                friendlyObstructionPurpose = FriendlyObstructionPurpose.OTHER;
                break;
            case NOT_VISIBLE:
                friendlyObstructionPurpose = FriendlyObstructionPurpose.NOT_VISIBLE;
                break;
            default:
                return;
        }
        adSession.addFriendlyObstruction(view, friendlyObstructionPurpose, str);
    }

    /**
     * Finishes and forgets the current session; clearing the field makes a repeated call throw and
     * lets startSession run again for a new session.
     */
    public final void finishSession() throws OmidException {
        AdSession adSession = this.adSession;
        if (adSession == null) {
            throw new OmidException("Could not finish ad session. No OMID ad session is started");
        }
        adSession.finish();
        // Cleared only after finish() returns, so if finish throws, the field still holds the
        // session.
        this.adSession = null;
        LogLevel logLevel = LogLevel.DEBUG;
        if (LogConfig.enabled) {
            switch (logLevel.ordinal()) {
                case 0:
                    android.util.Log.w("OMService", logLevel.prefix() + " Finished OMID ad session");
                    break;
                case 1:
                    LogOutput.debug(logLevel, ' ', "Finished OMID ad session", "OMService");
                    break;
                case 2:
                    LogOutput.error(logLevel, ' ', "Finished OMID ad session", "OMService");
                    break;
                default:
                    break;
            }
        }
    }
}
