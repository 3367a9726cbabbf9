/*
 * Kotlin Function0 that runs one of the actions below, chosen by the id fixed at construction, and
 * returns its result. Most ids delegate to zero-argument static calls on Braze in-app message and
 * coroutine classes. Ids 16 and 17 return fixed error messages, and id 20 builds a window-area
 * controller by probing the platform's window extensions. Nothing is cached, so each invoke with
 * id 20 probes again and returns a new controller.
 */
package net.sydalor.android.inappmessage;

import android.util.Log;

import androidx.window.area.EmptyWindowAreaControllerImpl;
import androidx.window.area.SafeWindowAreaComponentProvider;
import androidx.window.area.WindowAreaController;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.core.BuildConfig;
import androidx.window.core.ExtensionsUtil;
import androidx.window.core.VerificationMode;
import androidx.window.extensions.area.WindowAreaComponent;

import bo.app.a0;
import bo.app.ae;
import bo.app.b1;
import bo.app.b6;
import bo.app.b_2;
import bo.app.ba;
import bo.app.c2;

import com.braze.coroutine.BrazeCoroutineScope;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$createAnimationListener$1;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$open$4$dismissInAppMessageCallback$1;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$open$dismissInAppMessageCallbackFallback$1;
import com.braze.ui.inappmessage.InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1;
import com.braze.ui.inappmessage.InAppMessageManagerBase;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class WindowAreaSupplier implements Function0 {
    /**
     * Read on each invoke; values above 28 or below 0 run the default branch.
     */
    public final int id;

    public WindowAreaSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return DefaultInAppMessageViewWrapper.n();
            case 1:
                DefaultInAppMessageViewWrapper.Companion companion = null;
                return companion.b();
            case 2:
                DefaultInAppMessageViewWrapper.Companion companion2 = null;
                return companion2.a();
            case 3:
                return DefaultInAppMessageViewWrapper$createAnimationListener$1.a();
            case 4:
                return DefaultInAppMessageViewWrapper$open$4$dismissInAppMessageCallback$1.a();
            case 5:
                return DefaultInAppMessageViewWrapper$open$dismissInAppMessageCallbackFallback$1.a();
            case 6:
                return InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1.d();
            case 7:
                return InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1.a();
            case 8:
                return InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1.c();
            case 9:
                return InAppMessageBackEventHandler$1$inAppMessageBackAnimationCallback$1.b();
            case 10:
                return InAppMessageManagerBase.b();
            case 11:
                return InAppMessageManagerBase.h();
            case 12:
                return InAppMessageManagerBase.c();
            case 13:
                return InAppMessageManagerBase.e();
            case 14:
                return InAppMessageManagerBase.f();
            case 15:
                return InAppMessageManagerBase.g();
            case 16:
                // Ids 16 and 17 return literal strings without calling anything.
                return "Error posting legacy state";
            case 17:
                return "Error synchronising state";
            case 18:
                return CharDirectionality.a();
            case 19:
                return BrazeCoroutineScope.a();
            case 20:
                // Uses an empty controller when window extensions are missing or too old.
                WindowAreaComponent windowAreaComponent = null;
                try {
                    // The extension classes are looked up through the class loader of the
                    // controller's companion; a null loader leaves the component null, which
                    // selects the empty controller.
                    ClassLoader classLoader = WindowAreaController.Companion.getClass().getClassLoader();
                    if (classLoader != null) {
                        windowAreaComponent = new SafeWindowAreaComponentProvider(classLoader).getWindowAreaComponent();
                    }
                } catch (Throwable th) {
                    // Any Throwable while loading extensions is caught, and it is logged only when
                    // the verification mode is LOG, so the failure falls through to the empty
                    // controller.
                    if (BuildConfig.INSTANCE.getVerificationMode() == VerificationMode.LOG) {
                        Log.d(WindowAreaController.a, "Failed to load WindowExtensions");
                    }
                }
                // Both a component and a vendor API level of at least 3 are required: level 2 with
                // a component still yields EmptyWindowAreaControllerImpl, while level 3 with a
                // component yields a WindowAreaControllerImpl wrapping it.
                return (windowAreaComponent == null || ExtensionsUtil.INSTANCE.getSafeVendorApiLevel() < 3) ? new EmptyWindowAreaControllerImpl() : new WindowAreaControllerImpl(windowAreaComponent);
            case 21:
                return a0.a();
            case 22:
                return ae.l();
            case 23:
                return b_2.b();
            case 24:
                return b1.a();
            case 25:
                return b6.a();
            case 26:
                return ba.a();
            case 27:
                return c2.g();
            case 28:
                return c2.e();
            // Covers 29 and every unlisted id.
            default:
                return c2.c();
        }
    }
}
