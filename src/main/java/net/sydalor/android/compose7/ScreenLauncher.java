/*
 * Function2 that calls one of three Compose screens for a shared view model. invoke takes the
 * Composer and an Integer, casts the stored model to the view model that the kind selects, and
 * calls that screen with the flags captured at construction. Because the flags are fixed, repeated
 * calls pass identical arguments each time.
 */
package net.sydalor.android.compose7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.torneren.android.app.application.HTVViewModel;
import com.torneren.android.app.feature_settings.presentation.push.PushCustomizationsViewModel;
import com.torneren.android.app.feature_settings.ui.compose.PushCustomizationsScreenKt;
import com.torneren.android.feature_closings.presentation.ClosingsViewModel;
import com.torneren.android.feature_closings.ui.compose.ClosingsScreenKt;
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel;
import com.torneren.android.feature_weather_alerts.ui.compose.AlertsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLauncher implements Function2 {

    // 0: alerts screen, 1: closings screen, other: push customizations screen
    public final int kind;
    /**
     * Kept as the common HTVViewModel type and cast in invoke, so a kind paired with the wrong
     * view model fails with ClassCastException before any screen is called.
     */
    public final HTVViewModel model;
    /**
     * Used as the changed mask for the screen call, with its lowest bit set first.
     */
    public final int changed;
    public final int defaultFlags;

    public ScreenLauncher(HTVViewModel model, int changed, int defaultFlags, int kind){
        this.kind = kind;
        this.model = model;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                AlertsViewModel alertsViewModel = (AlertsViewModel) this.model;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int ignored = AlertsScreenKt.baseFlag;
                // The | 1 sets bit 0 before updateChangedFlags runs, so changed 0 reaches the
                // screen as updateChangedFlags(1) and changed 6 as updateChangedFlags(7).
                // defaultFlags passes through untouched.
                AlertsScreenKt.AlertsScreen(alertsViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ClosingsViewModel closingsViewModel = (ClosingsViewModel) this.model;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int ignored = ClosingsScreenKt.baseFlag;
                ClosingsScreenKt.ClosingsScreen(closingsViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                PushCustomizationsViewModel pushCustomizationsViewModel = (PushCustomizationsViewModel) this.model;
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                float ignored = PushCustomizationsScreenKt.horizontalPadding;
                PushCustomizationsScreenKt.PushCustomizationsScreen(pushCustomizationsViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
