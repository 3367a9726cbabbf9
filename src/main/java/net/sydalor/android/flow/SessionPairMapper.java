/*
 * Maps any non-null Rx value to a Pair of the stored session id and provider.i. The field is read
 * on each apply call, and the input is only null-checked.
 */
package net.sydalor.android.flow;

import com.welredor.android.event.SessionIdProviderImpl;

import io.reactivex.functions.Function;

import kotlin.Pair;

public final class SessionPairMapper implements Function {

    public final String sessionId;

    public final SessionIdProviderImpl provider;

    public SessionPairMapper(String str, SessionIdProviderImpl sessionIdProviderImpl) {
        this.sessionId = str;
        this.provider = sessionIdProviderImpl;
    }

    @Override
    public final Object apply(Object obj) {
        SessionIdProviderImpl.Companion companion = SessionIdProviderImpl.Companion;
        obj.getClass();
        return new Pair(sessionId, provider.i);
    }
}
