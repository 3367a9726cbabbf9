/*
 * Holds one path registration for a WebView asset loader. The constructor rejects a path that is
 * empty or lacks a leading or trailing slash, then stores the mount point in b, the path in c, the
 * exact flag in a and the handler in d.
 */
package androidx.webkit;

public final class AssetPathMatcher {
    public final String b;
    public final String c;
    public final boolean a;
    public final WebViewAssetLoader.PathHandler d;

    /**
     * Path must start and end with '/', e.g. "/assets/"; an empty path fails the first check.
     */
    public AssetPathMatcher(String mountPoint, String path, boolean exact, WebViewAssetLoader.PathHandler pathHandler) {
        if (path.isEmpty() || path.charAt(0) != '/') {
            throw new IllegalArgumentException(
                    "Path should start with a slash '/'.");
        }
        // A single "/" passes both checks, because its only character is both the first and the
        // last.
        if (!path.endsWith("/")) {
            throw new IllegalArgumentException(
                    "Path should end with a slash '/'");
        }
        this.b = mountPoint;
        this.c = path;
        this.a = exact;
        this.d = pathHandler;
    }
}
