/*
 * Binds the location disclaimer fragment layout to typed fields: a LinearLayout holding a title, a
 * disclaimer text and an enable button. inflate creates the layout detached and attaches it only
 * on request. bind then checks each required child in a fixed order and builds the binding only
 * when all three are found. When built this way, rootView and fragmentLocationDisclaimerRoot hold
 * the same LinearLayout.
 */
package com.torneren.android.app.feature_location_disclaimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torneren.android.app.feature_location_disclaimer.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class FragmentLocationDisclaimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled by bind from the same root as rootView, with no lookup of its own.
   */
  @NonNull
  public final LinearLayout fragmentLocationDisclaimerRoot;

  @NonNull
  public final TextView onboardingLocationDisclaimerTV;

  @NonNull
  public final MaterialButton onboardingLocationEnableBt;

  @NonNull
  public final TextView onboardingLocationTopTitleTV;

  public FragmentLocationDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentLocationDisclaimerRoot,
      @NonNull TextView onboardingLocationDisclaimerTV,
      @NonNull MaterialButton onboardingLocationEnableBt,
      @NonNull TextView onboardingLocationTopTitleTV) {
    this.rootView = rootView;
    this.fragmentLocationDisclaimerRoot = fragmentLocationDisclaimerRoot;
    this.onboardingLocationDisclaimerTV = onboardingLocationDisclaimerTV;
    this.onboardingLocationEnableBt = onboardingLocationEnableBt;
    this.onboardingLocationTopTitleTV = onboardingLocationTopTitleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, for callers that add the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_location_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException rather than the missing-id message.
      LinearLayout fragmentLocationDisclaimerRoot = (LinearLayout) rootView;

      // id is reassigned before each lookup so a break leaves it on the id that failed; a missing
      // enable button makes the message name onboardingLocationEnableBt, and the title view is
      // never searched.
      id = R.id.onboardingLocationDisclaimerTV;
      TextView onboardingLocationDisclaimerTV = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationDisclaimerTV == null) {
        break missingId;
      }

      id = R.id.onboardingLocationEnableBt;
      MaterialButton onboardingLocationEnableBt = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationEnableBt == null) {
        break missingId;
      }

      id = R.id.onboardingLocationTopTitleTV;
      TextView onboardingLocationTopTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLocationTopTitleTV == null) {
        break missingId;
      }

      return new FragmentLocationDisclaimerBinding((LinearLayout) rootView,
          fragmentLocationDisclaimerRoot, onboardingLocationDisclaimerTV,
          onboardingLocationEnableBt, onboardingLocationTopTitleTV);
    }
    // Reached only through a break; the failing id's resource name goes into the message passed to
    // NullPointerThrower.k.
    NullPointerThrower.k("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
