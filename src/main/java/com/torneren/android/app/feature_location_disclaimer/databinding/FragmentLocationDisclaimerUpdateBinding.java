/*
 * Binds the location disclaimer update layout to typed fields: a ScrollView holding a title, a
 * status text, a disclaimer text, and agree, app-settings and close-app buttons. Both inflate
 * overloads build the layout detached from any parent, attach it only when asked, and pass the
 * result to bind. bind casts the root to ScrollView, which also serves as
 * fragmentLocationDisclaimerUpdateRoot. It then looks up the six children in a fixed order and
 * builds the binding only when all are found; the first missing one is reported by resource name.
 */
package com.torneren.android.app.feature_location_disclaimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torneren.android.app.feature_location_disclaimer.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class FragmentLocationDisclaimerUpdateBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Set by bind to the same ScrollView as rootView.
   */
  @NonNull
  public final ScrollView fragmentLocationDisclaimerUpdateRoot;

  @NonNull
  public final MaterialButton locationUpdateAgreeBt;

  @NonNull
  public final MaterialButton locationUpdateAppSettingsBt;

  @NonNull
  public final MaterialButton locationUpdateCloseAppBt;

  @NonNull
  public final TextView locationUpdateDisclaimerTV;

  @NonNull
  public final TextView locationUpdateStatusTV;

  @NonNull
  public final TextView locationUpdateTopTitleTV;

  /**
   * Stores the references without checks; bind verifies each is non-null before calling this.
   */
  public FragmentLocationDisclaimerUpdateBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView fragmentLocationDisclaimerUpdateRoot,
      @NonNull MaterialButton locationUpdateAgreeBt,
      @NonNull MaterialButton locationUpdateAppSettingsBt,
      @NonNull MaterialButton locationUpdateCloseAppBt,
      @NonNull TextView locationUpdateDisclaimerTV, @NonNull TextView locationUpdateStatusTV,
      @NonNull TextView locationUpdateTopTitleTV) {
    this.rootView = rootView;
    this.fragmentLocationDisclaimerUpdateRoot = fragmentLocationDisclaimerUpdateRoot;
    this.locationUpdateAgreeBt = locationUpdateAgreeBt;
    this.locationUpdateAppSettingsBt = locationUpdateAppSettingsBt;
    this.locationUpdateCloseAppBt = locationUpdateCloseAppBt;
    this.locationUpdateDisclaimerTV = locationUpdateDisclaimerTV;
    this.locationUpdateStatusTV = locationUpdateStatusTV;
    this.locationUpdateTopTitleTV = locationUpdateTopTitleTV;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationDisclaimerUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationDisclaimerUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created with attach set to false, so parent only supplies layout parameters;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_location_disclaimer_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationDisclaimerUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first: a root that is not a ScrollView fails here with a ClassCastException before
      // any id is checked.
      ScrollView fragmentLocationDisclaimerUpdateRoot = (ScrollView) rootView;

      // Each id assignment comes before its lookup, so a break leaves id on the missing view. If
      // the three buttons are found but locationUpdateDisclaimerTV is not, the message names that
      // id and the status and title views are never searched.
      id = R.id.locationUpdateAgreeBt;
      MaterialButton locationUpdateAgreeBt = ViewBindings.findChildViewById(rootView, id);
      if (locationUpdateAgreeBt == null) {
        break missingId;
      }

      id = R.id.locationUpdateAppSettingsBt;
      MaterialButton locationUpdateAppSettingsBt = ViewBindings.findChildViewById(rootView, id);
      if (locationUpdateAppSettingsBt == null) {
        break missingId;
      }

      id = R.id.locationUpdateCloseAppBt;
      MaterialButton locationUpdateCloseAppBt = ViewBindings.findChildViewById(rootView, id);
      if (locationUpdateCloseAppBt == null) {
        break missingId;
      }

      id = R.id.locationUpdateDisclaimerTV;
      TextView locationUpdateDisclaimerTV = ViewBindings.findChildViewById(rootView, id);
      if (locationUpdateDisclaimerTV == null) {
        break missingId;
      }

      id = R.id.locationUpdateStatusTV;
      TextView locationUpdateStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (locationUpdateStatusTV == null) {
        break missingId;
      }

      id = R.id.locationUpdateTopTitleTV;
      TextView locationUpdateTopTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (locationUpdateTopTitleTV == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's ScrollView parameter; it is the same object
      // as fragmentLocationDisclaimerUpdateRoot.
      return new FragmentLocationDisclaimerUpdateBinding((ScrollView) rootView,
          fragmentLocationDisclaimerUpdateRoot, locationUpdateAgreeBt, locationUpdateAppSettingsBt,
          locationUpdateCloseAppBt, locationUpdateDisclaimerTV, locationUpdateStatusTV,
          locationUpdateTopTitleTV);
    }
    // Only a break reaches this; getResourceName converts the failing numeric id to its name for
    // the message handed to NullPointerThrower.k.
    NullPointerThrower.k("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
