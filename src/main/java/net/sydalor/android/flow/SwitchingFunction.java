/*
 * Adapts a Kotlin Function1 to the RxJava Function interface, so Kotlin function objects can be
 * passed to Rx operators. The kind chosen at construction fixes two casts on each call: which
 * concrete class the stored function must be, and which type its result is returned as. Every
 * branch null-checks the input first, so a null value throws NullPointerException before the
 * wrapped function runs.
 */
package net.sydalor.android.flow;

import arrow.core.Tuple4;

import com.welredor.android.event.SegmentEventProcessorImpl;
import com.welredor.android.event.SessionIdProviderImpl;
import com.welredor.android.event.UserIdAndSessionId;

import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.alias.AliasExpiryFunction;
import net.sydalor.android.enrichment.EnrichmentMapFunction;
import net.sydalor.android.callbacks2.MultiCaseFunction1;
import net.sydalor.android.dispatch9.MultiDispatchFunction;
import net.sydalor.android.mapping.QueryMapper;
import net.sydalor.android.permutiveengine.EventMapper;
import net.sydalor.android.indexed.IndexedFunction1;

import org.reactivestreams.Publisher;

public final class SwitchingFunction implements Function {

    // Selects which wrapped function is expected and which result type is returned.
    public final int kind;

    /**
     * Must be an instance of the class that the kind expects; this is checked only when apply
     * runs, not in the constructor.
     */
    public final Function1 function;

    /**
     * Neither argument is validated. A kind outside 0 to 28 falls into the default branch, which
     * expects a MultiCaseFunction1.
     */
    public SwitchingFunction(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Function1 function = this.function;
        switch (kind) {
            case 0:
                obj.getClass();
                // The cast to the concrete class does not change which invoke runs. It only throws
                // ClassCastException when the stored function is of another class, for example
                // kind 0 with an EventMapper.
                return (SingleSource) ((MultiDispatchFunction) function).invoke(obj);
            case 1:
                obj.getClass();
                // The result cast is checked as well: kind 1 expects a Map, so an EventMapper
                // result of another type fails here, while a null result passes every cast
                // unchanged.
                return (Map) ((EventMapper) function).invoke(obj);
            case 2:
                obj.getClass();
                return (Map) ((EnrichmentMapFunction) function).invoke(obj);
            case 3:
                obj.getClass();
                // Kinds 3 and 5 are identical, as are 7 and 12, and 22 to 24; within each group
                // only the kind value differs.
                return (List) ((EventBatchFunction) function).invoke(obj);
            case 4:
                obj.getClass();
                return (Tuple4) ((MultiDispatchFunction) function).invoke(obj);
            case 5:
                obj.getClass();
                return (List) ((EventBatchFunction) function).invoke(obj);
            case 6:
                obj.getClass();
                return (SingleSource) ((EventMapper) function).invoke(obj);
            case 7:
                obj.getClass();
                return (CompletableSource) ((EventPublisherFunction) function).invoke(obj);
            case 8:
                obj.getClass();
                return (Publisher) ((EventPublisherFunction) function).invoke(obj);
            case 9:
                obj.getClass();
                // IndexedFunction1 serves kinds 9, 10, 15 and 16 with different result types, so
                // each instance must return a MaybeSource, Publisher, String or Integer to match
                // the kind it is paired with.
                return (MaybeSource) ((IndexedFunction1) function).invoke(obj);
            case 10:
                obj.getClass();
                return (Publisher) ((IndexedFunction1) function).invoke(obj);
            case 11:
                obj.getClass();
                return (ObservableSource) ((PublishCallbackFunction) function).invoke(obj);
            case 12:
                obj.getClass();
                return (CompletableSource) ((EventPublisherFunction) function).invoke(obj);
            case 13:
                obj.getClass();
                return (List) ((EventMapper) function).invoke(obj);
            case 14:
                obj.getClass();
                return (Pair) ((EventMapper) function).invoke(obj);
            case 15:
                obj.getClass();
                return (String) ((IndexedFunction1) function).invoke(obj);
            case 16:
                SegmentEventProcessorImpl.Companion companion = SegmentEventProcessorImpl.Companion;
                obj.getClass();
                // A Long or other Number result throws here, because only Integer passes the cast.
                return (Integer) ((IndexedFunction1) function).invoke(obj);
            case 17:
                SegmentEventProcessorImpl.Companion companion2 = SegmentEventProcessorImpl.Companion;
                obj.getClass();
                return (Triple) ((ValueConverterFunction) function).invoke(obj);
            case 18:
                SessionIdProviderImpl.Companion companion3 = SessionIdProviderImpl.Companion;
                obj.getClass();
                return (String) ((SessionFlowFunction) function).invoke(obj);
            case 19:
                SessionIdProviderImpl.Companion companion4 = SessionIdProviderImpl.Companion;
                obj.getClass();
                return (UserIdAndSessionId) ((MultiDispatchFunction) function).invoke(obj);
            case 20:
                SessionIdProviderImpl.Companion companion5 = SessionIdProviderImpl.Companion;
                obj.getClass();
                return (Long) ((ValueConverterFunction) function).invoke(obj);
            case 21:
                SessionIdProviderImpl.Companion companion6 = SessionIdProviderImpl.Companion;
                obj.getClass();
                // Pairs with the kind 0 branch of SqlUpdateStatement, the only branch there that
                // yields a Triple. A statement built with any other kind returns Unit or Integer,
                // and the cast throws.
                return (Triple) ((SqlUpdateStatement) function).invoke(obj);
            case 22:
                SessionIdProviderImpl.Companion companion7 = SessionIdProviderImpl.Companion;
                obj.getClass();
                return (ObservableSource) ((SessionFlowFunction) function).invoke(obj);
            case 23:
                SessionIdProviderImpl.Companion companion8 = SessionIdProviderImpl.Companion;
                obj.getClass();
                return (ObservableSource) ((SessionFlowFunction) function).invoke(obj);
            case 24:
                SessionIdProviderImpl.Companion companion9 = SessionIdProviderImpl.Companion;
                obj.getClass();
                return (ObservableSource) ((SessionFlowFunction) function).invoke(obj);
            case 25:
                obj.getClass();
                // QueryMapper is expected to return a Boolean for kind 25 and a List for kind 28.
                return (Boolean) ((QueryMapper) function).invoke(obj);
            case 26:
                obj.getClass();
                return (Long) ((MultiCaseFunction1) function).invoke(obj);
            case 27:
                obj.getClass();
                return (Publisher) ((AliasExpiryFunction) function).invoke(obj);
            case 28:
                obj.getClass();
                return (List) ((QueryMapper) function).invoke(obj);
            default:
                obj.getClass();
                // Reached for kind 29 and for any other value outside 0 to 28, including
                // negatives.
                return (CompletableSource) ((MultiCaseFunction1) function).invoke(obj);
        }
    }
}
