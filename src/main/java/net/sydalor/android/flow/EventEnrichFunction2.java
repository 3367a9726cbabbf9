/*
 * Adapts one value for an Rx chain. EventProperties are enriched by EventEnricherImpl.a together
 * with the two stored Maybe sources, and any other value is wrapped unchanged in a Single.
 */
package net.sydalor.android.flow;

import com.welredor.android.EventProperties;
import com.welredor.android.event.EventEnricherImpl;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class EventEnrichFunction2 implements Function {

    public final EventEnricherImpl enricher;

    public final Maybe propertiesSource;

    public final Maybe fallbackSource;

    public EventEnrichFunction2(EventEnricherImpl enricher, Maybe maybe, Maybe maybe2) {
        this.enricher = enricher;
        this.propertiesSource = maybe;
        this.fallbackSource = maybe2;
    }

    @Override
    public final Object apply(Object obj) {
        // A null input throws NullPointerException here, before either branch runs.
        obj.getClass();
        if (obj instanceof EventProperties) {
            return enricher.a((EventProperties) obj, propertiesSource, fallbackSource);
        }
        Single just = Single.just(obj);
        just.getClass();
        return just;
    }
}
