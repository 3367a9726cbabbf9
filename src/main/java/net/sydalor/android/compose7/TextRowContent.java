/*
 * Function3 that emits the body of one text row in Compose. The second argument is the Composer
 * and the third is the changed flags. The kind picks an alert location header followed by a
 * divider, a settings button label, or snackbar text, and each one shows the same captured string.
 * Each branch runs its content only when the composer says it must, wraps that content in trace
 * events while tracing is on, and otherwise skips to the end of its group.
 */
package net.sydalor.android.compose7;

import androidx.compose.material.SnackbarKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.torneren.android.feature_weather_alerts.ui.compose.AlertsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TextRowContent implements Function3 {
    // 0: alert location header, 1: settings button label, other: snackbar text
    public final int kind;
    public final String text;

    public TextRowContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        switch (kind) {
            case 0: {
                Composer it = (Composer) o2;
                int flags = (int) o3;
                int ignored = AlertsScreenKt.baseFlag;
                // With flags 16, (16 & 17) is 16, so the first argument is false and flags & 1 is
                // 0, which lets the composer skip to the group end. With flags 17 the first
                // argument is 17 != 16, which is true, and the row runs.
                if (it.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // traceEventStart runs only under isTraceInProgress, and the matching
                        // traceEventEnd below checks the same condition, so start and end calls
                        // stay paired.
                        ComposerKt.traceEventStart(1816590694, flags, -1, "com.torneren.android.feature_weather_alerts.ui.compose.AlertsList.<anonymous>.<anonymous>.<anonymous> (AlertsScreen.kt:189)");
                    }
                    AlertsScreenKt.LocationHeader(it, 0, text);
                    // A 1 dp divider in the alerts divider colour follows the header inside the
                    // same group, so the header and its separator are always emitted or skipped
                    // together.
                    DividerKt.HorizontalDivider_9IZ8Weo(null, Dp.constructor_impl(1), AlertsScreenKt.dividerColor, it, 432, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    it.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer it = (Composer) o2;
                int flags = (int) o3;
                if (it.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(401071196, flags, -1, "com.torneren.android.app.feature_settings.ui.compose.SettingsButton.<anonymous>.<anonymous> (SettingsScreen.kt:265)");
                    }
                    // The button label is drawn at 17 sp, and the remaining Text options are left
                    // at their defaults.
                    long sp = TextUnitKt.getSp(17);
                    TextKt.Text_Nvy7gAk(text, null, 0L, null, sp, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, it, 24576, 0, 262126);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    it.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer it = (Composer) o2;
                int flags = (int) o3;
                float ignored = SnackbarKt.a;
                if (it.shouldExecute((flags & 17) != 16, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-929149933, flags, -1, "androidx.compose.material.Snackbar.<anonymous>.<anonymous> (Snackbar.kt:173)");
                    }
                    // The snackbar text uses the material Text, not the material3 one, with no
                    // size or colour override.
                    androidx.compose.material.TextKt.Text__4IGK_g_2(text, null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, it, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    it.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
