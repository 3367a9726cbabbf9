package com.iab.omid.library.connatix.adsession;

import android.view.View;

/** Stand-in for the connatix partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served): a measured ad session; nothing is measured or reported. */
public final class AdSession {
    private AdSession() {}

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) { return new AdSession(); }

    public void registerAdView(View adView) {}

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {}

    public void start() {}

    public void removeFriendlyObstruction(View view) {}

    public void finish() {}
}
