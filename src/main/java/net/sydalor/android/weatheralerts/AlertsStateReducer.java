/*
 * Writes callback results into AlertsViewModel's viewState. Branch 0 publishes a ShowingAlerts
 * state wrapping the received WeatherAlertsForLocation. Any other branch treats the value as a
 * Throwable and publishes the shared Error state.
 */
package net.sydalor.android.weatheralerts;

import com.torneren.android.feature_weather_alerts.domain.models.WeatherAlertsForLocation;
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlertsStateReducer implements Function1 {
    public final int branch;
    public final AlertsViewModel viewModel;

    public AlertsStateReducer(AlertsViewModel model, int branch) {
        this.branch = branch;
        this.viewModel = model;
    }

    @Override
    public final Object invoke(Object value) {
        switch (branch) {
            case 0:
                {
                    WeatherAlertsForLocation location = (WeatherAlertsForLocation) value;
                    viewModel.viewState.setValue(new AlertsViewModel.ViewState.ShowingAlerts(location));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The throwable's details are dropped; every failure maps to the same Error
                    // instance.
                    Throwable error = (Throwable) value;
                    viewModel.viewState.setValue(AlertsViewModel.ViewState.Error.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
