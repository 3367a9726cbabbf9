/*
 * Unregisters a size resolver's pre-draw listener from the ViewTreeObserver it was added to,
 * whatever ended the wait. It captures the resolver, the observer and the listener when created.
 * Its single-argument invoke ignores the argument.
 */
package net.sydalor.android.predraw;

import android.view.ViewTreeObserver;

import coil.size.ViewSizeResolver;
import coil.size.ViewSizeResolver$size$3$preDrawListener$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreDrawListenerRemover implements Function1 {
    public final ViewSizeResolver $viewSizeResolver;
    public final ViewTreeObserver $viewTreeObserver;
    public final ViewSizeResolver$size$3$preDrawListener$1 $preDrawListener;

    public PreDrawListenerRemover(ViewSizeResolver viewSizeResolver, ViewTreeObserver viewTreeObserver, ViewSizeResolver$size$3$preDrawListener$1 preDrawListener) {
        this.$viewSizeResolver = viewSizeResolver;
        this.$viewTreeObserver = viewTreeObserver;
        this.$preDrawListener = preDrawListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The Throwable is cast but never read. The same cleanup runs for a cause, a cancellation
        // or null.
        Throwable it = (Throwable) obj;
        // Passes the same observer the listener was registered on, so removal targets the right
        // observer.
        this.$viewSizeResolver.a(this.$viewTreeObserver, this.$preDrawListener);
        return Unit.INSTANCE;
    }
}
