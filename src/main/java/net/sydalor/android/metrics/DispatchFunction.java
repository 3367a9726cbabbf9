/*
 * Bridges Kotlin mapper lambdas into RxJava 2 operators. apply casts the stored Function1 to the
 * mapper class the kind expects, calls it with the incoming item, and casts the result to the type
 * the operator consumes, such as a CompletableSource, Publisher, Pair, List or Map. Kind and
 * function must be chosen together at construction. For example, MetricFlushMapper passes a
 * LookalikeQueryMapper with kind 0 so that flatMapCompletable turns each metric into a
 * completable. The instance holds only its two final fields.
 */
package net.sydalor.android.metrics;

import arrow.core.Option;

import com.welredor.android.network.NetworkErrorHandlerImpl;
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl;
import com.welredor.android.thirdparty.ThirdPartyDataProviderImpl;

import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.tasks.PairMapper;
import net.sydalor.android.completables.CompletableFactory;
import net.sydalor.android.counters.CountMapper;
import net.sydalor.android.events.EventMapper;
import net.sydalor.android.functions.ResultMapper;
import net.sydalor.android.mappers.LookalikeQueryMapper;
import net.sydalor.android.network.NetworkStreamMapper;
import net.sydalor.android.singles.SingleMapper;
import net.sydalor.android.streams.ObservableMapper;
import net.sydalor.android.streams.RetryPublisherMapper;
import net.sydalor.android.thirdparty.ThirdPartyDataMapper;
import net.sydalor.android.thirdpartyevents.ThirdPartyEventMapper;
import net.sydalor.android.thirdpartyevents.ThirdPartyObservableMapper;

import org.reactivestreams.Publisher;

// Adapts a Kotlin function to an Rx Function; the kind tells which function type is wrapped
public final class DispatchFunction implements Function {

    /**
     * Selects both the expected mapper class and the result type. Values 0 to 28 have their own
     * branch, and every other value, including 29 and negatives, falls to the default Map branch.
     */
    public final int kind;
    /**
     * Must be an instance of the class the kind names, otherwise apply throws ClassCastException
     * before the mapper runs.
     */
    public final Function1 function;

