/*
 * Switches a click among three behaviors by type alone, with no target object captured: type 1
 * passes the clicked view to DefaultInAppMessageViewWrapper.v, while type 0 and all other values
 * leave the view untouched.
 */
package net.sydalor.android.playerui;

import android.view.View;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity;
import com.torneren.android.app.videoplayer.ui.PlaylistOverlayView;

public final class OverlayClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int type;

    /**
     * Only the selector is stored, so instances with the same type behave identically.
     */
    public OverlayClickListener(int i) {
        this.type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        switch (i) {
            case 0:
                // Only reads a static field; the click does nothing else.
                int i2 = PlaylistOverlayView.$stable;
                return;
            case 1:
                DefaultInAppMessageViewWrapper.v(view);
                return;
            default:
                int i3 = SevereWeatherAlertsActivity.DEFAULT_VALUE;
                return;
        }
    }
}
