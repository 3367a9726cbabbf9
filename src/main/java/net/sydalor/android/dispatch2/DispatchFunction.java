/*
 * Adapts a Kotlin Function1 into an RxJava Function whose apply behaviour depends on a branch
 * number fixed at construction. Each branch casts the one stored function to an expected type. It
 * then either calls that function's invoke through a small private helper that also casts the
 * result, or passes function and input to a static method on EventTrackerImpl or
 * TriggersProviderImpl. The caller must keep function type and branch matched. A mismatch surfaces
 * as ClassCastException only when apply runs, not at construction.
 */
package net.sydalor.android.dispatch2;

import com.welredor.android.EventTrackerImpl;
import com.welredor.android.TriggersProviderImpl;
import com.welredor.android.lookalike.LookalikeDataProviderImpl;
import com.pubmatic.sdk.webrendering.mraid.s;

import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.dispatch3.ArgDispatchFunction;
import net.sydalor.android.functions.BooleanPredicate;
import net.sydalor.android.functions.QueryStateSource;
import net.sydalor.android.lookalike.LookalikeFunction;
import net.sydalor.android.mappers.EventQueryMapper;
import net.sydalor.android.mappers.LookalikeQueryMapper;
import net.sydalor.android.metrics.MetricFlushMapper;
import net.sydalor.android.tasks.ConfigFunction;

import org.reactivestreams.Publisher;

public final class DispatchFunction implements Function {
    public final int branch;
    /**
     * Shared by every helper, each of which reads it through a different cast. One instance
     * therefore works only for the branches that match its actual class.
     */
    public final Function1 function;

    public DispatchFunction(Function1 function1, int branch) {
        this.branch = branch;
        function = function1;
    }

    /**
     * Helpers cast on both sides: the stored function to the interface the branch uses, and the
     * returned Object to the type expected downstream, here Pair. A result of any other type
     * throws at this cast.
     */
    private Pair pairFromSource(Object object) {
        return (Pair)((s)function).invoke(object);
    }

    private MaybeSource maybeFromSource(Object object) {
        return (MaybeSource)((s)function).invoke(object);
    }

    private ObservableSource observableFromMapper(Object object) {
        return (ObservableSource)((ValueMapper)function).invoke(object);
    }

    private Boolean booleanFromMapper(Object object) {
        return (Boolean)((ValueMapper)function).invoke(object);
    }

    private Long longFromMapper(Object object) {
        return (Long)((ValueMapper)function).invoke(object);
    }

    private Boolean booleanFromPredicate(Object object) {
        return (Boolean)((BooleanPredicate)function).invoke(object);
    }

    /**
     * Shares the BooleanPredicate cast with booleanFromPredicate but casts the result to Long, so
     * it succeeds only when that predicate's invoke returns a Long.
     */
    private Long longFromPredicate(Object object) {
        return (Long)((BooleanPredicate)function).invoke(object);
    }

    private CompletableSource completableFromArg(Object object) {
        return (CompletableSource)((ArgDispatchFunction)function).invoke(object);
    }

    private Boolean booleanFromArg(Object object) {
        return (Boolean)((ArgDispatchFunction)function).invoke(object);
    }

    private List listFromArg(Object object) {
        return (List)((ArgDispatchFunction)function).invoke(object);
    }

    private SingleSource singleFromLookalikeQuery(Object object) {
        // Like the three helpers below, reads the LookalikeDataProviderImpl companion before
        // calling; the returned SingleSource comes only from the mapper's invoke.
        LookalikeDataProviderImpl.Companion companion = LookalikeDataProviderImpl.Companion;
        return (SingleSource)((LookalikeQueryMapper)function).invoke(object);
    }

    private ObservableSource observableFromLookalike(Object object) {
        LookalikeDataProviderImpl.Companion companion = LookalikeDataProviderImpl.Companion;
        return (ObservableSource)((LookalikeFunction)function).invoke(object);
    }

