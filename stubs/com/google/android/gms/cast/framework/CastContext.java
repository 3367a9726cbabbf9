package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Stand-in for Google Cast's CastContext (play-services-cast-framework, not served). No Cast
 * receiver exists here, so its session manager never has a session.
 */
public class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {}

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) instance = new CastContext();
        return instance;
    }

    public SessionManager getSessionManager() { return sessionManager; }
}
