/*
 * Handles outcomes of persisting third-party data events. Variant 0 forwards the persisted Pair
 * onto the processor's impl.g stream. Any other variant reports the Throwable through impl.e with
 * a fixed message. Both return Unit.
 */
package net.sydalor.android.thirdparty;

import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThirdPartyEventConsumer implements Function1 {
    // Selects which of the bundled lambda bodies runs.
    public final int variant;
    public final ThirdPartyDataEventProcessorImpl processor;

    public ThirdPartyEventConsumer(ThirdPartyDataEventProcessorImpl impl, int i) {
        this.variant = i;
        this.processor = impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ThirdPartyDataEventProcessorImpl impl = this.processor;
        switch (i) {
            case 0:
                Pair pair = (Pair) obj;
                // ThirdPartySegmentsMapper's default branch reads pairs pushed here back from
                // impl.g, filtered by session.
                impl.g.onNext(pair);
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) obj;
                ThirdPartyDataEventProcessorImpl.Companion companion2 = ThirdPartyDataEventProcessorImpl.Companion;
                impl.e.report("Cannot persist third party data event", th);
                return Unit.INSTANCE;
        }
    }
}
