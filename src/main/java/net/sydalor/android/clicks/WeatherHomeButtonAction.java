/*
 * A callback that starts one of two weather screens from the context of a stored button, calling
 * the shared Navigator singleton directly.
 */
package net.sydalor.android.clicks;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.torneren.android.app.feed.views.WeatherHomeViewHolder;
import com.torneren.android.app.utils.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeatherHomeButtonAction implements Function0 {
    // 0 opens weather alerts, otherwise closings.
    public final int classId;
    public final Button button;

    public WeatherHomeButtonAction(Button button, int i) {
        this.classId = i;
        this.button = button;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        View view = this.button;
        switch (this.classId) {
            case 0:
                WeatherHomeViewHolder.Companion companion = WeatherHomeViewHolder.Companion;
                Navigator navigator = Navigator.INSTANCE;
                // The button's context is read on each call and checked for null before it is
                // passed on, so a null context fails before any screen starts.
                Context context = view.getContext();
                context.getClass();
                navigator.startWeatherAlertsActivity(context);
                return Unit.INSTANCE;
            // Unlike the lead card's action, no view holder is involved, so the button alone is
            // enough to build this callback.
            default:
                WeatherHomeViewHolder.Companion companion2 = WeatherHomeViewHolder.Companion;
                Navigator navigator2 = Navigator.INSTANCE;
                Context context2 = view.getContext();
                context2.getClass();
                navigator2.startClosingsActivity(context2);
                return Unit.INSTANCE;
        }
    }
}
