/*
 * Registers a predictive back handler with a dispatcher when a composable effect starts, and
 * returns the object that ends that registration. Variant 0 receives a DisposableEffectScope and
 * returns an onDispose result built from the dispatcher and the handler. Any other variant
 * receives a lifecycle start/stop scope and returns an onStopOrDispose result that also holds that
 * scope. Each call to invoke adds the handler once before it builds the returned object.
 */
package net.sydalor.android.compose;

import androidx.activity.compose.PredictiveBackHandlerKt$PredictiveBackHandler$lambda$4$0$$inlined$onDispose$1;
import androidx.activity.compose.PredictiveBackHandlerKt$PredictiveBackHandler$lambda$6$0$$inlined$onStopOrDispose$1;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

public final class PredictiveBackHandlerEffect implements Function1 {
    /**
     * Chosen at construction: 0 selects the disposable-effect path, and every other value selects
     * the lifecycle start/stop path.
     */
    public final int variant;
    public final BackHandlerDispatcherCompat dispatcher;
    public final PredictiveCallbackBackHandler handler;

    public PredictiveBackHandlerEffect(BackHandlerDispatcherCompat backHandlerDispatcherCompat, PredictiveCallbackBackHandler predictiveHandler, int i) {
        this.variant = i;
        this.dispatcher = backHandlerDispatcherCompat;
        this.handler = predictiveHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                BackHandlerDispatcherCompat backHandlerDispatcherCompat = this.dispatcher;
                PredictiveCallbackBackHandler predictiveHandler = this.handler;
                // Adding the handler first means it is already registered by the time the
                // end-of-effect object exists.
                backHandlerDispatcherCompat.addHandler(predictiveHandler);
                return new PredictiveBackHandlerKt$PredictiveBackHandler$lambda$4$0$$inlined$onDispose$1(backHandlerDispatcherCompat, predictiveHandler);
            default:
                LifecycleStartStopEffectScope lifecycleStartStopEffectScope = (LifecycleStartStopEffectScope) obj;
                BackHandlerDispatcherCompat backHandlerDispatcherCompat2 = this.dispatcher;
                PredictiveCallbackBackHandler predictiveHandler2 = this.handler;
                backHandlerDispatcherCompat2.addHandler(predictiveHandler2);
                return new PredictiveBackHandlerKt$PredictiveBackHandler$lambda$6$0$$inlined$onStopOrDispose$1(lifecycleStartStopEffectScope, backHandlerDispatcherCompat2, predictiveHandler2);
        }
    }
}