    public DispatchFunction(Function1 function, int kind){
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object t) {
        // The casts check runtime types only. A mapper that returns the wrong type fails here with
        // ClassCastException on that item, while a null result passes every cast unchanged.
        switch (kind) {
            // Kinds 0, 1, 2, 5, 12 and 19 yield a CompletableSource; 0 and 2 behave identically,
            // as do the later pairs 6 and 7 and 8 and 9.
            case 0: {
                var mapper = (LookalikeQueryMapper) function;
                return (CompletableSource) mapper.invoke(t);
            }
            case 1: {
                var factory = (CompletableFactory) function;
                return (CompletableSource) factory.invoke(t);
            }
            case 2: {
                var mapper = (LookalikeQueryMapper) function;
                return (CompletableSource) mapper.invoke(t);
            }
            // Kinds 3, 23 and 25 return a SingleSource.
            case 3: {
                var mapper = (MetricSubmitMapper) function;
                return (SingleSource) mapper.invoke(t);
            }
            // Kinds 4 and 24 return a boxed Integer, and a null result is passed on as null rather
            // than unboxed here.
            case 4: {
                var mapper = (CountMapper) function;
                return (Integer) mapper.invoke(t);
            }
            case 5: {
                var mapper = (MetricSubmitMapper) function;
                return (CompletableSource) mapper.invoke(t);
            }
            // Kinds 6, 7, 17 and 28 return an ObservableSource.
            case 6: {
                var mapper = (ObservableMapper) function;
                return (ObservableSource) mapper.invoke(t);
            }
            case 7: {
                var mapper = (ObservableMapper) function;
                return (ObservableSource) mapper.invoke(t);
            }
            // Kinds 8, 9 and 10 return a reactive-streams Publisher rather than an Rx source type,
            // which is the form that Flowable-based operators take.
            case 8: {
                var mapper = (RetryPublisherMapper) function;
                NetworkErrorHandlerImpl.Companion companion = NetworkErrorHandlerImpl.Companion;
                return (Publisher) mapper.invoke(t);
            }
            case 9: {
                var mapper = (RetryPublisherMapper) function;
                NetworkErrorHandlerImpl.Companion companion = NetworkErrorHandlerImpl.Companion;
                return (Publisher) mapper.invoke(t);
            }
            case 10: {
                var mapper = (NetworkStreamMapper) function;
                NetworkErrorHandlerImpl.Companion companion = NetworkErrorHandlerImpl.Companion;
                return (Publisher) mapper.invoke(t);
            }
            // Kinds 11 and 13 return the mapper's value without a cast, so a value of any type,
            // including null, goes straight to the operator.
            case 11: {
                var mapper = (ResultMapper) function;
                NetworkErrorHandlerImpl.Companion companion = NetworkErrorHandlerImpl.Companion;
                return mapper.invoke(t);
            }
            case 12: {
                var mapper = (ResultMapper) function;
                return (CompletableSource) mapper.invoke(t);
            }
            case 13: {
                var mapper = (ResultMapper) function;
                return mapper.invoke(t);
            }
            // Kinds 14, 15 and 16 return a kotlin Pair, and kind 18 returns a Triple.
            case 14: {
                var mapper = (ResultMapper) function;
                return (Pair) mapper.invoke(t);
            }
            case 15: {
                var mapper = (ResultMapper) function;
                return (Pair) mapper.invoke(t);
            }
            case 16: {
                var mapper = (PairMapper) function;
                return (Pair) mapper.invoke(t);
            }
            case 17: {
                var mapper = (NetworkStreamMapper) function;
                return (ObservableSource) mapper.invoke(t);
            }
            case 18: {
                var mapper = (EventMapper) function;
                return (Triple) mapper.invoke(t);
            }
            case 19: {
                var mapper = (EventMapper) function;
                return (CompletableSource) mapper.invoke(t);
            }
            // Kind 20 returns an arrow Option.
            case 20: {
                var mapper = (ResultMapper) function;
                return (Option) mapper.invoke(t);
            }
            // Kinds 21, 22 and 26 return a List, while kind 27 and the default branch return a
            // Map.
            case 21: {
                var mapper = (ThirdPartyDataMapper) function;
                ThirdPartyDataEventProcessorImpl.Companion companion = ThirdPartyDataEventProcessorImpl.Companion;
                return (List) mapper.invoke(t);
            }
            case 22: {
                var mapper = (ThirdPartyEventMapper) function;
                ThirdPartyDataEventProcessorImpl.Companion companion = ThirdPartyDataEventProcessorImpl.Companion;
                return (List) mapper.invoke(t);
            }
            case 23: {
                var mapper = (SingleMapper) function;
                ThirdPartyDataEventProcessorImpl.Companion companion = ThirdPartyDataEventProcessorImpl.Companion;
                return (SingleSource) mapper.invoke(t);
            }
            case 24: {
                var mapper = (ThirdPartyDataMapper) function;
                ThirdPartyDataEventProcessorImpl.Companion companion = ThirdPartyDataEventProcessorImpl.Companion;
                return (Integer) mapper.invoke(t);
            }
            case 25: {
                var mapper = (ThirdPartyEventMapper) function;
                ThirdPartyDataEventProcessorImpl.Companion companion = ThirdPartyDataEventProcessorImpl.Companion;
                return (SingleSource) mapper.invoke(t);
            }
            case 26: {
                var mapper = (ThirdPartyDataMapper) function;
                return (List) mapper.invoke(t);
            }
            case 27: {
                var mapper = (ThirdPartyDataMapper) function;
                return (Map) mapper.invoke(t);
            }
            case 28: {
                var mapper = (ThirdPartyObservableMapper) function;
                return (ObservableSource) mapper.invoke(t);
            }
            // Reached for kind 29 and for any value outside 0 to 28, so a mistyped kind ends up
            // here and fails at the ThirdPartyDataMapper cast unless the function happens to be
            // one.
            default: {
                var mapper = (ThirdPartyDataMapper) function;
                ThirdPartyDataProviderImpl.Companion companion = ThirdPartyDataProviderImpl.Companion;
                return (Map) mapper.invoke(t);
            }
        }
    }
}
