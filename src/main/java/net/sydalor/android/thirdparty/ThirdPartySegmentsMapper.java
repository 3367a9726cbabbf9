/*
 * Turns third-party segment maps into stored events for a session. The default variant takes a
 * (UserIdAndSessionId, Integer) Pair, waits for the first matching item on impl.g and maps it with
 * MultiLambda(4). It then uses variant 0 to build the event list and hands that list, with the
 * Integer, to LambdaDispatcher 12. Variant 0 ignores its list argument and reads only the segments
 * map held by the instance.
 */
package net.sydalor.android.thirdparty;

import com.welredor.android.event.UserIdAndSessionId;
import com.welredor.android.event.db.model.EventEntity;
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.collections.MapUtils;
import net.sydalor.android.dispatch4.LambdaDispatcher;
import net.sydalor.android.metrics.DispatchFunction;
import net.sydalor.android.predicates.FunctionPredicate;
import net.sydalor.android.support.MultiLambda;

public final class ThirdPartySegmentsMapper implements Function1 {
    // Selects which of the bundled lambda bodies runs.
    public final int variant;
    public final ThirdPartyDataEventProcessorImpl processor;
    public final Map segments;

    public ThirdPartySegmentsMapper(ThirdPartyDataEventProcessorImpl impl, Map map, int i) {
        this.variant = i;
        this.processor = impl;
        this.segments = map;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Map map = this.segments;
        ThirdPartyDataEventProcessorImpl impl = this.processor;
        switch (i) {
            case 0:
                List list = (List) obj;
                ThirdPartyDataEventProcessorImpl.Companion companion = ThirdPartyDataEventProcessorImpl.Companion;
                // One event per map entry. For example, a map with two data providers yields two
                // "ThirdPartySegments" events, each with status "UNPUBLISHED", an empty list and
                // properties data_provider, segments and client. An empty map yields an empty
                // list.
                ArrayList arrayList = new ArrayList(map.size());
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // The timestamp is taken per entry, so events in one list can carry slightly
                    // different times.
                    Date date = new Date(System.currentTimeMillis());
                    List list2 = CollectionsKt.emptyList();
                    Pair[] pairArr = new Pair[3];
                    pairArr[0] = TuplesKt.to("data_provider", entry.getKey());
                    pairArr[1] = TuplesKt.to("segments", entry.getValue());
                    pairArr[2] = TuplesKt.to("client", impl.c.clientInfo());
                    arrayList.add(new EventEntity(0L, null, "ThirdPartySegments", date, null, null, list2, MapUtils.mapOf(pairArr), "UNPUBLISHED", 1, null));
                }
                return arrayList;
            default:
                Pair pair = (Pair) obj;
                ThirdPartyDataEventProcessorImpl.Companion companion2 = ThirdPartyDataEventProcessorImpl.Companion;
                UserIdAndSessionId userIdAndSessionId = (UserIdAndSessionId) pair.component1();
                Integer num = (Integer) pair.component2();
                Observable events = impl.g;
                SessionMatcher sessionMatcher = new SessionMatcher(userIdAndSessionId, 0);
                // Only items accepted by a SessionMatcher built from this pair's
                // UserIdAndSessionId pass this filter.
                Observable observableFilter = events.filter(new FunctionPredicate(sessionMatcher, 8));
                MultiLambda multiLambda = new MultiLambda(4);
                Single singleFirst = observableFilter.map(new DispatchFunction(multiLambda, 21))
                        .first(CollectionsKt.emptyList());
                ThirdPartySegmentsMapper thirdPartySegmentsMapper = new ThirdPartySegmentsMapper(impl, map, 0);
                Single singleMap = singleFirst.map(new DispatchFunction(thirdPartySegmentsMapper, 22));
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(12, impl, num);
                // flatMap starts the LambdaDispatcher variant-12 step only after the event list is
                // built, passing impl and the Integer taken from the pair.
                return singleMap.flatMap(new DispatchFunction(lambdaDispatcher, 23));
        }
    }
}
