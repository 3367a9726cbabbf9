/*
 * Gives typed, final access to the seventeen child views of the unit_weather_home_top layout. The
 * inflate overloads create the layout and delegate to bind. bind fetches each view by id in field
 * order, stops at the first one not found, and passes only a complete set to the constructor. The
 * root is the layout's ConstraintLayout, and the fields hold references to the views of that one
 * inflated tree.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitWeatherHomeTopBinding implements ViewBinding {
  /**
   * The inflated ConstraintLayout; unlike the child fields it is not looked up by id but is
   * rootView itself, cast in bind.
   */
  public final ConstraintLayout root;

  /**
   * Held as a Button despite the Tv suffix. If the layout puts another view type under this id,
   * the assignment in bind throws ClassCastException, so this field and its lookup must change
   * together with the layout.
   */
  @NonNull
  public final Button alertsCountTv;

  @NonNull
  public final ImageView chancePrecipImg;

  @NonNull
  public final TextView chancePrecipTv;

  @NonNull
  public final Button changeLocationBt;

  /**
   * Like alertsCountTv, a Button despite its Tv suffix.
   */
  @NonNull
  public final Button closingsCountTv;

  @NonNull
  public final ImageView currentWeatherConditionsIconImg;

  @NonNull
  public final Button locateMeBt;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final LinearLayout sponsorAdAndLabelContainer;

  @NonNull
  public final LinearLayout sponsorAdContainer;

  @NonNull
  public final TextView sponsorTv;

  /**
   * A ConstraintLayout Barrier is a helper view with no drawing of its own, yet bind still
   * requires it to exist, just like the visible children.
   */
  @NonNull
  public final Barrier weatherAndClosingsButtonsBarrier;

  @NonNull
  public final TextView weatherConditionTv;

  /**
   * The field names drop the underscore of the wh_ ids they come from; for example,
   * R.id.wh_currentTempValueContainer is held here.
   */
  @NonNull
  public final LinearLayout whCurrentTempValueContainer;

  @NonNull
  public final TextView whCurrentTempValueTv;

  @NonNull
  public final LinearLayout whFeelsLikeContainer;

  @NonNull
  public final TextView whFeelsLikeValueTv;

  /**
   * Assigns the views that bind found, in parameter order. It checks nothing, and many
   * neighbouring parameters share a type (TextView, Button, LinearLayout), so swapped arguments
   * still compile and the order must match the call in bind.
   */
  public UnitWeatherHomeTopBinding(@NonNull ConstraintLayout rootView, @NonNull Button alertsCountTv,
      @NonNull ImageView chancePrecipImg, @NonNull TextView chancePrecipTv,
      @NonNull Button changeLocationBt, @NonNull Button closingsCountTv,
      @NonNull ImageView currentWeatherConditionsIconImg, @NonNull Button locateMeBt,
      @NonNull TextView locationTv, @NonNull LinearLayout sponsorAdAndLabelContainer,
      @NonNull LinearLayout sponsorAdContainer, @NonNull TextView sponsorTv,
      @NonNull Barrier weatherAndClosingsButtonsBarrier, @NonNull TextView weatherConditionTv,
      @NonNull LinearLayout whCurrentTempValueContainer, @NonNull TextView whCurrentTempValueTv,
      @NonNull LinearLayout whFeelsLikeContainer, @NonNull TextView whFeelsLikeValueTv) {
    this.root = rootView;
    this.alertsCountTv = alertsCountTv;
    this.chancePrecipImg = chancePrecipImg;
    this.chancePrecipTv = chancePrecipTv;
    this.changeLocationBt = changeLocationBt;
    this.closingsCountTv = closingsCountTv;
    this.currentWeatherConditionsIconImg = currentWeatherConditionsIconImg;
    this.locateMeBt = locateMeBt;
    this.locationTv = locationTv;
    this.sponsorAdAndLabelContainer = sponsorAdAndLabelContainer;
    this.sponsorAdContainer = sponsorAdContainer;
    this.sponsorTv = sponsorTv;
    this.weatherAndClosingsButtonsBarrier = weatherAndClosingsButtonsBarrier;
    this.weatherConditionTv = weatherConditionTv;
    this.whCurrentTempValueContainer = whCurrentTempValueContainer;
    this.whCurrentTempValueTv = whCurrentTempValueTv;
    this.whFeelsLikeContainer = whFeelsLikeContainer;
    this.whFeelsLikeValueTv = whFeelsLikeValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnitWeatherHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWeatherHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attachment is done below. If
    // attachToParent is true, a null parent fails on addView.
    View root = inflater.inflate(R.layout.unit_weather_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWeatherHomeTopBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first view not found ends the block with id set to it, and
    // the later views are not looked up at all.
    missingId: {
      id = R.id.alertsCountTv;
      // findChildViewById is generic, so its result is cast to Button on assignment; a view of
      // another type under this id throws ClassCastException here rather than breaking out.
      Button alertsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (alertsCountTv == null) {
        break missingId;
      }

      id = R.id.chancePrecipImg;
      ImageView chancePrecipImg = ViewBindings.findChildViewById(rootView, id);
      if (chancePrecipImg == null) {
        break missingId;
      }

      id = R.id.chancePrecipTv;
      TextView chancePrecipTv = ViewBindings.findChildViewById(rootView, id);
      if (chancePrecipTv == null) {
        break missingId;
      }

      id = R.id.changeLocationBt;
      Button changeLocationBt = ViewBindings.findChildViewById(rootView, id);
      if (changeLocationBt == null) {
        break missingId;
      }

      id = R.id.closingsCountTv;
      Button closingsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (closingsCountTv == null) {
        break missingId;
      }

      id = R.id.currentWeatherConditionsIconImg;
      ImageView currentWeatherConditionsIconImg = ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherConditionsIconImg == null) {
        break missingId;
      }

      id = R.id.locateMeBt;
      Button locateMeBt = ViewBindings.findChildViewById(rootView, id);
      if (locateMeBt == null) {
        break missingId;
      }

      id = R.id.locationTv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.sponsorAdAndLabelContainer;
      LinearLayout sponsorAdAndLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorAdAndLabelContainer == null) {
        break missingId;
      }

      id = R.id.sponsorAdContainer;
      LinearLayout sponsorAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsorAdContainer == null) {
        break missingId;
      }

      id = R.id.sponsorTv;
      TextView sponsorTv = ViewBindings.findChildViewById(rootView, id);
      if (sponsorTv == null) {
        break missingId;
      }

      // A missing barrier ends the block and is reported by name in the same way as a missing
      // visible view.
      id = R.id.weatherAndClosingsButtonsBarrier;
      Barrier weatherAndClosingsButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (weatherAndClosingsButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.weatherConditionTv;
      TextView weatherConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherConditionTv == null) {
        break missingId;
      }

      // If wh_currentTempValueContainer is absent, the lookups of the three wh_ views after it are
      // skipped, and the reported name is this id's.
      id = R.id.wh_currentTempValueContainer;
      LinearLayout whCurrentTempValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (whCurrentTempValueContainer == null) {
        break missingId;
      }

      id = R.id.wh_currentTempValueTv;
      TextView whCurrentTempValueTv = ViewBindings.findChildViewById(rootView, id);
      if (whCurrentTempValueTv == null) {
        break missingId;
      }

      id = R.id.wh_feelsLikeContainer;
      LinearLayout whFeelsLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (whFeelsLikeContainer == null) {
        break missingId;
      }

      id = R.id.wh_feelsLikeValueTv;
      TextView whFeelsLikeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (whFeelsLikeValueTv == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast of rootView throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new UnitWeatherHomeTopBinding((ConstraintLayout) rootView, alertsCountTv, chancePrecipImg,
          chancePrecipTv, changeLocationBt, closingsCountTv, currentWeatherConditionsIconImg,
          locateMeBt, locationTv, sponsorAdAndLabelContainer, sponsorAdContainer, sponsorTv,
          weatherAndClosingsButtonsBarrier, weatherConditionTv, whCurrentTempValueContainer,
          whCurrentTempValueTv, whFeelsLikeContainer, whFeelsLikeValueTv);
    }
    // getResourceName turns the int id back into its package:type/entry form, so the message names
    // the failed view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
