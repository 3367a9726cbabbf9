package com.iab.omid.library.connatix.adsession;

import android.webkit.WebView;

/** Stand-in for the connatix partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served): the web view an HTML ad session measures. */
public final class AdSessionContext {
    private AdSessionContext() {}

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        return new AdSessionContext();
    }
}
