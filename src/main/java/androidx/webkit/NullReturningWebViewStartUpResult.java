/*
 * Implements WebViewStartUpResult with every getter returning null, so callers get neither timing
 * values nor blocking-location lists and must handle null for each of the four results.
 */
package androidx.webkit;

import java.util.List;

public final class NullReturningWebViewStartUpResult implements WebViewStartUpResult {
    @Override // androidx.webkit.WebViewStartUpResult
    public final Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override // androidx.webkit.WebViewStartUpResult
    public final List getNonUiThreadBlockingStartUpLocations() {
        return null;
    }

    @Override // androidx.webkit.WebViewStartUpResult
    public final Long getTotalTimeInUiThreadMillis() {
        return null;
    }

    @Override // androidx.webkit.WebViewStartUpResult
    public final List getUiThreadBlockingStartUpLocations() {
        return null;
    }
}
