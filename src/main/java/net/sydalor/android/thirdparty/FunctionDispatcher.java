/*
 * Lets RxJava operators such as map, switchMapSingle and onErrorResumeNext run Kotlin lambdas.
 * apply reads the variant fixed at construction and casts the stored Function1 to the lambda class
 * that variant expects. It then invokes that lambda with the operator's input and casts the result
 * to the stream or value type the operator needs. Variant and function are final, so one instance
 * always runs the same branch. Each variant must be paired with a function of the matching class;
 * a mismatch is not caught at construction and surfaces as a ClassCastException on the first
 * apply.
 */
package net.sydalor.android.thirdparty;

import com.welredor.android.engine.StateSyncManager;
import com.welredor.android.thirdparty.ThirdPartyDataProviderImpl;
import com.welredor.android.thirdparty.ThirdPartyDataUsagePublisher;
import com.welredor.android.thirdparty.ThirdPartyDataUsageRecorder;
import com.welredor.queryengine.queries.QueryStates;

import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.bridge2.SwitchCallback;
import net.sydalor.android.config.ConfigFetchRetry;
import net.sydalor.android.dispatch6.DispatchFunction1;
import net.sydalor.android.dispatch7.CaseDispatcher;
import net.sydalor.android.dispatch9.StatementAndMiscFunction;
import net.sydalor.android.welredor.StorageActionLambda;
import net.sydalor.android.welredor2.ConfigFallbackFunction;
import net.sydalor.android.welredor2.ConfigFetchFunction;
import net.sydalor.android.permutiveengine.ScriptProviderAction;
import net.sydalor.android.permutiveengine.StateSyncStep;
import net.sydalor.android.support.MultiLambda;

import org.reactivestreams.Publisher;

// Adapts a Kotlin function to an Rx Function, casting the result per variant.
public final class FunctionDispatcher implements Function {
    /**
     * Picks the branch in apply. Values 0 to 28 have their own cases, and every other value,
     * negatives included, falls to the default branch.
     */
    public final int variant;
    /**
     * Wrapped lambda. Its runtime class must be the one cast to in the branch that variant
     * selects.
     */
    public final Function1 function;

    /**
     * Arguments come in as function then variant, the reverse of the field order. For example, new
     * FunctionDispatcher(thirdPartyDataProviderFunction, 4) in ThirdPartyDataProviderFunction
     * builds a case-4 dispatcher.
     */
    public FunctionDispatcher(Function1 function1, int i) {
        this.variant = i;
        this.function = function1;
    }

