/*
 * Adapts an RxJava Disposable to the coroutines DisposableHandle interface, so disposing the
 * handle disposes the wrapped Disposable.
 */
package net.sydalor.android.rx;

import io.reactivex.disposables.Disposable;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.rx2.SchedulerCoroutineDispatcher;

public final class DisposableHandleAdapter implements DisposableHandle {

    /**
     * The wrapped Disposable. dispose() forwards to it on every call, with no guard of its own
     * against repeated calls.
     */
    public final Disposable disposable;

    public DisposableHandleAdapter(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        int i = SchedulerCoroutineDispatcher.c;
        this.disposable.dispose();
    }
}
