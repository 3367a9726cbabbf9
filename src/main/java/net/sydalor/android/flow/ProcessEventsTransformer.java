/*
 * Packages an EventProcessor with its tracker, scheduler and segments provider as an Rx
 * ObservableTransformer, so a stream can be routed through processing with Observable.compose.
 * apply null-checks the upstream. It then hands the upstream and the three stored collaborators to
 * processEvents$core_productionNormalRelease, and the source that call returns becomes the
 * downstream.
 */
package net.sydalor.android.flow;

import com.welredor.android.engine.EngineEventTracker;
import com.welredor.android.engine.EngineScheduler;
import com.welredor.android.engine.QuerySegmentsProvider;
import com.welredor.android.event.EventProcessor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ProcessEventsTransformer implements ObservableTransformer {

    public final EventProcessor processor;

    public final EngineEventTracker eventTracker;

    public final EngineScheduler scheduler;

    public final QuerySegmentsProvider segmentsProvider;

    public ProcessEventsTransformer(EventProcessor eventProcessor, EngineEventTracker engineEventTracker, EngineScheduler engineScheduler, QuerySegmentsProvider querySegmentsProvider) {
        this.processor = eventProcessor;
        this.eventTracker = engineEventTracker;
        this.scheduler = engineScheduler;
        this.segmentsProvider = querySegmentsProvider;
    }

    @Override
    public final ObservableSource apply(Observable observable) {
        // A null upstream throws NullPointerException here rather than inside the processor.
        observable.getClass();
        return processor.processEvents$core_productionNormalRelease(observable, eventTracker, scheduler, segmentsProvider);
    }
}
