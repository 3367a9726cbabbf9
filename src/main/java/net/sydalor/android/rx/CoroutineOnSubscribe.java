/*
 * Bridges RxJava 2 subscriptions to Kotlin coroutines. Each subscribe overload starts a fresh
 * coroutine that runs the stored suspend block and reports through the emitter of that source
 * type. Every subscription builds its own context from scope and context, so subscribing twice
 * runs the block twice, in two independent coroutines. Completable, Maybe and Single share
 * EmitterCoroutine, told apart by modes 0, 1 and 2, while Observable uses
 * ObservableEmitterCoroutine. In each overload the cancellable is set on the emitter before the
 * coroutine starts, so disposing the Rx subscription cancels the coroutine.
 */
package net.sydalor.android.rx;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.rx2.RxCancellable;

public final class CoroutineOnSubscribe implements CompletableOnSubscribe, MaybeOnSubscribe, ObservableOnSubscribe, SingleOnSubscribe {

    /**
     * The suspend lambda used as the coroutine body. It receives the coroutine itself as its
     * receiver.
     */
    public final Function2 block;
    public final CoroutineContext context;
    public final CoroutineScope scope;

    public CoroutineOnSubscribe(CoroutineScope coroutineScope, CoroutineContext coroutineContext, Function2 function2) {
        this.scope = coroutineScope;
        this.context = coroutineContext;
        this.block = function2;
    }

    @Override // io.reactivex.CompletableOnSubscribe
    public void subscribe(CompletableEmitter completableEmitter) {
        // newCoroutineContext joins the scope's context with the extra context, and the extra
        // context's elements win for matching keys.
        CoroutineContext newCoroutineContext = CoroutineContextKt.newCoroutineContext(this.scope, this.context);
        EmitterCoroutine emitterCoroutine = new EmitterCoroutine(newCoroutineContext, completableEmitter, 0);
        // The cancellable is registered before start, so once the block can run, a disposal
        // reaches the coroutine.
        completableEmitter.setCancellable(new RxCancellable(emitterCoroutine));
        // CoroutineStart.DEFAULT schedules the block on the context's dispatcher. Because the
        // coroutine is passed as the receiver, the block runs with it as its CoroutineScope.
        emitterCoroutine.start(CoroutineStart.DEFAULT, emitterCoroutine, this.block);
    }

    @Override // io.reactivex.MaybeOnSubscribe
    public void subscribe(MaybeEmitter maybeEmitter) {
        CoroutineContext newCoroutineContext = CoroutineContextKt.newCoroutineContext(this.scope, this.context);
        // Mode 1 makes EmitterCoroutine treat a null result as empty completion and a non-null
        // result as success.
        EmitterCoroutine emitterCoroutine = new EmitterCoroutine(newCoroutineContext, maybeEmitter, 1);
        maybeEmitter.setCancellable(new RxCancellable(emitterCoroutine));
        emitterCoroutine.start(CoroutineStart.DEFAULT, emitterCoroutine, this.block);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) {
        CoroutineContext newCoroutineContext = CoroutineContextKt.newCoroutineContext(this.scope, this.context);
        // Observable uses a separate coroutine class instead of an EmitterCoroutine mode. It is
        // typed as AbstractCoroutine so the same start call applies.
        AbstractCoroutine observableCoroutine = new ObservableEmitterCoroutine(newCoroutineContext, observableEmitter);
        observableEmitter.setCancellable(new RxCancellable(observableCoroutine));
        observableCoroutine.start(CoroutineStart.DEFAULT, observableCoroutine, this.block);
    }

    @Override // io.reactivex.SingleOnSubscribe
    public void subscribe(SingleEmitter singleEmitter) {
        CoroutineContext newCoroutineContext = CoroutineContextKt.newCoroutineContext(this.scope, this.context);
        // Mode 2 sends completion to SingleEmitter.onSuccess.
        EmitterCoroutine emitterCoroutine = new EmitterCoroutine(newCoroutineContext, singleEmitter, 2);
        singleEmitter.setCancellable(new RxCancellable(emitterCoroutine));
        emitterCoroutine.start(CoroutineStart.DEFAULT, emitterCoroutine, this.block);
    }
}
