/*
 * A callback that starts the weather alerts screen or the closings screen from a button's context.
 * Unlike the home card's version, it goes through the navigator held in the lead holder's
 * navigator field, so both the holder and the button must be supplied.
 */
package net.sydalor.android.clicks;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.torneren.android.app.feed.views.WeatherLeadViewHolder;
import com.torneren.android.app.utils.INavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeatherLeadButtonAction implements Function0 {
    // 0 opens weather alerts, otherwise closings.
    public final int classId;
    public final WeatherLeadViewHolder holder;
    public final Button button;

    public WeatherLeadButtonAction(WeatherLeadViewHolder weatherLeadViewHolder, Button button, int i) {
        this.classId = i;
        this.holder = weatherLeadViewHolder;
        this.button = button;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WeatherLeadViewHolder weatherLeadViewHolder = this.holder;
        View view = this.button;
        switch (this.classId) {
            case 0:
                WeatherLeadViewHolder.Companion companion = WeatherLeadViewHolder.Companion;
                // The navigator is fetched from the holder on every call, before the context is
                // read.
                INavigator iNavigator = (INavigator) weatherLeadViewHolder.navigator.getValue();
                Context context = view.getContext();
                // A null context fails here with NullPointerException, before any screen is
                // started.
                context.getClass();
                iNavigator.startWeatherAlertsActivity(context);
                return Unit.INSTANCE;
            default:
                WeatherLeadViewHolder.Companion companion2 = WeatherLeadViewHolder.Companion;
                INavigator iNavigator2 = (INavigator) weatherLeadViewHolder.navigator.getValue();
                Context context2 = view.getContext();
                // As in the alerts branch, the null check on the context comes before the closings
                // screen starts.
                context2.getClass();
                iNavigator2.startClosingsActivity(context2);
                return Unit.INSTANCE;
        }
    }
}
