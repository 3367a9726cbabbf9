/*
 * Relays a Fresco DataSource's events back to the AbstractDraweeController that started it,
 * tagging each with a fixed controller id. A non-null result goes to the controller's h with the
 * progress and the finished, immediate and multiple-results flags. A failure, or a finished source
 * with no result, goes to g with a cause. Progress updates either adjust the controller's progress
 * or drop a data source that the controller's c check rejects.
 */
package net.sydalor.android.fresco;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.controller.AbstractDraweeController;

import java.util.Map;

public final class ControllerDataSubscriber extends BaseDataSubscriber {
    public final AbstractDraweeController controller;
    public final String controllerId;
    /**
     * Forwarded unchanged with every non-null result.
     */
    public final boolean isImmediate;

    public ControllerDataSubscriber(AbstractDraweeController abstractDraweeController, String str, boolean z) {
        this.controller = abstractDraweeController;
        this.controllerId = str;
        this.isImmediate = z;
    }

    @Override
    public final void onFailureImpl(DataSource dataSource) {
        Throwable failureCause = dataSource.getFailureCause();
        Map controllerMap = AbstractDraweeController.u;
        AbstractDraweeController abstractDraweeController = this.controller;
        String str = this.controllerId;
        abstractDraweeController.g(str, dataSource, failureCause, true);
    }

    @Override
    public final void onNewResultImpl(DataSource dataSource) {
        boolean isFinished = dataSource.isFinished();
        boolean hasMultipleResults = dataSource.hasMultipleResults();
        float progress = dataSource.getProgress();
        Object result = dataSource.getResult();
        AbstractDraweeController abstractDraweeController = this.controller;
        String str = this.controllerId;
        if (result != null) {
            Map controllerMap = AbstractDraweeController.u;
            abstractDraweeController.h(str, dataSource, result, progress, isFinished, this.isImmediate, hasMultipleResults);
        } else if (isFinished) {
            // A finished source without a result is treated as a failure, with a new
            // NullPointerException as the cause; an unfinished empty update is ignored.
            NullPointerException missingResult = new NullPointerException();
            Map controllerMap = AbstractDraweeController.u;
            abstractDraweeController.g(str, dataSource, missingResult, true);
        }
    }

    @Override
    public final void onProgressUpdate(DataSource dataSource) {
        boolean isFinished = dataSource.isFinished();
        float progress = dataSource.getProgress();
        Map controllerMap = AbstractDraweeController.u;
        AbstractDraweeController abstractDraweeController = this.controller;
        String str = this.controllerId;
        // A rejected source is logged as an old data source and closed instead of updating
        // progress.
        if (!abstractDraweeController.c(str, dataSource)) {
            abstractDraweeController.d("ignore_old_datasource @ onProgress", null);
            dataSource.close();
        } else if (!isFinished) {
            // Only unfinished sources reach this progress update.
            abstractDraweeController.g.setProgress(progress, false);
        }
    }
}
