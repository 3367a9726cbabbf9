/*
 * Inflates the alerts screen's layout and finds its ad container, app bar and compose view by ID,
 * keeping them in final fields. The app bar is wrapped in its own binding. Both inflate overloads
 * end in bind, which returns a binding only when all three views are present.
 */
package com.torneren.android.feature_weather_alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_weather_alerts.R;

import torneren.android.feature_common.databinding.AppbarMainBinding;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityAlertsBinding implements ViewBinding {
  /**
   * The layout's root, cast to RelativeLayout in bind and returned by getRoot.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alertsAdFragContainer;

  @NonNull
  public final AppbarMainBinding alertsAppbar;

  @NonNull
  public final ComposeView composeView;

  public ActivityAlertsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alertsAdFragContainer, @NonNull AppbarMainBinding alertsAppbar,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.alertsAdFragContainer = alertsAdFragContainer;
    this.alertsAppbar = alertsAppbar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, so bind receives the inflated
    // root and not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a failed lookup it names the missing view.
    int id;
    // A missing view breaks out of this block to the error below; the binding is returned only
    // when all three lookups succeed.
    missingId: {
      id = R.id.alertsAdFragContainer;
      LinearLayout alertsAdFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertsAdFragContainer == null) {
        break missingId;
      }
      id = R.id.alertsAppbar;
      View alertsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (alertsAppbar == null) {
        break missingId;
      }
      // The app bar is an included layout, so its view is wrapped in its own binding before the
      // next lookup.
      AppbarMainBinding binding_alertsAppbar = AppbarMainBinding.bind(alertsAppbar);
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // rootView has to be a RelativeLayout, as the layout's root is; any other view type throws
      // ClassCastException here.
      return new ActivityAlertsBinding((RelativeLayout) rootView, alertsAdFragContainer,
          binding_alertsAppbar, composeView);
    }
    // Builds a message from the resource name of the missing ID and passes it to
    // NullPointerThrower.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
