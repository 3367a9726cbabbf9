/*
 * Binds the debug-info screen's layout to typed fields. inflate loads activity_debug_info, and
 * bind finds the ComposeView and the included app bar by id, then holds them with the root in
 * final fields. The app bar is a nested layout, so its view is wrapped in its own
 * AppbarMainBinding instead of being stored as a plain View.
 */
package com.torneren.android.app.feature_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.feature_settings.R;

import torneren.android.feature_common.databinding.AppbarMainBinding;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityDebugInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppbarMainBinding debugInfoAppbar;

  public ActivityDebugInfoBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull AppbarMainBinding debugInfoAppbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.debugInfoAppbar = debugInfoAppbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets a non-null parent supply layout params, while attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run in field order, and any null jumps past the constructor, so id still holds the
    // resource that was not found.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.debugInfoAppbar;
      View debugInfoAppbar = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoAppbar == null) {
        break missingId;
      }
      AppbarMainBinding binding_debugInfoAppbar = AppbarMainBinding.bind(debugInfoAppbar);

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityDebugInfoBinding((LinearLayout) rootView, composeView,
          binding_debugInfoAppbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
