/*
 * Turns a two-argument callback into a one-argument function by splitting a single input into two
 * values, with kind choosing how. Inputs handled include pairs, lazy-list prefetch results,
 * indexed values, animation scopes and pointer input changes. Most branches return Unit. Kind 2
 * returns the callback's Boolean, and kinds 4 to 8 return whatever the E or PushSDK helper
 * returns.
 */
package net.sydalor.android.dispatch2;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.foundation.lazy.LazyListPrefetchResultScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import com.velsarix.android.E;
import com.velsarix.android.PushSDK;
import com.velsarix.android.models.PNApplicationConfig;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingFunction1 implements Function1 {
    public final int kind;
    public final Function2 callback;

    public DispatchingFunction1(int i, Function2 function2) {
        this.kind = i;
        this.callback = function2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Pair pair = (Pair) obj;
                // The first callback argument is the product of the two components. For example,
                // Pair(3, 4) gives callback(12, 3), and the long multiplication wraps silently on
                // overflow.
                long component1 = ((Number) pair.component1()).longValue();
                this.callback.invoke(Long.valueOf(((Number) pair.component2()).longValue() * component1), Long.valueOf(component1));
                return Unit.INSTANCE;
            case 1:
                LazyListPrefetchResultScope lazyListPrefetchResultScope = (LazyListPrefetchResultScope) obj;
                this.callback.invoke(Integer.valueOf(lazyListPrefetchResultScope.getIndex()), Integer.valueOf(lazyListPrefetchResultScope.getMainAxisSize()));
                return Unit.INSTANCE;
            case 2:
                IndexedValue indexedValue = (IndexedValue) obj;
                // The result is cast to Boolean, so a callback returning anything else throws
                // ClassCastException.
                return (Boolean) this.callback.invoke(Integer.valueOf(indexedValue.getIndex()), indexedValue.getValue());
            case 3:
                Pair entry = (Pair) obj;
                Object first = entry.getFirst();
                Object second = entry.getSecond();
                this.callback.invoke(first, second);
                return Unit.INSTANCE;
            case 4:
                return E.a(this.callback, (Boolean) obj);
            case 5:
                return PushSDK.Companion.a(this.callback, (Throwable) obj);
            case 6:
                return PushSDK.Companion.a(this.callback, (PushSDK) obj);
            case 7:
                return PushSDK.Companion.b(this.callback, (PushSDK) obj);
            case 8:
                return PushSDK.Companion.a(this.callback, (PNApplicationConfig) obj);
            case 9:
                AnimationScope animationScope = (AnimationScope) obj;
                // Casting the velocity vector to AnimationVector1D assumes a single-dimension
                // animation; any other vector type throws.
                this.callback.invoke(animationScope.getValue(), Float.valueOf(((AnimationVector1D) animationScope.getVelocityVector()).getValue()));
                return Unit.INSTANCE;
            case 10:
                PointerInputChange change = (PointerInputChange) obj;
                // positionChange yields an Offset packed into a long, which box_impl wraps. The
                // change is consumed only after the callback runs, so the callback sees it
                // unconsumed and later handlers see it consumed.
                this.callback.invoke(change, Offset.box_impl(PointerEventKt.positionChange(change)));
                change.consume();
                return Unit.INSTANCE;
            case 11:
                PointerInputChange change2 = (PointerInputChange) obj;
                // The upper 32 bits of the packed Offset hold the x coordinate as raw float bits;
                // intBitsToFloat restores it, so a packed x of 1.5f gives 1.5.
                this.callback.invoke(change2, Float.valueOf(Float.intBitsToFloat((int) (PointerEventKt.positionChange(change2) >> 32))));
                change2.consume();
                return Unit.INSTANCE;
            default:
                PointerInputChange change3 = (PointerInputChange) obj;
                // Any kind other than 0 to 11 lands here; masking with the low 32 bits extracts
                // the y coordinate instead.
                this.callback.invoke(change3, Float.valueOf(Float.intBitsToFloat((int) (PointerEventKt.positionChange(change3) & 4294967295L))));
                change3.consume();
                return Unit.INSTANCE;
        }
    }
}
