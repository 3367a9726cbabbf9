/*
 * Runs one of two dialog actions chosen by type, casting the captured target and callback to the
 * classes that action needs. Type 0 opens the app's system settings from a PermissionsActivity,
 * and any other type hands a TrackSelectionView's current choice to its dialog builder. The same
 * action runs whichever dialog button was pressed.
 */
package net.sydalor.android.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.media3.ui.TrackSelectionDialogBuilder;
import androidx.media3.ui.TrackSelectionView;

import com.torneren.android.app.application.permissions.PermissionsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds a PermissionsActivity for type 0 and a TrackSelectionDialogBuilder otherwise; callback
     * is then the matching Activity or TrackSelectionView.
     */
    public final Object target;
    public final KeyEvent.Callback callback;
    // Selects which dialog action this listener performs.
    public final int type;

    public DialogClickListener(Object obj, KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = obj;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = this.type;
        KeyEvent.Callback callback = this.callback;
        Object obj = this.target;
        switch (i2) {
            case 0:
                PermissionsActivity activity = (PermissionsActivity) obj;
                PermissionsActivity.Companion companion = PermissionsActivity.Companion;
                activity.getNavigator().openAppSystemSettings((Activity) callback);
                return;
            default:
                TrackSelectionDialogBuilder trackSelectionDialogBuilder = (TrackSelectionDialogBuilder) obj;
                TrackSelectionView this_with = (TrackSelectionView) callback;
                // The disabled flag and overrides are read at click time, so the view's state when
                // the button is pressed is what gets passed to onTracksSelected.
                trackSelectionDialogBuilder.d.onTracksSelected(this_with.getIsDisabled(), this_with.getOverrides());
                return;
        }
    }
}
