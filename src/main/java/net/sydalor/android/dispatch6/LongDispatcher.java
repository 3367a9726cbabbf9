/*
 * Captures a single long and on invoke turns it into a result by one of twenty routes chosen by
 * kind. Kinds 0 to 14 pass it to a static method on a bo.app class or on BrazeInternalLocationApi.
 * Kinds 15 to 17 build drag log text from it as a packed Compose Offset, and kind 18 boxes it as
 * an IntOffset. Any other kind returns the long itself, autoboxed to Long.
 */
package net.sydalor.android.dispatch6;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntOffset;

import bo.app.c6;
import bo.app.d0;
import bo.app.e2;
import bo.app.f2;
import bo.app.g6;
import bo.app.g8;
import bo.app.j1;
import bo.app.k4;
import bo.app.kg;
import bo.app.mg;
import bo.app.q2;
import bo.app.y1;

import coil.util.Time;

import com.braze.location.BrazeInternalLocationApi;

import kotlin.jvm.functions.Function0;

public final class LongDispatcher implements Function0 {
    public final int kind;
    public final long value;

    public LongDispatcher(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return c6.a(this.value);
            case 1:
                return d0.a(this.value);
            case 2:
                return e2.b(this.value);
            case 3:
                return f2.a(this.value);
            case 4:
                return g6.a(this.value);
            case 5:
                return g6.c(this.value);
            case 6:
                return g8.a(this.value);
            case 7:
                return j1.b(this.value);
            case 8:
                return k4.c(this.value);
            case 9:
                return kg.a(this.value);
            case 10:
                return mg.a(this.value);
            case 11:
                return q2.a(this.value);
            case 12:
                return y1.c(this.value);
            case 13:
                return y1.a(this.value);
            case 14:
                return BrazeInternalLocationApi.c(this.value);
            case 15:
                // Here the long is read as a packed Offset, and Offset.toString_impl formats its x
                // and y floats, which are appended after the fixed prefix.
                long dragPosition = this.value;
                return "Mouse.onDrag " + Offset.toString_impl(dragPosition);
            case 16:
                long touchPosition = this.value;
                return "Touch.onDrag at " + Offset.toString_impl(touchPosition);
            case 17:
                long longPressPosition = this.value;
                return "Touch.onDragStart after longPress at " + Offset.toString_impl(longPressPosition);
            case 18:
                // IntOffset.box_impl wraps the packed bits unchanged in an IntOffset object, so
                // the caller receives an object rather than a primitive long.
                return IntOffset.box_impl(this.value);
            default:
                // The default branch covers every kind above 18 or below 0 and returns the value
                // unchanged, autoboxed to Long.
                long duration = this.value;
                Time time = Time.INSTANCE;
                return duration;
        }
    }
}
