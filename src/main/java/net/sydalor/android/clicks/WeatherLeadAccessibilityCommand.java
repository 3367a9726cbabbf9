/*
 * An accessibility action for the weather lead card that clicks one of four controls in its top
 * container: 0 the alerts count, 1 the closings count, 2 the change-location button, and 3 or any
 * other value the locate-me button. Going through callOnClick reuses the controls' own listeners,
 * so this path behaves like a tap. Each branch fails with NullPointerException on a null view and
 * otherwise reports the action as handled.
 */
package net.sydalor.android.clicks;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.torneren.android.app.feed.views.WeatherLeadViewHolder;

public final class WeatherLeadAccessibilityCommand implements AccessibilityViewCommand {
    // Selects which view this command clicks.
    public final int classId;
    public final WeatherLeadViewHolder holder;

    public WeatherLeadAccessibilityCommand(WeatherLeadViewHolder weatherLeadViewHolder, int i) {
        this.classId = i;
        this.holder = weatherLeadViewHolder;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        WeatherLeadViewHolder weatherLeadViewHolder = this.holder;
        switch (this.classId) {
            case 0:
                WeatherLeadViewHolder.Companion companion = WeatherLeadViewHolder.Companion;
                view.getClass();
                weatherLeadViewHolder.binding.topContainer.alertsCountTv.callOnClick();
                return true;
            case 1:
                WeatherLeadViewHolder.Companion companion2 = WeatherLeadViewHolder.Companion;
                view.getClass();
                weatherLeadViewHolder.binding.topContainer.closingsCountTv.callOnClick();
                return true;
            case 2:
                WeatherLeadViewHolder.Companion companion3 = WeatherLeadViewHolder.Companion;
                view.getClass();
                weatherLeadViewHolder.binding.topContainer.changeLocationBt.callOnClick();
                return true;
            // Locate-me is the fallback here, while the home card's command uses change-location
            // as its fallback and locate-me as 0.
            default:
                WeatherLeadViewHolder.Companion companion4 = WeatherLeadViewHolder.Companion;
                view.getClass();
                weatherLeadViewHolder.binding.topContainer.locateMeBt.callOnClick();
                return true;
        }
    }
}
