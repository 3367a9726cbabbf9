/*
 * Function1 on a Pair whose second element is the SdkConfiguration. Kind 0 turns it into a
 * Flowable timer that sets the wait before a flush. Any other kind turns the first element, a list
 * of metrics, into one Completable that publishes each metric.
 */
package net.sydalor.android.metrics;

import com.welredor.android.config.api.model.SdkConfiguration;
import com.welredor.android.metrics.MetricPublisher;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.mappers.LookalikeQueryMapper;

public final class MetricFlushMapper implements Function1 {

    // 0 computes the flush delay, any other value publishes the pending metrics
    public final int kind;
    public final MetricPublisher publisher;

    public MetricFlushMapper(MetricPublisher publisher, int kind){
        this.kind = kind;
        this.publisher = publisher;
    }

    @Override
    public Object invoke(Object o) {
        // The Pair cast happens before the switch, so both kinds fail with ClassCastException on
        // any other input.
        var pair = (Pair) o;
        switch (kind) {
            case 0: {
                // The stored count is read synchronously on each call. With a limit of 50 and 50
                // metrics stored the timer is 0 s; with 49 stored it waits the configured debounce
                // seconds.
                var config = (SdkConfiguration) pair.component2();
                // flush right away once the stored batch reaches the configured limit
                return Flowable.timer(publisher.b.countMetrics() >= config.getMetricBatchSizeLimit() ? 0L : config.getMetricDebounceInSeconds(), TimeUnit.SECONDS);
            }
            default: {
                var metrics = (List) pair.component1();
                var config = (SdkConfiguration) pair.component2();
                Flowable flowable = Flowable.fromIterable((Iterable) metrics);
                var mapper = new LookalikeQueryMapper(24, publisher, config);
                // Each metric becomes a CompletableSource through DispatchFunction kind 0. The
                // result completes once every metric's completable does and fails on the first
                // error, and an empty list completes at once.
                return flowable.flatMapCompletable(new DispatchFunction(mapper, 0));
            }
        }
    }
}
