/*
 * Wraps the activity_closings layout in a typed holder. The inflate overloads build the view tree
 * and pass its root to bind. bind finds the ad container, the app bar and the Compose host by ID
 * and hands them to the constructor. The app bar is kept as its own nested binding, not a raw
 * View, and getRoot supplies the view to show.
 */
package com.torneren.android.feature_closings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.feature_closings.R;

import torneren.android.feature_common.databinding.AppbarMainBinding;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityClosingsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adFragContainer;

  @NonNull
  public final AppbarMainBinding closingsAppbar;

  @NonNull
  public final ComposeView composeView;

  public ActivityClosingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adFragContainer, @NonNull AppbarMainBinding closingsAppbar,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.adFragContainer = adFragContainer;
    this.closingsAppbar = closingsAppbar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClosingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClosingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root; with
    // attachToRoot false, the root is added by the explicit addView below and not by the inflater.
    View root = inflater.inflate(R.layout.activity_closings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClosingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the first missing view; for
    // example, if the app bar is absent, id holds R.id.closingsAppbar.
    missingId: {
      id = R.id.adFragContainer;
      LinearLayout adFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFragContainer == null) {
        break missingId;
      }

      id = R.id.closingsAppbar;
      View closingsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (closingsAppbar == null) {
        break missingId;
      }
      // The included app bar is wrapped in its own binding before the Compose view is searched
      // for.
      AppbarMainBinding binding_closingsAppbar = AppbarMainBinding.bind(closingsAppbar);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityClosingsBinding((ConstraintLayout) rootView, adFragContainer,
          binding_closingsAppbar, composeView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message given to k.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    return null;
  }
}
