/*
 * Captures one BrazeActivityLifecycleCallbackListener. On invoke, it passes the listener to one of
 * three of that class's static methods chosen by kind and returns the result. The listener's work
 * therefore runs only when the holder of this Function0 invokes it.
 */
package net.sydalor.android.braze;

import com.braze.BrazeActivityLifecycleCallbackListener;

import kotlin.jvm.functions.Function0;

public final class LifecycleListenerCall implements Function0 {
    public final int $kind;
    public final BrazeActivityLifecycleCallbackListener $listener;

    public LifecycleListenerCall(BrazeActivityLifecycleCallbackListener brazeActivityLifecycleCallbackListener, int kind) {
        this.$kind = kind;
        this.$listener = brazeActivityLifecycleCallbackListener;
    }

    @Override
    public final Object invoke() {
        int kind = this.$kind;
        BrazeActivityLifecycleCallbackListener brazeActivityLifecycleCallbackListener = this.$listener;
        // Kind 0 selects m and kind 1 selects e. Each branch receives the same captured listener.
        switch (kind) {
            case 0:
                return BrazeActivityLifecycleCallbackListener.m(brazeActivityLifecycleCallbackListener);
            case 1:
                return BrazeActivityLifecycleCallbackListener.e(brazeActivityLifecycleCallbackListener);
            // Kind 2 and any value other than 0 or 1 call k.
            default:
                return BrazeActivityLifecycleCallbackListener.k(brazeActivityLifecycleCallbackListener);
        }
    }
}
