/*
 * Binds the push-customization screen's layout to typed fields. inflate loads
 * activity_push_customize, and bind checks five views in turn: the ad container, the AppBarLayout,
 * the ComposeView, the CoordinatorLayout content container and the included app bar. The included
 * app bar is wrapped in its own AppbarMainBinding. The object is built only when all five lookups
 * succeed, so every field of a returned binding refers to a view in this layout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torneren.android.app.feature_settings.R;

import torneren.android.feature_common.databinding.AppbarMainBinding;

import net.sydalor.android.dispatch6.NullPointerThrower;

/**
 * Fields are final and set once by the constructor, so a binding stays tied to the view tree it
 * was bound from.
 */
public final class ActivityPushCustomizeBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adFragContainer;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CoordinatorLayout mainContentContainer;

  @NonNull
  public final AppbarMainBinding pushCustomizationsAppbar;

  public ActivityPushCustomizeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adFragContainer, @NonNull AppBarLayout appbarLayout,
      @NonNull ComposeView composeView, @NonNull CoordinatorLayout mainContentContainer,
      @NonNull AppbarMainBinding pushCustomizationsAppbar) {
    this.rootView = rootView;
    this.adFragContainer = adFragContainer;
    this.appbarLayout = appbarLayout;
    this.composeView = composeView;
    this.mainContentContainer = mainContentContainer;
    this.pushCustomizationsAppbar = pushCustomizationsAppbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the view is attached by the addView call that
    // follows when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_push_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushCustomizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The first null lookup breaks out with id still set to that view's resource. For example, if
    // the container is absent, the appbarLayout and later lookups never run.
    missingId: {
      id = R.id.ad_frag_container;
      LinearLayout adFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFragContainer == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.mainContentContainer;
      CoordinatorLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.pushCustomizationsAppbar;
      View pushCustomizationsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (pushCustomizationsAppbar == null) {
        break missingId;
      }
      // The included layout is bound separately, so the app bar's own child views are checked by
      // AppbarMainBinding.bind rather than here.
      AppbarMainBinding binding_pushCustomizationsAppbar = AppbarMainBinding.bind(pushCustomizationsAppbar);

      // The root is cast to RelativeLayout, which the layout's top-level element must match.
      return new ActivityPushCustomizeBinding((RelativeLayout) rootView, adFragContainer,
          appbarLayout, composeView, mainContentContainer, binding_pushCustomizationsAppbar);
    }
    // Reached only through a break, so id names the view that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
