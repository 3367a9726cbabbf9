/*
 * Callback taking a url, int mode, error, body bytes and headers together.
 */
package net.sydalor.android.bridge;

import java.util.Map;

public interface ResponseCallback {
    void onResponse(String url, int mode, Throwable error, byte[] data, Map headers);
}
