package com.iab.omid.library.nativo.adsession;

import java.util.List;

/** Stand-in for the nativo partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served): what a native ad session measures. */
public final class AdSessionContext {
    private AdSessionContext() {}

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String customReferenceData,
                                                                List<VerificationScriptResource> resources,
                                                                String contentUrl, String customSlotId) {
        return new AdSessionContext();
    }
}
