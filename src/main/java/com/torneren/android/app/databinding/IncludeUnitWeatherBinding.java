/*
 * Binds the weather unit include: a conditions icon, conditions text and temperature text under a
 * ConstraintLayout root. inflate loads R.layout.include_unit_weather and passes the root to bind,
 * which resolves the three children by id. The constructor takes the icon first and the root last,
 * so its argument order differs from the field order and from the order in which bind looks views
 * up.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class IncludeUnitWeatherBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView forecastConditions;

  @NonNull
  public final TextView forecastTemperature;

  @NonNull
  public final ImageView weatherConditionsIcon;

  /**
   * Parameter order is icon, conditions, temperature, root. The two TextView parameters are
   * adjacent and of the same type, so swapping them at a call site would compile and bind the
   * wrong views.
   */
  public IncludeUnitWeatherBinding(@NonNull ImageView weatherConditionsIcon,
      @NonNull TextView forecastConditions, @NonNull TextView forecastTemperature,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.forecastConditions = forecastConditions;
    this.forecastTemperature = forecastTemperature;
    this.weatherConditionsIcon = weatherConditionsIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUnitWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUnitWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is returned for bind, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_unit_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUnitWeatherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // A missing forecastConditions is reported before the icon is even looked up, because lookups
    // stop at the first null.
    missingId: {
      id = R.id.forecastConditions;
      TextView forecastConditions = ViewBindings.findChildViewById(rootView, id);
      if (forecastConditions == null) {
        break missingId;
      }

      id = R.id.forecastTemperature;
      TextView forecastTemperature = ViewBindings.findChildViewById(rootView, id);
      if (forecastTemperature == null) {
        break missingId;
      }

      id = R.id.weatherConditionsIcon;
      ImageView weatherConditionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherConditionsIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order, with the root cast to
      // ConstraintLayout last.
      return new IncludeUnitWeatherBinding(weatherConditionsIcon, forecastConditions,
          forecastTemperature, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
