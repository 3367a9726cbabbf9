package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/** Stand-in for Google Cast's CastSession (play-services-cast-framework, not served): a session with a receiver. */
public abstract class CastSession {
    public abstract boolean isConnected();

    public abstract CastDevice getCastDevice();

    public abstract RemoteMediaClient getRemoteMediaClient();
}
