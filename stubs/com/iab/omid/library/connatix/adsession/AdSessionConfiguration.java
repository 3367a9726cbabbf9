package com.iab.omid.library.connatix.adsession;

/** Stand-in for the connatix partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served): how a session reports. */
public final class AdSessionConfiguration {
    private AdSessionConfiguration() {}

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
                                                                      Owner impressionOwner, Owner mediaEventsOwner,
                                                                      boolean isolateVerificationScripts) {
        return new AdSessionConfiguration();
    }
}
