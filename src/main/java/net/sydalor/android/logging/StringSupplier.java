/*
 * Defers a one-argument function call until invoke, returning its result as a String; the argument
 * is captured at construction, but the function runs again on each invoke.
 */
package net.sydalor.android.logging;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringSupplier implements Function0 {
    public final Function1 function;
    public final Object argument;
    // Selects the variant; both variants behave the same.
    public final int type;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // A non-String result throws ClassCastException, while null passes the cast.
                return (String) this.function.invoke(this.argument);
            default:
                return (String) this.function.invoke(this.argument);
        }
    }

    public StringSupplier(Function1 function1, int i, Object obj) {
        this.type = i;
        this.function = function1;
        this.argument = obj;
    }
}
