/*
 * Resolves, once at class initialization, the WebView provider factory used by the androidx webkit
 * glue and publishes it in a static final field. The lookup goes through reflection on the WebView
 * glue, and the result is wrapped in an adapter. A missing glue class yields the incompatible-APK
 * factory instead. Any other reflection failure is reported and leaves the field null, so readers
 * must handle null.
 */
package net.sydalor.android.webview;

import androidx.webkit.internal.IncompatibleApkWebViewProviderFactory;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;
import androidx.webkit.internal.WebViewProviderFactoryAdapter;

import java.lang.reflect.InvocationTargetException;

import net.sydalor.android.util.ExceptionReporter;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public abstract class WebViewProviderHolder {
    public static final WebViewProviderFactory factory;

    static {
        // Stays null when the glue lookup fails through reflection; a missing glue class
        // falls back to the incompatible-APK factory.
        WebViewProviderFactory webViewProviderFactory = null;
        WebViewProviderFactory webViewProviderFactory2;
        try {
            try {
                // The glue object is cast onto the boundary interface by reflection and wrapped in
                // WebViewProviderFactoryAdapter; reflective failures here are caught by the outer
                // handlers.
                webViewProviderFactory2 = new WebViewProviderFactoryAdapter(BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderFactoryBoundaryInterface.class, WebViewGlueCommunicator.a()));
            } catch (ClassNotFoundException unused) {
                webViewProviderFactory2 = new IncompatibleApkWebViewProviderFactory();
            }
            webViewProviderFactory = webViewProviderFactory2;
        } catch (IllegalAccessException e) {
            ExceptionReporter.report(e);
        } catch (InvocationTargetException e2) {
            ExceptionReporter.report(e2);
        } catch (NoSuchMethodException e3) {
            ExceptionReporter.report(e3);
        }
        // Assigned once after every outcome, since a static final field must be set exactly once
        // on each path.
        factory = webViewProviderFactory;
    }
}
