/*
 * Builds a ScopedTrackerImpl from eleven untyped positional arguments, casting each one to the
 * type the constructor expects.
 */
package net.sydalor.android.dispatch2;

import com.welredor.android.ContextualEventTracker;
import com.welredor.android.EventProperties;
import com.welredor.android.ScopedTrackerImpl;
import com.welredor.android.ViewId;
import com.welredor.android.event.api.model.ClientInfo;

import io.reactivex.Single;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function11;

public final class ScopedTrackerFactory implements Function11 {
    @Override // kotlin.jvm.functions.Function11
    public final Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10) {
        // Each cast throws ClassCastException on a wrong type, while null values pass through to
        // the constructor unchanged.
        Single firstSingle = (Single) p0;
        Single secondSingle = (Single) p1;
        Single thirdSingle = (Single) p2;
        String firstString = (String) p3;
        String secondString = (String) p4;
        String thirdString = (String) p5;
        ClientInfo clientInfo = (ClientInfo) p6;
        ContextualEventTracker tracker = (ContextualEventTracker) p7;
        ViewId viewId = (ViewId) p8;
        EventProperties eventProperties = (EventProperties) p9;
        Function0 function = (Function0) p10;
        // Constructor order differs from argument order: p1 becomes the seventh constructor
        // argument and p2 the tenth. Reordering either list without the other silently swaps
        // values of matching types.
        return new ScopedTrackerImpl(firstSingle, firstString, secondString, thirdString, clientInfo, tracker, secondSingle, viewId, eventProperties, thirdSingle, function);
    }
}
