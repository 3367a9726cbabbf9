/*
 * Binds the push-settings screen's layout to typed fields. inflate loads activity_push_settings,
 * and bind looks up the action-bar tray FrameLayout, the ad container, the ComposeView and the
 * included app bar, in that order. Each lookup sets id before it searches, so a failure can be
 * reported by name. The included app bar becomes a nested AppbarMainBinding, and the root is
 * exposed as a RelativeLayout through getRoot.
 */
package com.torneren.android.app.feature_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.feature_settings.R;

import torneren.android.feature_common.databinding.AppbarMainBinding;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityPushSettingsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionbarTrayFrag;

  @NonNull
  public final LinearLayout adFragContainer;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppbarMainBinding pushSettingsAppbar;

  public ActivityPushSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionbarTrayFrag, @NonNull LinearLayout adFragContainer,
      @NonNull ComposeView composeView, @NonNull AppbarMainBinding pushSettingsAppbar) {
    this.rootView = rootView;
    this.actionbarTrayFrag = actionbarTrayFrag;
    this.adFragContainer = adFragContainer;
    this.composeView = composeView;
    this.pushSettingsAppbar = pushSettingsAppbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates a detached tree, which the caller then
    // attaches, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own top view rather
    // than at the parent, so bind receives the right tree.
    View root = inflater.inflate(R.layout.activity_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labelled block gives one exit for all four lookups. Leaving it by break skips the return
    // and falls through to the error path.
    missingId: {
      id = R.id.actionbar_tray_frag;
      FrameLayout actionbarTrayFrag = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTrayFrag == null) {
        break missingId;
      }

      id = R.id.ad_frag_container;
      LinearLayout adFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFragContainer == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.pushSettingsAppbar;
      View pushSettingsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsAppbar == null) {
        break missingId;
      }
      // The raw included view is bound into its own binding type, and only that binding is stored
      // in the field.
      AppbarMainBinding binding_pushSettingsAppbar = AppbarMainBinding.bind(pushSettingsAppbar);

      // All four views were found non-null, so this is the only path that builds a binding.
      return new ActivityPushSettingsBinding((RelativeLayout) rootView, actionbarTrayFrag,
          adFragContainer, composeView, binding_pushSettingsAppbar);
    }
    // id holds the last value assigned before the break, which is the resource that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
