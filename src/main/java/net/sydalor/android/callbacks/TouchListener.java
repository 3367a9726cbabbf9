/*
 * Supplies four touch behaviours selected by the variant int; the boolean returned tells Android
 * whether the event is consumed.
 */
package net.sydalor.android.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.torneren.android.app.activity.HtvWebViewActivity;

import net.sydalor.sdk.injector.NtvLandingPageInjector;

public final class TouchListener implements View.OnTouchListener {
    public final int variant;

    public TouchListener(int i) {
        this.variant = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.variant) {
            case 0:
                int i = HtvWebViewActivity.$stable;
                int action = motionEvent.getAction();
                // On ACTION_DOWN (0) or ACTION_UP (1) an unfocused view takes focus; returning
                // false still lets the view's normal touch handling run afterwards.
                if ((action == 0 || action == 1) && !view.hasFocus()) {
                    view.requestFocus();
                }
                return false;
            case 1:
                // Consumes only ACTION_MOVE (2), so taps and other actions pass through untouched.
                return motionEvent.getAction() == 2;
            case 2:
                int i2 = SearchView.F;
                // Consumes every event regardless of its action.
                return true;
            default:
                return NtvLandingPageInjector.a(view, motionEvent);
        }
    }
}
