/*
 * Stores or drops the identity alias held under a key, running storage work on the Rx io scheduler
 * and handing outcomes to callback objects. associateIdentity branches on the Option. An empty
 * Option runs the key's TaskCallable task. A present value is validated, truncated and checked
 * against expiry using the injected clock, and then it either runs that same task with an Expired
 * result or is inserted and mapped to an insert result. The method returns at once, and the work
 * runs on subscription.
 */
package net.sydalor.android.alias;

import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;

import com.welredor.android.debug.DebugActionRecorder;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.identify.AliasStorage;
import com.welredor.android.identify.AliasStorageImpl$Companion;
import com.welredor.android.identify.db.AliasDao;
import com.welredor.android.logging.Logger;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt___StringsKt;

import kotlinx.coroutines.CoroutineScope;

import net.sydalor.android.coroutines.SwitchCallback;
import net.sydalor.android.dispatch10.DispatchThunk;
import net.sydalor.android.dispatch5.PlayerHelpers;
import net.sydalor.android.dispatch6.CallbackHub;
import net.sydalor.android.engine.EngineCompletableFactory;
import net.sydalor.android.metrics.TaskCallable;

public final class IdentityAliasStorage implements AliasStorage {
    public final AliasDao aliasDao;
    public final ErrorReporter errorReporter;
    public final Logger logger;
    public final DebugActionRecorder debugRecorder;
    public final CoroutineScope scope;
    /**
     * Returns the current time as a Number, which is read as epoch milliseconds when building the
     * Date compared against the expiry.
     */
    public final Function0 clock;

    static {
        new AliasStorageImpl$Companion(null);
    }

    public IdentityAliasStorage(AliasDao aliasDao, ErrorReporter errorReporter, Logger logger, DebugActionRecorder debugRecorder, CoroutineScope scope, Function0 clock) {
        this.aliasDao = aliasDao;
        this.errorReporter = errorReporter;
        this.logger = logger;
        this.debugRecorder = debugRecorder;
        this.scope = scope;
        this.clock = clock;
    }

    @Override // com.welredor.android.identify.AliasStorage
    public final void associateIdentity(Option option, String str, Integer num, Date date) {
        if (option instanceof None) {
            // With no value, only the key's task runs. Following RxKotlin's
            // Completable.subscribeBy(onError, onComplete), the second subscribeBy argument
            // receives errors and the third receives completion.
            Completable clear = Completable.fromCallable(new TaskCallable(8, this, str)).subscribeOn(Schedulers.io());
            SubscribersKt.subscribeBy(clear.subscribeOn(Schedulers.io()), new SwitchCallback(10, this, str), new DispatchThunk(13, this, str));
        } else if (option instanceof Some) {
            String str2 = (String) ((Some) option).getValue();
            // A null priority counts as 0 and passes, so only negative values such as -1 reach the
            // exception below.
            if ((num != null ? num.intValue() : 0) >= 0) {
                // Value and key are both cut to at most 2048 characters, so a 3000-character key
                // keeps its first 2048; shorter strings pass unchanged.
                String take = StringsKt___StringsKt.take(str2, 2048);
                str = StringsKt___StringsKt.take(str, 2048);
                // An identity already past its expiry is cleared instead of stored
                Single single = date != null && !date.after(new Date(((Number) this.clock.invoke()).longValue())) ? Completable.fromCallable(new TaskCallable(8, this, str)).subscribeOn(Schedulers.io()).toSingle(new ExpiredAliasCallable()) : Single.fromCallable(new EngineCompletableFactory(this, str, take, num, date, 2)).map(new MappingFunction(new ComposeValueConverter(1), 0));
                Single io2 = single.subscribeOn(Schedulers.io());
                // AliasResultHandler kind 0 gets any error and kind 1 gets the result, each with
                // the truncated key and value, the priority and the expiry.
                SubscribersKt.subscribeBy(io2, new AliasResultHandler(this, str, take, num, date, 0), new AliasResultHandler(this, str, take, num, date, 1));
            } else {
                // A negative priority raises here before any work is scheduled.
                CallbackHub.throwArgumentMessage("Priority must be greater than or equal to zero");
            }
        } else {
            PlayerHelpers.throwNoWhenBranch();
        }
    }
}