    private SingleSource singleFromLookalike(Object object) {
        LookalikeDataProviderImpl.Companion companion = LookalikeDataProviderImpl.Companion;
        return (SingleSource)((LookalikeFunction)function).invoke(object);
    }

    private SingleSource singleFromDispatch(Object object) {
        LookalikeDataProviderImpl.Companion companion = LookalikeDataProviderImpl.Companion;
        // Casts to DispatchFunction2 although it sits among the lookalike helpers, so branch 21
        // must be built with a DispatchFunction2.
        return (SingleSource)((DispatchFunction2)function).invoke(object);
    }

    private Publisher publisherFromMetrics(Object object) {
        // The two metrics helpers differ only in the result cast: branch 28 expects a Publisher
        // and the default a CompletableSource, both from a MetricFlushMapper.
        return (Publisher)((MetricFlushMapper)function).invoke(object);
    }

    private CompletableSource completableFromMetrics(Object object) {
        return (CompletableSource)((MetricFlushMapper)function).invoke(object);
    }

    @Override
    public final Object apply(Object object) {
        // For example, branch 9 with a ValueMapper function returns longFromMapper(object): the
        // mapper's output cast to Long.
        int branch = this.branch;
        Object obj = null;
        switch(branch) {
            case 0:
                obj = booleanFromPredicate(object);
                break;
            // Branches 1 to 4 delegate to EventTrackerImpl statics, passing the already cast
            // function and the input, and return their result unchanged.
            case 1:
                obj = EventTrackerImpl.a((s)function, object);
                break;
            case 2:
                obj = EventTrackerImpl.m((EventQueryMapper)function, object);
                break;
            case 3:
                obj = EventTrackerImpl.f((BooleanPredicate)function, object);
                break;
            case 4:
                obj = EventTrackerImpl.d((BooleanPredicate)function, object);
                break;
            case 5:
                obj = booleanFromPredicate(object);
                break;
            case 6:
                obj = longFromPredicate(object);
                break;
            case 7:
                obj = booleanFromPredicate(object);
                break;
            case 8:
                obj = booleanFromMapper(object);
                break;
            case 9:
                obj = longFromMapper(object);
                break;
            case 10:
                obj = booleanFromMapper(object);
                break;
            case 11:
                obj = maybeFromSource(object);
                break;
            case 12:
                obj = observableFromMapper(object);
                break;
            case 13:
                obj = pairFromSource(object);
                break;
            // Branches 14 to 20 likewise hand the cast function and input to TriggersProviderImpl
            // statics. The cast type varies: 15 needs a QueryStateSource, 16 a DispatchFunction2,
            // 19 and 20 a ConfigFunction, and the others a ValueMapper.
            case 14:
                obj = TriggersProviderImpl.C((ValueMapper)function, object);
                break;
            case 15:
                obj = TriggersProviderImpl.t((QueryStateSource)function, object);
                break;
            case 16:
                obj = TriggersProviderImpl.r((DispatchFunction2)function, object);
                break;
            case 17:
                obj = TriggersProviderImpl.h((ValueMapper)function, object);
                break;
            case 18:
                obj = TriggersProviderImpl.b((ValueMapper)function, object);
                break;
            case 19:
                obj = TriggersProviderImpl.i((ConfigFunction)function, object);
                break;
            case 20:
                obj = TriggersProviderImpl.c((ConfigFunction)function, object);
                break;
            case 21:
                obj = singleFromDispatch(object);
                break;
            case 22:
                obj = observableFromLookalike(object);
                break;
            case 23:
                obj = singleFromLookalike(object);
                break;
            case 24:
                obj = singleFromLookalikeQuery(object);
                break;
            case 25:
                obj = listFromArg(object);
                break;
            case 26:
                obj = booleanFromArg(object);
                break;
            case 27:
                obj = completableFromArg(object);
                break;
            case 28:
                obj = publisherFromMetrics(object);
                break;
            // Every branch above 28, and any negative one, lands here and needs a
            // MetricFlushMapper whose invoke returns a CompletableSource.
            default:
                obj = completableFromMetrics(object);
                break;
        }
        return obj;
    }
}
