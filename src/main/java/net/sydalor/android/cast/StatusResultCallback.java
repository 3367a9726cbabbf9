/*
 * Binder callback that completes a Task from a Status: TaskUtil.setResultOrApiException sets a
 * null result on success and fails the task with an ApiException otherwise.
 */
package net.sydalor.android.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.cast.zzav;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultCallback extends IStatusCallback.Stub {

    public final TaskCompletionSource taskSource;

    public StatusResultCallback(zzav zzav,
            TaskCompletionSource taskCompletionSource) {
        // Only the task source is kept.
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, taskSource);
    }
}
