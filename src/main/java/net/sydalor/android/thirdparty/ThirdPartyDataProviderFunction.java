/*
 * Builds the fetch, refetch, fallback and store steps for third-party data, all bound to one
 * provider and one segments map. The default variant fetches through provider.a(map) with
 * connection-aware retries and hands errors to variant 1, which returns a fallback Single. Variant
 * 2 restarts that fetch through variant 4 for each new session id. Variant 0 stores a fetched map
 * paired with the segments map.
 */
package net.sydalor.android.thirdparty;

import com.welredor.android.event.UserIdAndSessionId;
import com.welredor.android.thirdparty.ThirdPartyDataProviderImpl;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.support.MultiLambda;

public final class ThirdPartyDataProviderFunction implements Function1 {
    // Selects which of the bundled lambda bodies runs.
    public final int variant;
    public final ThirdPartyDataProviderImpl provider;
    /**
     * Passed unchanged into every nested lambda, so fetches, fallbacks and stores started from one
     * instance all use the same map.
     */
    public final Map segments;

    public ThirdPartyDataProviderFunction(ThirdPartyDataProviderImpl thirdPartyDataProviderImpl, Map map, int i) {
        this.variant = i;
        this.provider = thirdPartyDataProviderImpl;
        this.segments = map;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Map map = this.segments;
        ThirdPartyDataProviderImpl thirdPartyDataProviderImpl = this.provider;
        switch (i) {
            case 0:
                Map map2 = (Map) obj;
                thirdPartyDataProviderImpl.c.store(new Pair<>(map, map2));
                return Unit.INSTANCE;
            // Variants 1 and 3 behave the same. The Throwable is ignored and a Single built from
            // ThirdPartyDataCallable variant 2 is returned; its value is mapped through
            // MultiLambda(11) by a case-5 FunctionDispatcher into a Pair.
            case 1:
                Throwable th = (Throwable) obj;
                ThirdPartyDataProviderImpl.Companion companion2 = ThirdPartyDataProviderImpl.Companion;
                Single singleFromCallable = Single.fromCallable(new ThirdPartyDataCallable(thirdPartyDataProviderImpl, map, 2));
                MultiLambda multiLambda = new MultiLambda(11);
                Single singleMap = singleFromCallable.map(new FunctionDispatcher(multiLambda, 5));
                return singleMap;
            case 2:
                // The Long is not read; its arrival only starts the subscription to session ids.
                Long l = (Long) obj;
                ThirdPartyDataProviderImpl.Companion companion3 = ThirdPartyDataProviderImpl.Companion;
                // Skip the current session and refetch whenever a new one starts.
                Observable observableSkip = thirdPartyDataProviderImpl.b.sessionIdObservable().skip(1L);
                ThirdPartyDataProviderFunction thirdPartyDataProviderFunction = new ThirdPartyDataProviderFunction(thirdPartyDataProviderImpl, map, 4);
                // switchMapSingle disposes a fetch still in flight when another session id
                // arrives, so only the newest session's result is emitted.
                return observableSkip.switchMapSingle(new FunctionDispatcher(thirdPartyDataProviderFunction, 4));
            case 3:
                Throwable th2 = (Throwable) obj;
                ThirdPartyDataProviderImpl.Companion companion4 = ThirdPartyDataProviderImpl.Companion;
                Single singleFromCallable2 = Single.fromCallable(new ThirdPartyDataCallable(thirdPartyDataProviderImpl, map, 2));
                MultiLambda multiLambda2 = new MultiLambda(11);
                Single singleMap2 = singleFromCallable2.map(new FunctionDispatcher(multiLambda2, 5));
                return singleMap2;
            default:
                UserIdAndSessionId userIdAndSessionId = (UserIdAndSessionId) obj;
                ThirdPartyDataProviderImpl.Companion companion5 = ThirdPartyDataProviderImpl.Companion;
                // retryWhenConnected is composed before onErrorResumeNext, so the fallback sees
                // only errors that the retry step lets through.
                Single singleCompose = thirdPartyDataProviderImpl.a(map).compose(thirdPartyDataProviderImpl.d.retryWhenConnected());
                ThirdPartyDataProviderFunction thirdPartyDataProviderFunction2 = new ThirdPartyDataProviderFunction(thirdPartyDataProviderImpl, map, 1);
                Single singleOnErrorResumeNext = singleCompose.onErrorResumeNext(new FunctionDispatcher(thirdPartyDataProviderFunction2, 1));
                return singleOnErrorResumeNext;
        }
    }
}
