/*
 * Runs one of two steps for the third-party data processor. Variant 0 turns a raw map into the
 * processor's third-party data through impl.b. Any other variant takes a (map, source) Pair, emits
 * the map on impl.e and then may record it with impl.c, returning Unit.
 */
package net.sydalor.android.thirdparty;

import com.welredor.android.thirdparty.ThirdPartyDataProcessorImpl;
import com.welredor.android.thirdparty.ThirdPartyDataProvider;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThirdPartyDataHandler implements Function1 {
    // Selects which of the bundled lambda bodies runs.
    public final int variant;
    public final ThirdPartyDataProcessorImpl processor;

    public ThirdPartyDataHandler(ThirdPartyDataProcessorImpl impl, int i) {
        this.variant = i;
        this.processor = impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ThirdPartyDataProcessorImpl impl = this.processor;
        switch (i) {
            case 0:
                Map map = (Map) obj;
                return impl.b.thirdPartyData(map);
            // The Pair must hold a Map first and a ThirdPartyDataProvider.Source second. The map
            // is emitted before the source check, so data from other sources still reaches impl.e.
            default:
                Pair pair = (Pair) obj;
                Map map2 = (Map) pair.component1();
                ThirdPartyDataProvider.Source source = (ThirdPartyDataProvider.Source) pair.component2();
                impl.e.onNext(map2);
                // Only data fetched from the API is tracked.
                if (source != ThirdPartyDataProvider.Source.API) {
                    return Unit.INSTANCE;
                }
                impl.c.track(map2);
                return Unit.INSTANCE;
        }
    }
}
