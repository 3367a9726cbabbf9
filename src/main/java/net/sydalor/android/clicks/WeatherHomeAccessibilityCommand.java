/*
 * An accessibility action for the weather home card that clicks one of four controls in its top
 * container: 0 the locate-me button, 1 the alerts count, 2 the closings count, and 3 or any other
 * value the change-location button. Using callOnClick runs the controls' existing listeners, so
 * accessibility users reach the same handlers as a tap. Each branch fails with
 * NullPointerException on a null view and otherwise reports the action as handled.
 */
package net.sydalor.android.clicks;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.torneren.android.app.feed.views.WeatherHomeViewHolder;

public final class WeatherHomeAccessibilityCommand implements AccessibilityViewCommand {
    // Selects which view this command clicks.
    public final int classId;
    public final WeatherHomeViewHolder holder;

    public WeatherHomeAccessibilityCommand(WeatherHomeViewHolder weatherHomeViewHolder, int i) {
        this.classId = i;
        this.holder = weatherHomeViewHolder;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        WeatherHomeViewHolder weatherHomeViewHolder = this.holder;
        switch (this.classId) {
            // The order here differs from the lead card's command, where locate-me is the fallback
            // instead of 0, so selector values do not carry over between the two.
            case 0:
                WeatherHomeViewHolder.Companion companion = WeatherHomeViewHolder.Companion;
                view.getClass();
                weatherHomeViewHolder.binding.topContainer.locateMeBt.callOnClick();
                return true;
            case 1:
                WeatherHomeViewHolder.Companion companion2 = WeatherHomeViewHolder.Companion;
                view.getClass();
                weatherHomeViewHolder.binding.topContainer.alertsCountTv.callOnClick();
                return true;
            case 2:
                WeatherHomeViewHolder.Companion companion3 = WeatherHomeViewHolder.Companion;
                view.getClass();
                weatherHomeViewHolder.binding.topContainer.closingsCountTv.callOnClick();
                return true;
            default:
                WeatherHomeViewHolder.Companion companion4 = WeatherHomeViewHolder.Companion;
                view.getClass();
                weatherHomeViewHolder.binding.topContainer.changeLocationBt.callOnClick();
                return true;
        }
    }
}
