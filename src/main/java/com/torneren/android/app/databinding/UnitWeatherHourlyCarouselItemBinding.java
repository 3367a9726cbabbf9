/*
 * Binds the nine child views of the unit_weather_hourly_carousel_item layout, whose root is a
 * ConstraintLayout. inflate creates the layout and calls bind. bind looks up every child by id in
 * a fixed order, builds the binding only when all of them are present, and otherwise reports the
 * first absent id. A binding keeps final references into one inflated tree, so each inflated item
 * needs its own binding.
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

public final class UnitWeatherHourlyCarouselItemBinding implements ViewBinding {
  /**
   * The inflated ConstraintLayout itself, taken from rootView by a cast rather than by an id
   * lookup.
   */
  public final ConstraintLayout root;

  @NonNull
  public final ImageView hourlyChancePrecipImg;

  @NonNull
  public final TextView hourlyChancePrecipLabel;

  @NonNull
  public final TextView hourlyChancePrecipValueTv;

  @NonNull
  public final TextView hourlyConditionTv;

  @NonNull
  public final TextView hourlyFeelsLikeLabel;

  @NonNull
  public final TextView hourlyFeelsLikeValueTv;

  @NonNull
  public final ImageView hourlyItemImg;

  @NonNull
  public final TextView hourlyItemTitle;

  @NonNull
  public final TextView hourlyTemperatureTv;

  /**
   * Stores the views bind found. With seven TextView and two ImageView parameters, the compiler
   * cannot catch swapped arguments, so the order must stay in step with bind's call.
   */
  public UnitWeatherHourlyCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hourlyChancePrecipImg, @NonNull TextView hourlyChancePrecipLabel,
      @NonNull TextView hourlyChancePrecipValueTv, @NonNull TextView hourlyConditionTv,
      @NonNull TextView hourlyFeelsLikeLabel, @NonNull TextView hourlyFeelsLikeValueTv,
      @NonNull ImageView hourlyItemImg, @NonNull TextView hourlyItemTitle,
      @NonNull TextView hourlyTemperatureTv) {
    this.root = rootView;
    this.hourlyChancePrecipImg = hourlyChancePrecipImg;
    this.hourlyChancePrecipLabel = hourlyChancePrecipLabel;
    this.hourlyChancePrecipValueTv = hourlyChancePrecipValueTv;
    this.hourlyConditionTv = hourlyConditionTv;
    this.hourlyFeelsLikeLabel = hourlyFeelsLikeLabel;
    this.hourlyFeelsLikeValueTv = hourlyFeelsLikeValueTv;
    this.hourlyItemImg = hourlyItemImg;
    this.hourlyItemTitle = hourlyItemTitle;
    this.hourlyTemperatureTv = hourlyTemperatureTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnitWeatherHourlyCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWeatherHourlyCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching it, then adds the root only when asked; a null
    // parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.unit_weather_hourly_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWeatherHourlyCarouselItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order; for example, if hourlyFeelsLikeLabel and hourlyItemTitle are
    // both missing, the block stops at hourlyFeelsLikeLabel and only that id is named.
    missingId: {
      id = R.id.hourlyChancePrecipImg;
      // The generic lookup casts to ImageView on assignment, so a different view type under this
      // id throws ClassCastException instead of breaking out.
      ImageView hourlyChancePrecipImg = ViewBindings.findChildViewById(rootView, id);
      if (hourlyChancePrecipImg == null) {
        break missingId;
      }

      id = R.id.hourlyChancePrecipLabel;
      TextView hourlyChancePrecipLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourlyChancePrecipLabel == null) {
        break missingId;
      }

      id = R.id.hourlyChancePrecipValueTv;
      TextView hourlyChancePrecipValueTv = ViewBindings.findChildViewById(rootView, id);
      if (hourlyChancePrecipValueTv == null) {
        break missingId;
      }

      id = R.id.hourlyConditionTv;
      TextView hourlyConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (hourlyConditionTv == null) {
        break missingId;
      }

      id = R.id.hourlyFeelsLikeLabel;
      TextView hourlyFeelsLikeLabel = ViewBindings.findChildViewById(rootView, id);
      if (hourlyFeelsLikeLabel == null) {
        break missingId;
      }

      id = R.id.hourlyFeelsLikeValueTv;
      TextView hourlyFeelsLikeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (hourlyFeelsLikeValueTv == null) {
        break missingId;
      }

      id = R.id.hourlyItemImg;
      ImageView hourlyItemImg = ViewBindings.findChildViewById(rootView, id);
      if (hourlyItemImg == null) {
        break missingId;
      }

      id = R.id.hourlyItemTitle;
      TextView hourlyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (hourlyItemTitle == null) {
        break missingId;
      }

      id = R.id.hourlyTemperatureTv;
      TextView hourlyTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTemperatureTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the rootView cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new UnitWeatherHourlyCarouselItemBinding((ConstraintLayout) rootView,
          hourlyChancePrecipImg, hourlyChancePrecipLabel, hourlyChancePrecipValueTv,
          hourlyConditionTv, hourlyFeelsLikeLabel, hourlyFeelsLikeValueTv, hourlyItemImg,
          hourlyItemTitle, hourlyTemperatureTv);
    }
    // id is still the failed lookup's id; getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
