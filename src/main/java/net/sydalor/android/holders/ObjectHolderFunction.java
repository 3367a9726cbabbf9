/*
 * A Function1 bound to one value. Selector 0 passes the value and the argument to g.a, and
 * selectors 1 and 2 ignore the argument and return the value. Any other selector returns whether
 * the argument refers to that same value.
 */
package net.sydalor.android.holders;

import androidx.compose.runtime.RememberObserverHolder;

import com.velsarix.android.wrappers.f_2;
import com.velsarix.android.wrappers.g;

import kotlin.jvm.functions.Function1;

public final class ObjectHolderFunction implements Function1 {
    public final int selector;
    public final Object value;

    public ObjectHolderFunction(Object value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.selector) {
            case 0: {
                return g.a(this.value, (f_2) p0);
            }
            case 1: {
                return this.value;
            }
            case 2: {
                return this.value;
            }
            // Comparison uses reference identity, not equals, so an equal but distinct object does
            // not match; with a null value, a null argument or a holder wrapping null both match.
            default: {
                // Matches the value itself or a holder wrapping it
                return Boolean.valueOf(p0 == this.value || (p0 instanceof RememberObserverHolder ? ((RememberObserverHolder) p0).getWrapped() : null) == this.value);
            }
        }
    }
}
