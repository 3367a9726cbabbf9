/*
 * Adapts a two-argument Kotlin PairFunction to RxJava's BiFunction so that two stream values can
 * be combined into a Pair.
 */
package net.sydalor.android.logging;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import net.sydalor.android.functions.PairFunction;

public final class PairCombiner implements BiFunction {
    public final Function2 function;
    // Selects which combination apply performs.
    public final int type;

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object t1, Object t2) {
        // The stored Function2 is cast on every call, so a function of another class fails with
        // ClassCastException at apply time, not at construction.
        PairFunction pairFunction = (PairFunction) this.function;
        switch (this.type) {
            case 0:
                return (Pair) pairFunction.invoke(t1, t2);
            default:
                // Unlike type 0, the first value must already be a Pair.
                Pair p0 = (Pair) t1;
                return (Pair) pairFunction.invoke(p0, t2);
        }
    }

    public PairCombiner(int i, Function2 function2) {
        this.type = i;
        this.function = function2;
    }
}
