/*
 * Function1 with three modes. Kind 0 wraps a name in a Single that runs a TaskCallable. Kind 1
 * reads two Integer settings from a Tuple5 and updates the stored metrics immediately. Any other
 * kind unpacks a full Tuple5 into a Completable that runs MetricTrackingAction. Both deferred
 * modes run on the io scheduler.
 */
package net.sydalor.android.metrics;

import arrow.core.Tuple5;

import com.welredor.android.config.api.model.SdkConfiguration;
import com.welredor.android.metrics.Metric;
import com.welredor.android.metrics.MetricTrackerImpl;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.mappers.LookalikeQueryMapper;

public final class MetricSubmitMapper implements Function1 {

    // 0: load on the io scheduler, 1: update stored metrics, other: track a metric
    public final int kind;
    public final MetricTrackerImpl tracker;

    public MetricSubmitMapper(MetricTrackerImpl tracker, int kind){
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0: {
                var name = (String) o;
                // Nothing runs until the Single is subscribed, and subscribeOn moves the callable
                // to the io scheduler whatever thread subscribes.
                return Single.fromCallable(new TaskCallable(0, tracker, name)).subscribeOn(Schedulers.io());
            }
            case 1: {
                var input = (Tuple5) o;
                var fourthValue = input.component4();
                Objects.requireNonNull(fourthValue);
                var uploadRetryWaitInSeconds = (Integer) fourthValue;
                var fifthValue = input.component5();
                Objects.requireNonNull(fifthValue);
                var deleteMetricOlderThanInDays = (Integer) fifthValue;
                // The mapper receives days first and retry wait second, the reverse of the tuple
                // order. This branch does its work on the calling thread and returns Unit.
                tracker.i.updateMetrics(new LookalikeQueryMapper(26, deleteMetricOlderThanInDays, uploadRetryWaitInSeconds));
                return Unit.INSTANCE;
            }
            default: {
                var input = (Tuple5) o;
                var firstValue = input.component1();
                // Every component is checked before any work is built, so a null anywhere throws
                // NullPointerException from invoke itself rather than from the returned
                // Completable.
                Objects.requireNonNull(firstValue);
                var metric = (Metric) firstValue;
                var secondValue = input.component2();
                Objects.requireNonNull(secondValue);
                var config = (SdkConfiguration) secondValue;
                var thirdValue = input.component3();
                Objects.requireNonNull(thirdValue);
                var batchSize = (Integer) thirdValue;
                var fourthValue = input.component4();
                Objects.requireNonNull(fourthValue);
                var uploadRetryWaitInSeconds = (Integer) fourthValue;
                var fifthValue = input.component5();
                Objects.requireNonNull(fifthValue);
                var deleteMetricOlderThanInDays = (Integer) fifthValue;
                // Unboxing happens here, before subscription. The constructor order is batch size,
                // config, tracker, retry wait, days, then metric.
                int batchSizeValue = batchSize;
                int deleteMetricOlderThanInDaysValue = deleteMetricOlderThanInDays;
                int uploadRetryWaitInSecondsValue = uploadRetryWaitInSeconds;
                return Completable.fromAction(new MetricTrackingAction(batchSizeValue, config, tracker, uploadRetryWaitInSecondsValue, deleteMetricOlderThanInDaysValue, metric)).subscribeOn(Schedulers.io());
            }
        }
    }
}
