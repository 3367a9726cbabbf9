/*
 * A channel fed by an RxJava Observer or MaybeObserver: items arriving through onNext or onSuccess
 * are offered to the channel, and terminal signals close it. The upstream Disposable received in
 * onSubscribe is stored atomically and disposed when the channel closes. Closing the channel from
 * the coroutine side therefore cancels the Rx subscription.
 */
package net.sydalor.android.rx;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.channels.BufferedChannel;

public final class SubscriptionChannel extends BufferedChannel implements Observer, MaybeObserver {

    /**
     * Gives atomic access to _subscription$volatile. Because onClosedIdempotent uses getAndSet,
     * exactly one caller gets the Disposable.
     */
    public static final AtomicReferenceFieldUpdater subscriptionUpdater;
    private volatile Object _subscription$volatile;

    static {
        AtomicReferenceFieldUpdater newUpdater = AtomicReferenceFieldUpdater.newUpdater(SubscriptionChannel.class, Object.class, "_subscription$volatile");
        subscriptionUpdater = newUpdater;
    }

    public SubscriptionChannel() {
        // A capacity of Integer.MAX_VALUE is the unlimited channel capacity. trySend in onNext
        // never fails for lack of room, only once the channel is closed.
        super(Integer.MAX_VALUE, null, 2, null);
    }

    @Override // kotlinx.coroutines.channels.BufferedChannel
    public final void onClosedIdempotent() {
        // Swapping in null means the subscription is disposed at most once, even if close is
        // reached from several paths.
        Disposable disposable = (Disposable) subscriptionUpdater.getAndSet(this, null);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override // io.reactivex.Observer, io.reactivex.MaybeObserver
    public final void onComplete() {
        close(null);
    }

    @Override // io.reactivex.Observer, io.reactivex.MaybeObserver
    public final void onError(Throwable e) {
        close(e);
    }

    @Override // io.reactivex.Observer
    public final void onNext(Object t) {
        // The result of trySend is ignored. An item that arrives after the channel has closed is
        // dropped.
        trySend_JP2dKIU(t);
    }

    @Override // io.reactivex.Observer, io.reactivex.MaybeObserver
    public final void onSubscribe(Disposable disposable) {
        subscriptionUpdater.set(this, disposable);
    }

    @Override // io.reactivex.MaybeObserver
    public final void onSuccess(Object t) {
        // A Maybe success is its only item, so the value is sent and the channel is closed right
        // after it.
        trySend_JP2dKIU(t);
        close(null);
    }
}
