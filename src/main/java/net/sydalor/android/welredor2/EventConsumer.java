/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept passes each emitted value to the wrapped
 * function, and the function's result is discarded. The kind fixed at construction picks the
 * concrete type the function is cast to; kinds 0 to 28 have their own case, and every other value,
 * negative ones included, falls to the AliasPublishFunction branch. The function passed in must be
 * the type its kind names, or accept throws ClassCastException when the first value arrives.
 * Several kinds share a type, so the kind alone does not say which wrapped object is used.
 */
package net.sydalor.android.welredor2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import net.sydalor.android.alias.AliasExpiryFunction;
import net.sydalor.android.alias.AliasPublishFunction;
import net.sydalor.android.dispatch7.CaseDispatcher;
import net.sydalor.android.dispatch9.MultiDispatchFunction;
import net.sydalor.android.flow.AggregatorDispatcher;
import net.sydalor.android.flow.EventBatchFunction;
import net.sydalor.android.flow.EventHandlerFunction;
import net.sydalor.android.flow.PublishCallbackFunction;
import net.sydalor.android.flow.SessionFlowFunction;
import net.sydalor.android.metrics.MetricsEventHandler;
import net.sydalor.android.permutiveengine.EngineUpdateFunction;
import net.sydalor.android.permutiveengine.EventMapper;
import net.sydalor.android.permutiveengine.ScriptProviderAction;
import net.sydalor.android.permutiveengine.StateSyncInitializer;
import net.sydalor.android.permutiveengine.StateSyncStep;

public final class EventConsumer implements Consumer {
    public final int kind;
    public final Function1 function;

    public EventConsumer(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    // Forwards the emitted value to the wrapped function selected by kind.
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 0 expects a ConfigFetchFunction from this package.
            case 0:
                ((ConfigFetchFunction) this.function).invoke(obj);
                return;
            // Kinds 1, 2 and 3 all cast to CaseDispatcher and behave the same here.
            case 1:
                ((CaseDispatcher) this.function).invoke(obj);
                return;
            case 2:
                ((CaseDispatcher) this.function).invoke(obj);
                return;
            case 3:
                ((CaseDispatcher) this.function).invoke(obj);
                return;
            // Kinds 4 and 5 both expect a ScriptProviderAction.
            case 4:
                ((ScriptProviderAction) this.function).invoke(obj);
                return;
            case 5:
                ((ScriptProviderAction) this.function).invoke(obj);
                return;
            // StateSyncStep is used by kinds 6, 13 and 14, and StateSyncInitializer by 9 and 11.
            case 6:
                ((StateSyncStep) this.function).invoke(obj);
                return;
            case 7:
                ((EngineUpdateFunction) this.function).invoke(obj);
                return;
            case 8:
                ((MetricsEventHandler) this.function).invoke(obj);
                return;
            case 9:
                ((StateSyncInitializer) this.function).invoke(obj);
                return;
            // MultiDispatchFunction serves kinds 10, 12 and 17.
            case 10:
                ((MultiDispatchFunction) this.function).invoke(obj);
                return;
            case 11:
                ((StateSyncInitializer) this.function).invoke(obj);
                return;
            case 12:
                ((MultiDispatchFunction) this.function).invoke(obj);
                return;
            case 13:
                ((StateSyncStep) this.function).invoke(obj);
                return;
            case 14:
                ((StateSyncStep) this.function).invoke(obj);
                return;
            case 15:
                ((AggregatorDispatcher) this.function).invoke(obj);
                return;
            case 16:
                ((EventBatchFunction) this.function).invoke(obj);
                return;
            case 17:
                ((MultiDispatchFunction) this.function).invoke(obj);
                return;
            // Kinds 18 to 20 share PublishCallbackFunction.
            case 18:
                ((PublishCallbackFunction) this.function).invoke(obj);
                return;
            case 19:
                ((PublishCallbackFunction) this.function).invoke(obj);
                return;
            case 20:
                ((PublishCallbackFunction) this.function).invoke(obj);
                return;
            // EventMapper serves kinds 21, 22 and 25, and EventHandlerFunction serves kinds 23 and
            // 24.
            case 21:
                ((EventMapper) this.function).invoke(obj);
                return;
            case 22:
                ((EventMapper) this.function).invoke(obj);
                return;
            case 23:
                ((EventHandlerFunction) this.function).invoke(obj);
                return;
            case 24:
                ((EventHandlerFunction) this.function).invoke(obj);
                return;
            case 25:
                ((EventMapper) this.function).invoke(obj);
                return;
            // Kind 26 alone uses SessionFlowFunction.
            case 26:
                ((SessionFlowFunction) this.function).invoke(obj);
                return;
            // Kinds 27 and 28 expect an AliasExpiryFunction; any kind above 28 reaches the
            // default.
            case 27:
                ((AliasExpiryFunction) this.function).invoke(obj);
                return;
            case 28:
                ((AliasExpiryFunction) this.function).invoke(obj);
                return;
            default:
                ((AliasPublishFunction) this.function).invoke(obj);
                return;
        }
    }
}
