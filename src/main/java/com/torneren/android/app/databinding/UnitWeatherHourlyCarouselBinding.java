/*
 * Binds the unit_weather_hourly_carousel layout: a CustomLinearLayout root with a headline
 * TextView, a RecyclerView and a plain View. inflate delegates to bind, which needs all three
 * children and otherwise reports the first one missing.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomLinearLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitWeatherHourlyCarouselBinding implements ViewBinding {
  public final CustomLinearLayout root;

  @NonNull
  public final TextView weatherHourlyHeadlineTv;

  @NonNull
  public final RecyclerView weatherHourlyRecycler;

  @NonNull
  public final View weatherHourlyTitleBottomLine;

  /**
   * The parameter order differs from the field order: the bottom-line view comes first and the
   * root last, matching the call in bind. The first parameter takes any View, so a wrong view
   * passed there still compiles.
   */
  public UnitWeatherHourlyCarouselBinding(@NonNull View weatherHourlyTitleBottomLine,
      @NonNull TextView weatherHourlyHeadlineTv, @NonNull RecyclerView weatherHourlyRecycler,
      @NonNull CustomLinearLayout rootView) {
    this.root = rootView;
    this.weatherHourlyHeadlineTv = weatherHourlyHeadlineTv;
    this.weatherHourlyRecycler = weatherHourlyRecycler;
    this.weatherHourlyTitleBottomLine = weatherHourlyTitleBottomLine;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnitWeatherHourlyCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWeatherHourlyCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.unit_weather_hourly_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWeatherHourlyCarouselBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run headline, recycler, bottom line; for example, with both the recycler and the
    // line missing, only weatherHourlyRecycler is named.
    missingId: {
      id = R.id.weatherHourlyHeadlineTv;
      TextView weatherHourlyHeadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherHourlyHeadlineTv == null) {
        break missingId;
      }

      id = R.id.weatherHourlyRecycler;
      RecyclerView weatherHourlyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (weatherHourlyRecycler == null) {
        break missingId;
      }

      id = R.id.weatherHourlyTitleBottomLine;
      View weatherHourlyTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (weatherHourlyTitleBottomLine == null) {
        break missingId;
      }

      // The cast of rootView comes after all three lookups, so a root of another type fails here
      // with ClassCastException, not with a missing-view report.
      return new UnitWeatherHourlyCarouselBinding(weatherHourlyTitleBottomLine,
          weatherHourlyHeadlineTv, weatherHourlyRecycler, (CustomLinearLayout) rootView);
    }
    // id holds the failed lookup, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
