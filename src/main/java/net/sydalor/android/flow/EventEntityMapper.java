/*
 * Turns segment data into EventEntity rows for SegmentEventProcessorImpl. Kind 0 receives a
 * sequence and maps it through a second mapper of kind 1 that shares the same processor, entries
 * list and timestamp. Kind 1 turns one (name, segment number) pair into an "UNPUBLISHED" entity.
 * The entries list is read each time an element is mapped, not when the mapper is built.
 */
package net.sydalor.android.flow;

import com.welredor.android.context.ClientContextProvider;
import com.welredor.android.event.SegmentEventProcessorImpl;
import com.welredor.android.event.db.model.EventEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt___SequencesKt;

import net.sydalor.android.collections.CollectionUtils;
import net.sydalor.android.collections.MapUtils;

public final class EventEntityMapper implements Function1 {

    public final int kind;

    public final SegmentEventProcessorImpl processor;

    public final ArrayList entries;

    public final Date timestamp;

    public EventEntityMapper(SegmentEventProcessorImpl segmentEventProcessorImpl, ArrayList arrayList, Date date, int i) {
        this.kind = i;
        this.processor = segmentEventProcessorImpl;
        this.entries = arrayList;
        this.timestamp = date;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ArrayList arrayList = this.entries;
        SegmentEventProcessorImpl segmentEventProcessorImpl = this.processor;
        switch (kind) {
            case 0:
                Sequence sequence = (Sequence) obj;
                SegmentEventProcessorImpl.Companion companion = SegmentEventProcessorImpl.Companion;
                sequence.getClass();
                // Kotlin sequence map is lazy, so no entity is built until the returned sequence
                // is iterated.
                return SequencesKt___SequencesKt.map(sequence, new EventEntityMapper(segmentEventProcessorImpl, arrayList, timestamp, 1));
            default:
                Pair pair = (Pair) obj;
                SegmentEventProcessorImpl.Companion companion2 = SegmentEventProcessorImpl.Companion;
                pair.getClass();
                String str = (String) pair.component1();
                // The second component may be any Number and is truncated by intValue; for
                // example, the pair ("s", 4) gives segment_number 4 and name "s".
                int intValue = ((Number) pair.component2()).intValue();
                ClientContextProvider clientContextProvider = segmentEventProcessorImpl.c;
                String str2 = clientContextProvider.viewId();
                Iterable iterable = (Iterable) CollectionsKt___CollectionsKt.toList(arrayList);
                // Every element of entries must be a Number or the cast below throws
                // ClassCastException; for example, [3, 12] becomes ["3", "12"].
                ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                for (Object obj2 : iterable) {
                    arrayList2.add(String.valueOf(((Number) obj2).intValue()));
                }
                Map mapOf = MapUtils.mapOf(new Pair("segment_number", Integer.valueOf(intValue)), new Pair("client", clientContextProvider.clientInfo()));
                // The view id and client info are fetched again for every pair, so entities from
                // one sequence can differ if the provider's values change.
                return new EventEntity(0L, null, str, timestamp, null, str2, arrayList2, mapOf, "UNPUBLISHED", 1, null);
        }
    }
}
