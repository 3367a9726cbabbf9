/*
 * Wraps the view tree of the unit_weather_lead_top layout in one object that holds its
 * ConstraintLayout root and a typed reference to each of thirteen child views. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, and end in
 * bind. bind can also be called on an already inflated root. It looks each child up by id in a
 * fixed order and builds the binding only after every lookup has succeeded, so an instance from
 * bind has every field set. When a child is absent, the resource name of the first missing id is
 * passed to NullPointerThrower.k and bind returns null.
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

public final class UnitWeatherLeadTopBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to ConstraintLayout, and is what getRoot
   * returns.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final Button alertsCountTv;

  @NonNull
  public final Button changeLocationBt;

  @NonNull
  public final Button closingsCountTv;

  @NonNull
  public final ImageView currentWeatherConditionsIconImg;

  @NonNull
  public final TextView currentZipTv;

  @NonNull
  public final Button locateMeBt;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final LinearLayout sponsorAdContainer;

  @NonNull
  public final TextView sponsorTv;

  @NonNull
  public final Barrier weatherAndClosingsButtonsBarrier;

  @NonNull
  public final LinearLayout wlCurrentTempContainer;

  @NonNull
  public final TextView wlCurrentTempValueTv;

  @NonNull
  public final LinearLayout wlSponsorAdAndLabelContainer;

  /**
   * Stores each argument in the field of the same name without any checks; non-null values come
   * from bind, which calls this only after every lookup has succeeded.
   */
  public UnitWeatherLeadTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button alertsCountTv, @NonNull Button changeLocationBt,
      @NonNull Button closingsCountTv, @NonNull ImageView currentWeatherConditionsIconImg,
      @NonNull TextView currentZipTv, @NonNull Button locateMeBt, @NonNull TextView locationTv,
      @NonNull LinearLayout sponsorAdContainer, @NonNull TextView sponsorTv,
      @NonNull Barrier weatherAndClosingsButtonsBarrier,
      @NonNull LinearLayout wlCurrentTempContainer, @NonNull TextView wlCurrentTempValueTv,
      @NonNull LinearLayout wlSponsorAdAndLabelContainer) {
    this.rootView = rootView;
    this.alertsCountTv = alertsCountTv;
    this.changeLocationBt = changeLocationBt;
    this.closingsCountTv = closingsCountTv;
    this.currentWeatherConditionsIconImg = currentWeatherConditionsIconImg;
    this.currentZipTv = currentZipTv;
    this.locateMeBt = locateMeBt;
    this.locationTv = locationTv;
    this.sponsorAdContainer = sponsorAdContainer;
    this.sponsorTv = sponsorTv;
    this.weatherAndClosingsButtonsBarrier = weatherAndClosingsButtonsBarrier;
    this.wlCurrentTempContainer = wlCurrentTempContainer;
    this.wlCurrentTempValueTv = wlCurrentTempValueTv;
    this.wlSponsorAdAndLabelContainer = wlSponsorAdAndLabelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitWeatherLeadTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's XML layout attributes into layout
    // params, so whoever later adds the root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWeatherLeadTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for that container. Attachment
    // is always false here, so the call returns the inflated layout's own root rather than parent,
    // and that root is what bind must receive.
    View root = inflater.inflate(R.layout.unit_weather_lead_top, parent, false);
    // Attaching calls addView on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWeatherLeadTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names the child that failed. The order
    // of the steps decides which id is reported when several are missing: if both alertsCountTv
    // and sponsorTv are absent, only alertsCountTv's name appears in the message.
    missingId: {
      id = R.id.alertsCountTv;
      Button alertsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (alertsCountTv == null) {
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

      id = R.id.currentZipTv;
      TextView currentZipTv = ViewBindings.findChildViewById(rootView, id);
      if (currentZipTv == null) {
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

      id = R.id.weatherAndClosingsButtonsBarrier;
      Barrier weatherAndClosingsButtonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (weatherAndClosingsButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.wl_currentTempContainer;
      LinearLayout wlCurrentTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (wlCurrentTempContainer == null) {
        break missingId;
      }

      id = R.id.wl_currentTempValueTv;
      TextView wlCurrentTempValueTv = ViewBindings.findChildViewById(rootView, id);
      if (wlCurrentTempValueTv == null) {
        break missingId;
      }

      id = R.id.wl_sponsorAdAndLabelContainer;
      LinearLayout wlSponsorAdAndLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (wlSponsorAdAndLabelContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views. The cast throws
      // ClassCastException if the root is any class other than ConstraintLayout.
      return new UnitWeatherLeadTopBinding((ConstraintLayout) rootView, alertsCountTv,
          changeLocationBt, closingsCountTv, currentWeatherConditionsIconImg, currentZipTv,
          locateMeBt, locationTv, sponsorAdContainer, sponsorTv, weatherAndClosingsButtonsBarrier,
          wlCurrentTempContainer, wlCurrentTempValueTv, wlSponsorAdAndLabelContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally, in which case bind yields null.
    return null;
  }
}
