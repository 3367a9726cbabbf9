/*
 * A coroutine that passes its final outcome to one RxJava emitter, whose kind is set by the mode:
 * 0 for Completable, 1 for Maybe, and anything else for Single. The framework calls onCompleted
 * with the block's result, or onCancelled with the failure, and each maps to the matching emitter
 * method. If the emitter does not take the signal, or the emitter call itself throws, the
 * throwable goes to handleUndeliverableException in this coroutine's context instead.
 */
package net.sydalor.android.rx;

import io.reactivex.CompletableEmitter;
import io.reactivex.MaybeEmitter;
import io.reactivex.SingleEmitter;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.rx2.RxCancellableKt;

import net.sydalor.android.util.ThrowableUtils;

public final class EmitterCoroutine extends AbstractCoroutine {

    public final int mode;
    /**
     * Held as Object and cast per mode when used. A mode that does not match the emitter's real
     * type fails with a ClassCastException when the coroutine finishes.
     */
    public final Object emitter;

    public EmitterCoroutine(CoroutineContext coroutineContext, Object emitter, int i) {
        super(coroutineContext, false, true);
        this.mode = i;
        this.emitter = emitter;
    }

    @Override
    public final void onCancelled(Throwable th, boolean z) {
        switch (this.mode) {
            case 0:
                try {
                    // tryOnError returns false when the downstream is already disposed or
                    // terminated. That case, and an exception thrown by the emitter, both fall
                    // through to handleUndeliverableException.
                    if (((CompletableEmitter) this.emitter).tryOnError(th)) {
                        return;
                    }
                } catch (Throwable th2) {
                    // An exception from the emitter is attached to the original throwable as
                    // suppressed, so the reported error carries both.
                    ThrowableUtils.addSuppressed(th, th2);
                }
                // Reached only when the emitter did not accept the error.
                RxCancellableKt.handleUndeliverableException(th, getContext());
                return;
            case 1:
                try {
                    if (((MaybeEmitter) this.emitter).tryOnError(th)) {
                        return;
                    }
                } catch (Throwable th3) {
                    ThrowableUtils.addSuppressed(th, th3);
                }
                RxCancellableKt.handleUndeliverableException(th, getContext());
                return;
            default:
                try {
                    if (((SingleEmitter) this.emitter).tryOnError(th)) {
                        return;
                    }
                } catch (Throwable th4) {
                    ThrowableUtils.addSuppressed(th, th4);
                }
                RxCancellableKt.handleUndeliverableException(th, getContext());
                return;
        }
    }

    @Override
    public final void onCompleted(Object t) {
        switch (this.mode) {
            case 0:
                try {
                    ((CompletableEmitter) this.emitter).onComplete();
                    return;
                } catch (Throwable th) {
                    // An exception thrown by onComplete is not rethrown. It goes to the context's
                    // undeliverable-exception handling.
                    RxCancellableKt.handleUndeliverableException(th, getContext());
                    return;
                }
            case 1:
                MaybeEmitter maybeEmitter = (MaybeEmitter) this.emitter;
                try {
                    // A null result completes the Maybe as empty, since RxJava rejects null
                    // success values. Any non-null result is delivered through onSuccess.
                    if (t == null) {
                        maybeEmitter.onComplete();
                        return;
                    } else {
                        maybeEmitter.onSuccess(t);
                        return;
                    }
                } catch (Throwable th2) {
                    RxCancellableKt.handleUndeliverableException(th2, getContext());
                    return;
                }
            // Single has no empty case, so the result always goes through onSuccess.
            default:
                try {
                    ((SingleEmitter) this.emitter).onSuccess(t);
                    return;
                } catch (Throwable th3) {
                    RxCancellableKt.handleUndeliverableException(th3, getContext());
                    return;
                }
        }
    }
}
