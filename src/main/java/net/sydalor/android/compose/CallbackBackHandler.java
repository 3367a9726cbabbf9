/*
 * Back handler whose onBackCompleted runs the onBack function; the constructor does not set
 * onBack, so it must be assigned before a back gesture completes.
 */
package net.sydalor.android.compose;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.navigationevent.NavigationEventInfo;

import kotlin.jvm.functions.Function0;

public final class CallbackBackHandler extends BackHandlerCompat {
    public Function0 onBack;

    @Override
    public final void onBackCompleted() {
        this.onBack.invoke();
    }

    public CallbackBackHandler(NavigationEventInfo info) {
        super(info);
    }
}
