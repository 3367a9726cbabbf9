/*
 * Rx Action that, when run, deletes the captured metrics list for the captured context through the
 * MetricDao read from the publisher. All three are fixed at construction, so every run repeats the
 * same delete.
 */
package net.sydalor.android.metrics;

import com.welredor.android.metrics.MetricPublisher;
import com.welredor.android.metrics.db.MetricDao;
import com.welredor.android.metrics.db.model.MetricContextEntity;

import io.reactivex.functions.Action;

import java.util.List;

public final class MetricDeleteAction implements Action {

    public final MetricPublisher publisher;
    public final MetricContextEntity context;
    public final List metrics;

    public MetricDeleteAction(MetricPublisher publisher, MetricContextEntity context, List metrics){
        this.publisher = publisher;
        this.context = context;
        this.metrics = metrics;
    }

    @Override
    public void run() {
        MetricDao dao = publisher.b;
        dao.delete(context, metrics);
    }
}
