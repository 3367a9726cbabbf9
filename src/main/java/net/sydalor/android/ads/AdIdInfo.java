package net.sydalor.android.ads;

import com.amazon.aps.ads.privacy.ApsPrivacyManager;

/**
 * Holds the id even while access is denied. Only getAdId hides it.
 */
public final class AdIdInfo {
    public String adId;
    public Boolean limitAdTracking;

    /** Returns the advertising id, or null while system resource access is not allowed. */
    public final String getAdId() {
        if (ApsPrivacyManager.INSTANCE.isSystemResourceAccessAllowed()) {
            return this.adId;
        }
        return null;
    }
}
