package com.iab.omid.library.nativo.adsession;

/** Stand-in for the nativo partner build of the IAB Open Measurement SDK (shipped inside the vendor's SDK, not served): a session's ad events; none is reported. */
public final class AdEvents {
    private AdEvents() {}

    public static AdEvents createAdEvents(AdSession session) { return new AdEvents(); }

    public void loaded() {}

    public void impressionOccurred() {}
}
