/*
 * Opens social profiles through launchBrowser. Facebook always goes to the web page, while Twitter
 * first tries the app URI and falls back to the web profile.
 */
package com.torneren.android.app.utils

import android.content.Context

/**
 * A null identifier does nothing.
 */
fun launchFacebookByIdentifier(ctx: Context, fbIdentifier: String?) {
    if (fbIdentifier != null) {
        launchBrowser(ctx, "https://facebook.com/${fbIdentifier}")
    }
}

/**
 * Returns false without launching when the name is null. Otherwise it returns the result of the
 * launch that was used.
 */
fun launchTwitterByIdentifier(ctx: Context, twitterUsername: String?): Boolean = run {
    if (twitterUsername != null) {
        launchBrowser(ctx, "twitter://user?screen_name=${twitterUsername}", true).let {
            // If the Twitter app does not open
            if (!it) {
                launchBrowser(ctx, "https://twitter.com/${twitterUsername}")
            } else {
                it
            }
        }
    } else {
        false
    }
}
