/*
 * Handles the result of loading CCPA settings for an HTVActivity. Kind 0 takes the settings and,
 * when the button should show, places a ComposeView on the activity's overlay root. It sets the
 * view's content to the kind-0 CcpaButtonContent layer and stores the view in the activity's
 * ccpaButtonView field. Any other kind logs the failure throwable as a warning. Both kinds return
 * Unit.
 */
package net.sydalor.android.appsetup;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import com.torneren.android.app.application.HTVActivity;
import com.torneren.android.app.ccpa.CCPAStationSettings;
import com.torneren.android.app.ccpa.CcpaOverlayLayoutParamsKt;
import com.torneren.android.app.utils.kotlinextensions.LogExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class CcpaSettingsHandler implements Function1 {
    public final int kind;
    public final HTVActivity activity;

    public CcpaSettingsHandler(HTVActivity hTVActivity, int i) {
        this.kind = i;
        this.activity = hTVActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0:
                CCPAStationSettings cCPAStationSettings = (CCPAStationSettings) obj;
                int i = HTVActivity.$stable;
                // Adds the "do not sell" button overlay only when CCPA is on and there is a label to show.
                if (cCPAStationSettings.getCcpaEnabled() && !StringsKt.isBlank(cCPAStationSettings.getButtonText())) {
                    HTVActivity activity = this.activity;
                    // The overlay root is found by ID in the activity's window. The cast below
                    // throws ClassCastException if that view is not a ViewGroup.
                    View root = activity.getWindow().findViewById(activity.getOverlayRootId());
                    ViewGroup group = (ViewGroup) root;
                    ViewGroup.MarginLayoutParams params = CcpaOverlayLayoutParamsKt.ccpaOverlayLayoutParams(activity, group);
                    ComposeView composeView = new ComposeView(activity);
                    composeView.setLayoutParams(params);
                    // The composition is disposed when the view tree's lifecycle owner is
                    // destroyed, so the button's content lives as long as that lifecycle, not just
                    // while the view is attached.
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
                    // The key here is the same one kind 0 of CcpaButtonContent uses for its trace
                    // event.
                    composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(515484194, true, new CcpaButtonContent(cCPAStationSettings, activity, 0)));
                    // The view is stored on the activity before it is attached. The same params
                    // object is given to both setLayoutParams and addView.
                    activity.ccpaButtonView = composeView;
                    group.addView(composeView, params);
                }
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) obj;
                int i2 = HTVActivity.$stable;
                Timber.tag(LogExtensionsKt.getLOG_TAG(this.activity));
                Timber.w(th, "Failed to get CCPA settings", new java.lang.Object[0]);
                return Unit.INSTANCE;
        }
    }
}
