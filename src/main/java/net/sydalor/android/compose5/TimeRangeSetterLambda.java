/*
 * Writes a fixed value into a shared MutableIntState when invoked: variant 0 stores 0 and any
 * other variant stores 1. Two instances over the same state therefore act as a two-way selector.
 */
package net.sydalor.android.compose5;

import androidx.compose.runtime.MutableIntState;

import com.torneren.android.app.feature_settings.ui.compose.TimeRangePickerDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimeRangeSetterLambda implements Function0 {
    public final int variant;
    public final MutableIntState night;

    public TimeRangeSetterLambda(MutableIntState night, int variant) {
        this.variant = variant;
        this.night = night;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        MutableIntState night = this.night;
        switch (variant) {
            case 0: {
                float f = TimeRangePickerDialogKt.dialogCornerRadius;
                // Writing the snapshot state lets composables that read it see the new value on
                // their next recomposition.
                night.setIntValue(0);
                return Unit.INSTANCE;
            }
            default: {
                float f = TimeRangePickerDialogKt.dialogCornerRadius;
                // Every nonzero variant, not just 1, stores 1 here.
                night.setIntValue(1);
                return Unit.INSTANCE;
            }
        }
    }
}
