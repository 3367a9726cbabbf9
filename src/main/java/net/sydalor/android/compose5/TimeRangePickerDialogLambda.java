/*
 * Re-runs TimeRangePickerDialog with the start and end times, content lambda and dismiss callback
 * captured at construction. The int passed beside the Composer is unboxed and ignored.
 */
package net.sydalor.android.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.torneren.android.app.feature_settings.ui.compose.TimeRangePickerDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeRangePickerDialogLambda implements Function2 {
    public final Function2 content;
    public final int changed;
    public final int endHour;
    public final int endMinute;
    public final Function0 onDismiss;
    public final int startHour;
    public final int startMinute;

    /**
     * The four time ints are taken as start hour, start minute, end hour and end minute, and
     * forwarded in that order. No range is checked here, so a value such as 25 reaches the dialog
     * as given.
     */
    public TimeRangePickerDialogLambda(int startHour, int startMinute, int endHour, int endMinute, Function2 content, Function0 onDismiss, int changed) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.content = content;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        float f = TimeRangePickerDialogKt.dialogCornerRadius;
        // changed | 1 sets bit 0 before updateChangedFlags. For example, 6 becomes
        // updateChangedFlags(7).
        TimeRangePickerDialogKt.TimeRangePickerDialog(this.startHour, this.startMinute, this.endHour, this.endMinute, this.content, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
