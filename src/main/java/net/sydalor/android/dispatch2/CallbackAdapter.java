/*
 * Adapts one Kotlin Function1 to several callback interfaces: a Method, a Compose color-space
 * DoubleFunction, a map marker click listener, an Rx Predicate and a Braze value callback. The
 * same lambda can then be handed to whichever API needs it. In invoke, test and invoke(double),
 * the selector picks a switch branch, but each branch passes the argument (cast or boxed) straight
 * to the function. onMarkerClick and onSuccess ignore the selector.
 */
package net.sydalor.android.dispatch2;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import com.braze.BrazeUser;
import com.braze.events.IValueCallback;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem;
import com.welredor.android.internal.Method;

import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements Method, DoubleFunction, GoogleMap.OnMarkerClickListener, Predicate, IValueCallback {
    /**
     * Read only by invoke(Object), test and invoke(double); an unmatched value falls to each
     * switch's default branch.
     */
    public final int selector;
    public final Function1 function;

    public CallbackAdapter(Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        UtilityMapItem utilityMapItem;
        // A null marker, or a tag that is not a UtilityMapItem, leaves utilityMapItem null, so the
        // function is not called.
        Object tag = marker != null ? marker.getTag() : null;
        if (tag instanceof UtilityMapItem) {
            utilityMapItem = (UtilityMapItem) tag;
        } else {
            utilityMapItem = null;
        }
        if (utilityMapItem != null) {
            this.function.invoke(utilityMapItem);
        }
        // Returns true even when nothing was invoked; under GoogleMap's listener contract this
        // marks the click as handled and suppresses the default marker behaviour.
        return true;
    }

    @Override
    public void invoke(Object value) {
        switch (this.selector) {
            case 0: {
                // A non-List value throws ClassCastException before the function runs; null passes
                // the cast.
                List list = (List) value;
                this.function.invoke(list);
            }
            break;
            case 1: {
                this.function.invoke(value);
            }
            break;
            case 2: {
                Map map = (Map) value;
                this.function.invoke(map);
            }
            break;
            case 3: {
                List template = (List) value;
                this.function.invoke(template);
            }
            break;
            default: {
                this.function.invoke(value);
            }
        }
    }

    @Override
    public boolean test(Object p0) {
        Function1 callback = this.function;
        switch (this.selector) {
            case 10: {
                // The function's result is unboxed, so a null or non-Boolean return throws instead
                // of yielding false.
                return (Boolean) callback.invoke(p0);
            }
            default: {
                return (Boolean) callback.invoke(p0);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        UserJavascriptInterfaceBase.Companion.a(this.function, (BrazeUser) obj);
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.selector) {
            case 5: {
                Rgb.Companion companion = Rgb.Companion;
                // The argument is boxed as Double, and the result must be a Number, which is then
                // read back as a double.
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
            }
            case 6: {
                Rgb.Companion companion = Rgb.Companion;
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
            }
            case 7: {
                Rgb.Companion companion = Rgb.Companion;
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
            }
            default: {
                Rgb.Companion companion = Rgb.Companion;
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
            }
        }
    }
}
