/*
 * Re-runs SettingsScreen with the values captured when this lambda was created: the view state,
 * the notification and dark-mode flags, the eleven callbacks and three int flag words. It is a
 * Function2 over a Composer and an int that is unboxed and ignored. Fields are copied into locals
 * and passed by position in the order SettingsScreen takes them, ending with the composer and the
 * three int words.
 */
package net.sydalor.android.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.torneren.android.app.feature_settings.presentation.SettingsViewState;
import com.torneren.android.app.feature_settings.ui.compose.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenLambda implements Function2 {
    public final Function0 onAboutClick;
    public final Function0 onAccountClick;
    public final Function0 onBack;
    public final Function1 onDarkModeChanged;
    public final Function0 onFeedbackClick;
    public final Function0 onHelpClick;
    public final Function0 onLogoutClick;
    public final Function0 onNotificationsClick;
    public final Function0 onPrivacyClick;
    public final Function0 onRateClick;
    public final Function0 onShareClick;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;
    public final boolean darkMode;
    public final SettingsViewState viewState;
    public final boolean notificationsEnabled;

    /**
     * The constructor order follows the SettingsScreen parameter order, not the field declaration
     * order. Swapping two Function0 arguments would still compile but would wire a click to the
     * wrong action.
     */
    public SettingsScreenLambda(SettingsViewState viewState, boolean notificationsEnabled, boolean darkMode, Function0 onBack, Function1 onDarkModeChanged, Function0 onNotificationsClick, Function0 onAccountClick, Function0 onPrivacyClick, Function0 onAboutClick, Function0 onLogoutClick, Function0 onHelpClick, Function0 onRateClick, Function0 onShareClick, Function0 onFeedbackClick, int changed, int changed1, int defaultFlags) {
        this.viewState = viewState;
        this.notificationsEnabled = notificationsEnabled;
        this.darkMode = darkMode;
        this.onBack = onBack;
        this.onDarkModeChanged = onDarkModeChanged;
        this.onNotificationsClick = onNotificationsClick;
        this.onAccountClick = onAccountClick;
        this.onPrivacyClick = onPrivacyClick;
        this.onAboutClick = onAboutClick;
        this.onLogoutClick = onLogoutClick;
        this.onHelpClick = onHelpClick;
        this.onRateClick = onRateClick;
        this.onShareClick = onShareClick;
        this.onFeedbackClick = onFeedbackClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first change word gets bit 0 set. For example, changed 0x30 becomes
        // updateChangedFlags(0x31).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second change word goes through updateChangedFlags without the OR, so its bit 0
        // stays as the caller set it.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The defaults bitmask is forwarded unchanged, so the parameters marked as defaulted in it
        // stay marked on this call.
        int defaultFlags = this.defaultFlags;
        SettingsViewState settingsViewState = this.viewState;
        boolean notificationsEnabled = this.notificationsEnabled;
        boolean darkMode = this.darkMode;
        Function0 onBack = this.onBack;
        Function1 onDarkModeChanged = this.onDarkModeChanged;
        Function0 onNotificationsClick = this.onNotificationsClick;
        Function0 onAccountClick = this.onAccountClick;
        Function0 onPrivacyClick = this.onPrivacyClick;
        Function0 onAboutClick = this.onAboutClick;
        Function0 onLogoutClick = this.onLogoutClick;
        Function0 onHelpClick = this.onHelpClick;
        Function0 onRateClick = this.onRateClick;
        Function0 onShareClick = this.onShareClick;
        Function0 onFeedbackClick = this.onFeedbackClick;
        // Arguments are positional: the composer follows the fourteen value parameters and comes
        // before the three int words.
        SettingsScreenKt.SettingsScreen(settingsViewState, notificationsEnabled, darkMode, onBack, onDarkModeChanged, onNotificationsClick, onAccountClick, onPrivacyClick, onAboutClick, onLogoutClick, onHelpClick, onRateClick, onShareClick, onFeedbackClick, composer, updateChangedFlags, updateChangedFlags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
