/*
 * Builds log messages for SegmentEventProcessorImpl lazily, as a Function0 whose invoke walks the
 * stored sequence. Kinds 0 and 1 filter the sequence before mapping, while kinds 2 and 3 only map
 * it; any kind other than 0, 1 or 2 takes the last branch. Each result is gathered with
 * SortedSetUtils.toSortedSet and appended to a fixed prefix.
 */
package net.sydalor.android.flow;

import com.welredor.android.event.SegmentEventProcessorImpl;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt___SequencesKt;

import net.sydalor.android.sequences.SortedSetUtils;
import net.sydalor.android.indexed.IndexedFunction1;

public final class LogMessageSupplier implements Function0 {

    public final int kind;

    public final Sequence sequence;

    public LogMessageSupplier(Sequence sequence, int i) {
        this.kind = i;
        this.sequence = sequence;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Sequence sequence = this.sequence;
        switch (kind) {
            case 0:
                SegmentEventProcessorImpl.Companion companion = SegmentEventProcessorImpl.Companion;
                // The sequence is traversed only here, when invoke runs, so creating the supplier
                // costs nothing if the message is never requested.
                return "SegmentEventProcessor::processEvents - entries: " + SortedSetUtils.toSortedSet(SequencesKt___SequencesKt.map(SequencesKt___SequencesKt.filter(sequence, new IndexedFunction1(28)), new IndexedFunction1(29)));
            case 1:
                SegmentEventProcessorImpl.Companion companion2 = SegmentEventProcessorImpl.Companion;
                // filterNot keeps the elements that ValueConverterFunction(0) rejects, which is
                // the opposite of the filter test in kind 0.
                return "SegmentEventProcessor::processEvents - exits: " + SortedSetUtils.toSortedSet(SequencesKt___SequencesKt.map(SequencesKt___SequencesKt.filterNot(sequence, new ValueConverterFunction(0)), new ValueConverterFunction(1)));
            case 2:
                SegmentEventProcessorImpl.Companion companion3 = SegmentEventProcessorImpl.Companion;
                return "SegmentEventProcessor::mapToEventEntities - new entries: " + SortedSetUtils.toSortedSet(SequencesKt___SequencesKt.map(sequence, new ValueConverterFunction(2)));
            default:
                SegmentEventProcessorImpl.Companion companion4 = SegmentEventProcessorImpl.Companion;
                return "SegmentEventProcessor::mapToEventEntities - new exits: " + SortedSetUtils.toSortedSet(SequencesKt___SequencesKt.map(sequence, new ValueConverterFunction(3)));
        }
    }
}
