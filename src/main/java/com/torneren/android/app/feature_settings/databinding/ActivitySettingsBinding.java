/*
 * Binds the main settings screen's layout to typed fields. inflate loads activity_settings, and
 * bind looks up the ad container, the ComposeView and the included settings app bar. When all
 * three are found, they are stored with the RelativeLayout root, and the app bar is wrapped in an
 * AppbarMainBinding. When one is missing, the resource name of the first absent id goes into the
 * error message.
 */
package com.torneren.android.app.feature_settings.databinding;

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

import com.torneren.android.app.feature_settings.R;

import torneren.android.feature_common.databinding.AppbarMainBinding;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivitySettingsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adFragContainer;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppbarMainBinding settingsAppbar;

  public ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adFragContainer, @NonNull ComposeView composeView,
      @NonNull AppbarMainBinding settingsAppbar) {
    this.rootView = rootView;
    this.adFragContainer = adFragContainer;
    this.composeView = composeView;
    this.settingsAppbar = settingsAppbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so layout params come only from the layout's own
    // root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the argument, so addView below is the only place the
    // tree gets attached.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The three lookups are ordered, and each null check breaks out with id set to that view's
    // resource.
    missingId: {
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

      id = R.id.settingsAppbar;
      View settingsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppbar == null) {
        break missingId;
      }
      // The included app bar view is wrapped as AppbarMainBinding, giving typed access to its
      // inner views.
      AppbarMainBinding binding_settingsAppbar = AppbarMainBinding.bind(settingsAppbar);

      // Casting the root to RelativeLayout assumes the layout's top element is that type.
      return new ActivitySettingsBinding((RelativeLayout) rootView, adFragContainer, composeView,
          binding_settingsAppbar);
    }
    // The numeric id is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
