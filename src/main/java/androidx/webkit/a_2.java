package androidx.webkit;

import net.sydalor.android.dispatch6.CallbackHub;

public final class a_2 {
    public final String b;
    public final String c;
    public final boolean a;
    public final WebViewAssetLoader.PathHandler d;

    /**
     * Path must start and end with '/', e.g. "/assets/"; an empty path fails the first check.
     */
    public a_2(String mountPoint, String path, boolean exact, WebViewAssetLoader.PathHandler pathHandler) {
        if (path.isEmpty() || path.charAt(0) != '/') {
            CallbackHub.throwArgumentMessage(
                    "Path should start with a slash '/'.");
            // Reached only if the helper returns; throw null then raises NullPointerException.
            throw null;
        }
        if (!path.endsWith("/")) {
            CallbackHub.throwArgumentMessage(
                    "Path should end with a slash '/'");
            throw null;
        }
        this.b = mountPoint;
        this.c = path;
        this.a = exact;
        this.d = pathHandler;
    }
}
