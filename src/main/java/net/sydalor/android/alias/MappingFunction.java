/*
 * Adapts a Kotlin Function1 to an Rx Function, with an integer kind choosing which concrete mapper
 * type to cast to and which result type to cast the output to. Kind 0 maps into an alias insert
 * result. Other kinds produce Boolean, QueryStates, Pair, Option or CompletableSource, and by
 * default String.
 */
package net.sydalor.android.alias;

import arrow.core.Option;

import com.welredor.android.identify.AliasStorageImpl$InsertAliasResult;
import com.welredor.queryengine.queries.QueryStates;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import net.sydalor.android.compose6.ProviderMapper;
import net.sydalor.android.mappers.StringMapper;
import net.sydalor.android.tracking.SdkStartHandler;

public final class MappingFunction implements Function {
    public final int kind;
    public final Function1 mapper;

    public MappingFunction(Function1 function1, int i) {
        this.kind = i;
        this.mapper = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        Function1 function1 = this.mapper;
        // Kind and mapper must agree. Pairing kind 0 with a ProviderMapper, or a mapper whose
        // output has another type, fails with ClassCastException when apply runs, not at
        // construction.
        switch (i) {
            case 0:
                return (AliasStorageImpl$InsertAliasResult) ((ComposeValueConverter) function1).invoke(obj);
            case 1:
                return (Boolean) ((ProviderMapper) function1).invoke(obj);
            case 2:
                return (QueryStates) ((ProviderMapper) function1).invoke(obj);
            case 3:
                return (QueryStates) ((ProviderMapper) function1).invoke(obj);
            case 4:
                return (Boolean) ((ProviderMapper) function1).invoke(obj);
            case 5:
                return (QueryStates) ((ProviderMapper) function1).invoke(obj);
            case 6:
                return (Pair) ((SdkStartHandler) function1).invoke(obj);
            case 7:
                return (Option) ((ProviderMapper) function1).invoke(obj);
            case 8:
                return (CompletableSource) ((SdkStartHandler) function1).invoke(obj);
            // Any kind above 8, or a negative one, falls here and expects a StringMapper returning
            // a String.
            default:
                return (String) ((StringMapper) function1).invoke(obj);
        }
    }
}
