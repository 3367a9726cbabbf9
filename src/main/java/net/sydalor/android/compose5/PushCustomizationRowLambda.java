/*
 * Composable content for one entry in the push-customization list. When the item is a weather type
 * it renders a weather row wired to onClick; otherwise it renders a switch row that receives
 * switchContent. Each branch gets its own test tag and its own replace group. The whole body is
 * skipped when the composer reports that nothing needs to be redone.
 */
package net.sydalor.android.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationAlertItem;
import com.torneren.android.app.feature_settings.ui.compose.PushCustomizationsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PushCustomizationRowLambda implements Function2 {
    public final PushCustomizationAlertItem item;
    public final Function0 onClick;
    public final Function2 switchContent;

    public PushCustomizationRowLambda(PushCustomizationAlertItem item, Function0 onClick, Function2 switchContent) {
        this.item = item;
        this.onClick = onClick;
        this.switchContent = switchContent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The second argument carries the caller's change flags as a boxed number.
        int intValue = ((Number) p2).intValue();
        // The first argument is whether the low two bits differ from 2. For example, flags 2 give
        // (2 & 3) == 2, so the parameters count as unchanged, and with bit 0 clear the composer
        // may take the skipToGroupEnd branch instead of rebuilding the row.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The trace start and end calls are both guarded by the same check, so the events stay
            // paired while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1418881099, intValue, -1, "com.torneren.android.app.feature_settings.ui.compose.PushCustomizationsScrollableHeaderAndList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PushCustomizationsScreen.kt:170)");
            }
            // The two branches use distinct group keys, so flipping isWeatherType replaces the
            // emitted row instead of reusing the other branch's slots.
            if (this.item.isWeatherType()) {
                composer.startReplaceGroup(-1181253291);
                PushCustomizationsScreenKt.PushCustomizationWeatherRow(this.item, this.onClick, TestTagKt.testTag(Modifier.Companion, "push_customization_row_weather"), composer, 384, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1180991341);
                PushCustomizationsScreenKt.PushCustomizationSwitchRow(this.item, this.switchContent, TestTagKt.testTag(Modifier.Companion, "push_customization_row_switch"), composer, 384, 0);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
