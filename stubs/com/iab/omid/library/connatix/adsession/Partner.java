package com.iab.omid.library.connatix.adsession;

/** Stand-in for the connatix partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served): the integration partner. */
public final class Partner {
    private Partner() {}

    public static Partner createPartner(String name, String version) { return new Partner(); }
}
