/*
 * Holds one of six composable bodies, chosen by variant, and runs it when the composer invokes the
 * function with a composer and flags. Variants 0 to 3 re-run ReportDrawn, the empty alerts view,
 * the empty closings view and a debug-info divider with the stored flags. Variant 4 wraps the
 * splash content in AppTheme, and variant 5 (the default branch) draws SplashScreen. Variant 4
 * builds a variant 5 instance around the same stored value, so the themed splash screen is two
 * nested instances of this class.
 */
package net.sydalor.android.compose;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.torneren.android.app.feature_settings.ui.compose.DebugInfoScreenKt;
import com.torneren.android.app.ui.compose.AppThemeKt;
import com.torneren.android.feature_closings.ui.compose.ClosingsScreenKt;
import com.torneren.android.feature_splash.SplashActivity;
import com.torneren.android.feature_splash.ui.compose.SplashScreenKt;
import com.torneren.android.feature_weather_alerts.ui.compose.AlertsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenContent implements Function2 {
    public final int variant;
    public final int changed;

    public ComposeScreenContent(int i, int i2) {
        // For variants 0 to 3 this value is a changed-flags word. For variants 4 and 5 it is
        // passed unchanged to the nested instance and then used as the first argument of
        // SplashScreen.
        this.variant = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        int i = this.changed;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (variant) {
            case 0:
                num.intValue();
                ReportDrawnKt.ReportDrawn(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int alertsFlags = AlertsScreenKt.screenFlags;
                AlertsScreenKt.NoAlertsView(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int closingsFlags = ClosingsScreenKt.screenFlags;
                ClosingsScreenKt.NoClosingsView(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                float dividerThickness = DebugInfoScreenKt.dividerThickness;
                DebugInfoScreenKt.InfoDivider(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 4:
                int themeFlags = num;
                int activityStable = SplashActivity.$stable;
                // Only the low two bits of the incoming flags decide whether parameters count as
                // changed. For flags 6, 6 & 3 is 2, so no change is reported, the composer may
                // skip the body, and skipToGroupEnd keeps its previous output. Flags 3 or 0 report
                // a change.
                if (!composer.shouldExecute((themeFlags & 3) != 2, themeFlags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1718940635, themeFlags, -1, "com.torneren.android.feature_splash.SplashActivity.onCreate.<anonymous> (SplashActivity.kt:46)");
                    }
                    // The remembered lambda's key 1279604166 is the same key the default branch
                    // uses for its trace event, which ties the themed content to that inner body.
                    AppThemeKt.AppTheme(ComposableLambdaKt.rememberComposableLambda(1279604166, true, new ComposeScreenContent(i, 5), composer, 54), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                int screenFlags = num;
                int contentStable = SplashActivity.$stable;
                if (!composer.shouldExecute((screenFlags & 3) == 2 ? false : true, screenFlags & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1279604166, screenFlags, -1, "com.torneren.android.feature_splash.SplashActivity.onCreate.<anonymous>.<anonymous> (SplashActivity.kt:47)");
                    }
                    SplashScreenKt.SplashScreen(i, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
