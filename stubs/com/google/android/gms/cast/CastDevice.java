package com.google.android.gms.cast;

/** Stand-in for Google Cast's CastDevice (play-services-cast, not served): a receiver by its name. */
public class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) { this.friendlyName = friendlyName; }

    public String getFriendlyName() { return friendlyName; }
}
