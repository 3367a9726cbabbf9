/*
 * Supplies the Compose content of the CCPA "do not sell" button as a composable lambda taking a
 * Composer and a changed-bits mask. Kind 0 is the outer layer: it wraps a kind-1 instance in
 * AppTheme, so the button is drawn inside the app theme. Kind 1 reads the button text from the
 * settings and renders CcpaDoNotSellButton with a click action cached in the composition. Both
 * layers share the settings and activity given at construction. Both emit trace events only while
 * tracing is on.
 */
package net.sydalor.android.appsetup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.torneren.android.app.application.HTVActivity;
import com.torneren.android.app.ccpa.CCPAStationSettings;
import com.torneren.android.app.ui.compose.AppThemeKt;
import com.torneren.android.app.ui.compose.CcpaDoNotSellButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.sydalor.android.dispatch.CcpaOptOutAction;

public final class CcpaButtonContent implements Function2 {
    public final int kind;
    public final CCPAStationSettings settings;
    public final HTVActivity activity;

    public CcpaButtonContent(CCPAStationSettings cCPAStationSettings, HTVActivity hTVActivity, int i) {
        this.kind = i;
        this.settings = cCPAStationSettings;
        this.activity = hTVActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        HTVActivity hTVActivity = this.activity;
        CCPAStationSettings cCPAStationSettings = this.settings;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = HTVActivity.$stable;
                // When the low two bits of the mask equal 2 (for example mask 6, since 6 & 3 = 2),
                // no input is reported changed and the composer may skip this group. The low bit,
                // passed second, forces execution when set.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(515484194, intValue, -1, "com.torneren.android.app.application.HTVActivity.displayCCPAButton.<anonymous>.<anonymous> (HTVActivity.kt:154)");
                    }
                    // The inner lambda is kept in the composition under its key, with a fresh
                    // kind-1 instance supplied as its body on each pass. This key matches the
                    // trace key used in the default branch.
                    AppThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(1196893901, true, new CcpaButtonContent(cCPAStationSettings, hTVActivity, 1), composer, 54), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = HTVActivity.$stable;
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1196893901, intValue, -1, "com.torneren.android.app.application.HTVActivity.displayCCPAButton.<anonymous>.<anonymous>.<anonymous> (HTVActivity.kt:155)");
                    }
                    String buttonText = cCPAStationSettings.getButtonText();
                    // The bitwise OR, unlike ||, makes both change checks run on every pass, so
                    // the composer records the current activity and settings each time.
                    boolean changed = composer.changedInstance(hTVActivity) | composer.changed(cCPAStationSettings);
                    Object onClick = composer.rememberedValue();
                    // Rebuilds the click action only when the activity or settings changed.
                    if (changed || onClick == Composer.Companion.getEmpty()) {
                        onClick = new CcpaOptOutAction(24, hTVActivity, cCPAStationSettings);
                        composer.updateRememberedValue(onClick);
                    }
                    // The trailing 4 sets the default bit for the third parameter, which is passed
                    // as null. The 0 reports no changed arguments.
                    CcpaDoNotSellButtonKt.CcpaDoNotSellButton(buttonText, (Function0) onClick, null, composer, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
