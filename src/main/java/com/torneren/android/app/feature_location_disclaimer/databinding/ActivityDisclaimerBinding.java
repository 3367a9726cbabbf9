/*
 * Binds the disclaimer activity layout to typed fields: a LinearLayout root holding a quit button
 * and a FrameLayout container. Both inflate overloads create the layout detached, add it to a
 * parent only when asked, and pass it to bind. bind looks up the two children in order and reports
 * the first missing id.
 */
package com.torneren.android.app.feature_location_disclaimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.feature_location_disclaimer.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityDisclaimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton disclaimerQuit;

  @NonNull
  public final FrameLayout disclaimerRoot;

  public ActivityDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton disclaimerQuit, @NonNull FrameLayout disclaimerRoot) {
    this.rootView = rootView;
    this.disclaimerQuit = disclaimerQuit;
    this.disclaimerRoot = disclaimerRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view; addView below does the attaching. A true attachToParent needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disclaimer_quit;
      ImageButton disclaimerQuit = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerQuit == null) {
        break missingId;
      }

      id = R.id.disclaimerRoot;
      FrameLayout disclaimerRoot = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerRoot == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here, after both lookups have succeeded.
      return new ActivityDisclaimerBinding((LinearLayout) rootView, disclaimerQuit, disclaimerRoot);
    }
    NullPointerThrower.k("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
