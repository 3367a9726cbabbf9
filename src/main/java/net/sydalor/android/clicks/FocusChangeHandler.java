/*
 * A focus listener that sends each focus change to one of five reactions, chosen by an integer
 * selector and applied to an untyped target. The target is cast on every call, so pairing a
 * selector with the wrong kind of object fails with ClassCastException. The reactions are:
 * clearing a ZIP search field, calling an analytics tracker, re-applying a state, updating an
 * accessibility holder, and hiding the keyboard for a group of text fields.
 */
package net.sydalor.android.clicks;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;
import com.torneren.android.app.feed.views.WeatherLocationViewHolder;

import net.sydalor.android.input.PmActionTarget;
import net.sydalor.android.input.AccessibilityViewHolder;
import net.sydalor.sdk.analytics.NtvTracker;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    // Selects how the target object reacts to the focus change.
    public final int classId;
    public final Object target;

    public FocusChangeHandler(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        Object obj = this.target;
        switch (this.classId) {
            case 0:
                WeatherLocationViewHolder weatherLocationViewHolder = (WeatherLocationViewHolder) obj;
                // Gaining focus empties the search field; losing focus leaves its text as it is.
                if (z) {
                    weatherLocationViewHolder.binding.zipSearchEdit.setText("");
                    return;
                } else {
                    WeatherLocationViewHolder.Companion companion = WeatherLocationViewHolder.Companion;
                    return;
                }
            case 1:
                NtvTracker.a((NtvTracker) obj, view, z);
                return;
            case 2:
                // The focus flag is ignored here, so the target re-applies whatever currentState
                // returns whichever way focus moved.
                PmActionTarget pmActionTarget = (PmActionTarget) obj;
                pmActionTarget.applyState(pmActionTarget.currentState());
                return;
            case 3:
                AccessibilityViewHolder accessibilityViewHolder = (AccessibilityViewHolder) obj;
                accessibilityViewHolder.focused = z;
                accessibilityViewHolder.updateFocusState();
                // On focus loss, the holder is also deselected and its pending flag cleared, after
                // updateFocusState has already seen the new focus value.
                if (z) {
                    return;
                }
                accessibilityViewHolder.setSelectedState(false);
                accessibilityViewHolder.pending = false;
                return;
            default:
                // Hide the keyboard only when none of the given fields keeps focus.
                int length = ((EditText[]) obj).length;
                // An empty array has no focused field, so in that case the keyboard is always
                // hidden.
                for (int i = 0; i < length; i++) {
                    EditText editText = ((EditText[]) obj)[i];
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                ViewUtils.hideKeyboard(view, false);
                return;
        }
    }
}
