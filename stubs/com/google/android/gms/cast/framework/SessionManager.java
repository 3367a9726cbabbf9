package com.google.android.gms.cast.framework;

/** Stand-in for Google Cast's SessionManager (play-services-cast-framework, not served): there is never a cast session. */
public class SessionManager {
    public CastSession getCurrentCastSession() { return null; }
}
