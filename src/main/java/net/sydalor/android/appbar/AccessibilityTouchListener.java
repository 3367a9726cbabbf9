/*
 * Reacts to touch-exploration changes reported by AccessibilityManager, with kind choosing which
 * screen object is notified and what type target is cast to. Kind 0 asks the action bar tray's
 * view model to update rotation, 1 adjusts a text field holder's icon, 2 tells the drawer
 * activity, and every other value logs the new state and refreshes the settings activity. The
 * target must be the type its kind expects, or the cast fails when the callback fires.
 */
package net.sydalor.android.appbar;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.torneren.android.app.customview.appbar.ActionbarTray;
import com.torneren.android.app.customview.appbar.AppbarViewModel;
import com.torneren.android.app.drawer.MainDrawerActivity;
import com.torneren.android.app.feature_settings.ui.SettingsActivity;
import com.torneren.android.app.utils.kotlinextensions.LogExtensionsKt;

import net.sydalor.android.text.StringFormatter;
import net.sydalor.android.textfield.AccessibilityViewHolder;

import timber.log.Timber;

public final class AccessibilityTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final Object target;

    public AccessibilityTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        switch (this.kind) {
            case 0:
                ((AppbarViewModel) ((ActionbarTray) this.target).viewModelLazy.getValue()).updateRotationBasedOnAccessibilitySettings();
                return;
            case 1: {
                AccessibilityViewHolder holder = (AccessibilityViewHolder) this.target;
                TextView textView = holder.textView;
                // Non-editable text: hide the icon from accessibility while touch exploration is on.
                if (textView != null && textView.getInputType() == 0) {
                    // 2 and 1 are the View constants IMPORTANT_FOR_ACCESSIBILITY_NO and YES, so
                    // turning exploration off makes the icon reachable again.
                    holder.iconView.setImportantForAccessibility(enabled ? 2 : 1);
                }
                return;
            }
            case 2:
                ((MainDrawerActivity) this.target).updateAccessibilityState();
                return;
            default: {
                SettingsActivity activity = (SettingsActivity) this.target;
                String message = StringFormatter.concat("Touch exploration toggled: ", enabled);
                String logTag = LogExtensionsKt.getLOG_TAG(activity);
                Timber.Forest forest = Timber.Forest;
                forest.tag(logTag);
                forest.d(message);
                activity.updateAccessibilitySettings();
                return;
            }
        }
    }
}