    /**
     * Runs the wrapped lambda once per upstream item. An exception from the lambda or from a
     * failed cast propagates into the Rx operator, which signals it downstream as an error.
     */
    @Override // io.reactivex.functions.Function
    public final Object apply(Object p0) {
        int i = this.variant;
        Function1 function1 = this.function;
        // Branches differ only in the lambda class and the result cast. The result type is what
        // the calling operator requires, for example SingleSource for switchMapSingle and
        // onErrorResumeNext, and Pair for a map step that produces pairs.
        switch (i) {
            case 0:
                MultiLambda multiLambda = (MultiLambda) function1;
                ThirdPartyDataProviderImpl.Companion companion = ThirdPartyDataProviderImpl.Companion;
                return (Pair) multiLambda.invoke(p0);
            // ThirdPartyDataProviderFunction's default branch uses this case as its
            // onErrorResumeNext handler. The wrapped variant-1 lambda receives the Throwable and
            // returns a fallback Single, hence the SingleSource cast.
            case 1:
                ThirdPartyDataProviderFunction thirdPartyDataProviderFunction = (ThirdPartyDataProviderFunction) function1;
                ThirdPartyDataProviderImpl.Companion companion2 = ThirdPartyDataProviderImpl.Companion;
                return (SingleSource) thirdPartyDataProviderFunction.invoke(p0);
            case 2:
                ThirdPartyDataProviderFunction thirdPartyDataProviderFunction2 = (ThirdPartyDataProviderFunction) function1;
                ThirdPartyDataProviderImpl.Companion companion3 = ThirdPartyDataProviderImpl.Companion;
                return (ObservableSource) thirdPartyDataProviderFunction2.invoke(p0);
            case 3:
                ThirdPartyDataProviderFunction thirdPartyDataProviderFunction3 = (ThirdPartyDataProviderFunction) function1;
                ThirdPartyDataProviderImpl.Companion companion4 = ThirdPartyDataProviderImpl.Companion;
                return (SingleSource) thirdPartyDataProviderFunction3.invoke(p0);
            // ThirdPartyDataProviderFunction variant 2 uses this case with switchMapSingle. Each
            // new session id goes to a variant-4 ThirdPartyDataProviderFunction, whose default
            // branch returns the fetch Single.
            case 4:
                ThirdPartyDataProviderFunction thirdPartyDataProviderFunction4 = (ThirdPartyDataProviderFunction) function1;
                ThirdPartyDataProviderImpl.Companion companion5 = ThirdPartyDataProviderImpl.Companion;
                return (SingleSource) thirdPartyDataProviderFunction4.invoke(p0);
            // Serves as the map step after the fallback Single.fromCallable, wrapping
            // MultiLambda(11), so the fallback Single emits a Pair.
            case 5:
                MultiLambda multiLambda2 = (MultiLambda) function1;
                ThirdPartyDataProviderImpl.Companion companion6 = ThirdPartyDataProviderImpl.Companion;
                return (Pair) multiLambda2.invoke(p0);
            case 6:
                UsagePublisherFunction usagePublisherFunction = (UsagePublisherFunction) function1;
                ThirdPartyDataUsagePublisher.Companion companion7 = ThirdPartyDataUsagePublisher.Companion;
                return (CompletableSource) usagePublisherFunction.invoke(p0);
            case 7:
                UsagePublisherFunction usagePublisherFunction2 = (UsagePublisherFunction) function1;
                ThirdPartyDataUsagePublisher.Companion companion8 = ThirdPartyDataUsagePublisher.Companion;
                return (CompletableSource) usagePublisherFunction2.invoke(p0);
            case 8:
                UsagePublisherFunction usagePublisherFunction3 = (UsagePublisherFunction) function1;
                ThirdPartyDataUsagePublisher.Companion companion9 = ThirdPartyDataUsagePublisher.Companion;
                return (CompletableSource) usagePublisherFunction3.invoke(p0);
            case 9:
                MultiLambda multiLambda3 = (MultiLambda) function1;
                ThirdPartyDataUsagePublisher.Companion companion10 = ThirdPartyDataUsagePublisher.Companion;
                return (Boolean) multiLambda3.invoke(p0);
            case 10:
                UsagePublisherFunction usagePublisherFunction4 = (UsagePublisherFunction) function1;
                ThirdPartyDataUsagePublisher.Companion companion11 = ThirdPartyDataUsagePublisher.Companion;
                return (CompletableSource) usagePublisherFunction4.invoke(p0);
            case 11:
                MultiLambda multiLambda4 = (MultiLambda) function1;
                ThirdPartyDataUsagePublisher.Companion companion12 = ThirdPartyDataUsagePublisher.Companion;
                return (Publisher) multiLambda4.invoke(p0);
            case 12:
                MultiLambda multiLambda5 = (MultiLambda) function1;
                ThirdPartyDataUsageRecorder.Companion companion13 = ThirdPartyDataUsageRecorder.Companion;
                return (CompletableSource) multiLambda5.invoke(p0);
            case 13:
                MultiLambda multiLambda6 = (MultiLambda) function1;
                ThirdPartyDataUsageRecorder.Companion companion14 = ThirdPartyDataUsageRecorder.Companion;
                return (Triple) multiLambda6.invoke(p0);
            case 14:
                SwitchCallback switchCallback = (SwitchCallback) function1;
                ThirdPartyDataUsageRecorder.Companion companion15 = ThirdPartyDataUsageRecorder.Companion;
                return (CompletableSource) switchCallback.invoke(p0);
            case 15:
                ConfigFallbackFunction configFallbackFunction = (ConfigFallbackFunction) function1;
                return (SingleSource) configFallbackFunction.invoke(p0);
            case 16:
                ConfigFetchRetry configFetchRetry = (ConfigFetchRetry) function1;
                return (SingleSource) configFetchRetry.invoke(p0);
            case 17:
                ConfigFetchFunction configFetchFunction = (ConfigFetchFunction) function1;
                // Cases 17 and 18 wrap the same lambda class but cast to different source types.
                // The variant must match whether the caller's operator expects an Observable or a
                // Single source.
                return (ObservableSource) configFetchFunction.invoke(p0);
            case 18:
                ConfigFetchFunction configFetchFunction2 = (ConfigFetchFunction) function1;
                return (SingleSource) configFetchFunction2.invoke(p0);
            case 19:
                StorageActionLambda storageActionLambda = (StorageActionLambda) function1;
                return (Pair) storageActionLambda.invoke(p0);
            case 20:
                DispatchFunction1 dispatchFunction1 = (DispatchFunction1) function1;
                return (ObservableSource) dispatchFunction1.invoke(p0);
            case 21:
                CaseDispatcher caseDispatcher = (CaseDispatcher) function1;
                return (Pair) caseDispatcher.invoke(p0);
            case 22:
                StatementAndMiscFunction statementAndMiscFunction = (StatementAndMiscFunction) function1;
                return (QueryStates) statementAndMiscFunction.invoke(p0);
            case 23:
                ScriptProviderAction scriptProviderAction = (ScriptProviderAction) function1;
                return (MaybeSource) scriptProviderAction.invoke(p0);
            // Cases 22, 24, 27 and the default all wrap StatementAndMiscFunction, yet cast to
            // QueryStates, Long, String and Pair respectively. The variant, not the lambda class,
            // fixes the expected result type.
            case 24:
                StatementAndMiscFunction statementAndMiscFunction2 = (StatementAndMiscFunction) function1;
                return (Long) statementAndMiscFunction2.invoke(p0);
            case 25:
                ScriptProviderAction scriptProviderAction2 = (ScriptProviderAction) function1;
                return (ObservableSource) scriptProviderAction2.invoke(p0);
            case 26:
                ScriptProviderAction scriptProviderAction3 = (ScriptProviderAction) function1;
                return (MaybeSource) scriptProviderAction3.invoke(p0);
            case 27:
                StatementAndMiscFunction statementAndMiscFunction3 = (StatementAndMiscFunction) function1;
                return (String) statementAndMiscFunction3.invoke(p0);
            case 28:
                StateSyncStep stateSyncStep = (StateSyncStep) function1;
                StateSyncManager.Companion companion16 = StateSyncManager.Companion;
                return (CompletableSource) stateSyncStep.invoke(p0);
            // Reached for 29 and any value outside 0 to 28. The function must be a
            // StatementAndMiscFunction returning a Pair.
            default:
                StatementAndMiscFunction statementAndMiscFunction4 = (StatementAndMiscFunction) function1;
                StateSyncManager.Companion companion17 = StateSyncManager.Companion;
                return (Pair) statementAndMiscFunction4.invoke(p0);
        }
    }
}
