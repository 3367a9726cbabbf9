/*
 * Registers a completion-only back handler with a dispatcher when a composable effect starts, and
 * returns the object that ends that registration. Variant 0 serves a DisposableEffect and returns
 * an onDispose result built from the dispatcher and the handler. Any other variant serves a
 * lifecycle start/stop effect and returns an onStopOrDispose result that also holds the effect
 * scope. Each call to invoke adds the handler once before it builds the returned object.
 */
package net.sydalor.android.compose;

import androidx.activity.compose.BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1;
import androidx.activity.compose.BackHandlerKt$BackHandler$lambda$6$0$$inlined$onStopOrDispose$1;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

public final class BackHandlerEffect implements Function1 {
    public final int variant;
    public final BackHandlerDispatcherCompat dispatcher;
    public final CallbackBackHandler handler;

    public BackHandlerEffect(BackHandlerDispatcherCompat backHandlerDispatcherCompat, CallbackBackHandler callbackBackHandler, int i) {
        this.variant = i;
        this.dispatcher = backHandlerDispatcherCompat;
        this.handler = callbackBackHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                BackHandlerDispatcherCompat backHandlerDispatcherCompat = this.dispatcher;
                CallbackBackHandler callbackBackHandler = this.handler;
                // The handler is added before the result is built, so it is already in the
                // dispatcher by the time the effect scope receives its end object.
                backHandlerDispatcherCompat.addHandler(callbackBackHandler);
                return new BackHandlerKt$BackHandler$lambda$4$0$$inlined$onDispose$1(backHandlerDispatcherCompat, callbackBackHandler);
            default:
                LifecycleStartStopEffectScope lifecycleStartStopEffectScope = (LifecycleStartStopEffectScope) obj;
                BackHandlerDispatcherCompat backHandlerDispatcherCompat2 = this.dispatcher;
                CallbackBackHandler callbackBackHandler2 = this.handler;
                backHandlerDispatcherCompat2.addHandler(callbackBackHandler2);
                return new BackHandlerKt$BackHandler$lambda$6$0$$inlined$onStopOrDispose$1(lifecycleStartStopEffectScope, backHandlerDispatcherCompat2, callbackBackHandler2);
        }
    }
}
