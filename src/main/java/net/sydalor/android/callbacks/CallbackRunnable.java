package net.sydalor.android.callbacks;

import kotlin.jvm.functions.Function0;

/**
 * End action of the in-app message animations (kind 6: enter, 7: exit): runs the callback, if any.
 */
public final class CallbackRunnable implements Runnable {
    public final Function0 callback;
    public final int kind;

    public CallbackRunnable(Function0 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
