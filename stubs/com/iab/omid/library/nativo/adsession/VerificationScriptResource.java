package com.iab.omid.library.nativo.adsession;

import java.net.URL;

/** Stand-in for the nativo partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served): a verification script of a session. */
public final class VerificationScriptResource {
    private VerificationScriptResource() {}

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL url, String parameters) {
        return new VerificationScriptResource();
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL url) {
        return new VerificationScriptResource();
    }
}
