/*
 * Binds the activity_weather layout's views into final fields. inflate creates the layout and
 * hands its root to bind. bind looks up seven children by id in field order, wraps the appbar and
 * loadingContainer views in their own binding classes, and takes the root itself as
 * weatherScreenRoot. It calls the constructor only when every lookup returned a view. The first
 * lookup that returns null ends the block, and its id's resource name goes into the message passed
 * to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.torneren.android.app.R;

import torneren.android.feature_common.databinding.AppbarMainBinding;
import torneren.android.feature_common.databinding.LoadingContainerTopMarginBinding;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityWeatherBinding implements ViewBinding {
  /**
   * getRoot returns this view. It and weatherScreenRoot refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout adFragContainer;

  @NonNull
  public final AppbarMainBinding appbar;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * A nested binding built from the view found under R.id.loadingContainer, not the raw view.
   */
  @NonNull
  public final LoadingContainerTopMarginBinding loadingContainer;

  @NonNull
  public final CoordinatorLayout mainContentContainer;

  @NonNull
  public final SimpleDraweeView weatherDetailBg;

  @NonNull
  public final RecyclerView weatherFeedRecycler;

  @NonNull
  public final FrameLayout weatherScreenRoot;

  public ActivityWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adFragContainer, @NonNull AppbarMainBinding appbar,
      @NonNull AppBarLayout appbarLayout,
      @NonNull LoadingContainerTopMarginBinding loadingContainer,
      @NonNull CoordinatorLayout mainContentContainer, @NonNull SimpleDraweeView weatherDetailBg,
      @NonNull RecyclerView weatherFeedRecycler, @NonNull FrameLayout weatherScreenRoot) {
    this.root = rootView;
    this.adFragContainer = adFragContainer;
    this.appbar = appbar;
    this.appbarLayout = appbarLayout;
    this.loadingContainer = loadingContainer;
    this.mainContentContainer = mainContentContainer;
    this.weatherDetailBg = weatherDetailBg;
    this.weatherFeedRecycler = weatherFeedRecycler;
    this.weatherScreenRoot = weatherScreenRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here. A non-null parent only lends layout params unless
   * attachToParent is true, in which case parent.addView is called and parent must not be null.
   */
  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path can name whichever lookup broke out.
    int id;
    missingId: {
      // Checked in field order, stopping at the first miss. If loadingContainer and
      // weatherFeedRecycler are both absent, only loadingContainer is named.
      id = R.id.ad_frag_container;
      LinearLayout adFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFragContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Wraps the found view only after its null check, so the nested bind never gets null from
      // here.
      AppbarMainBinding binding_appbar = AppbarMainBinding.bind(appbar);

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      LoadingContainerTopMarginBinding binding_loadingContainer = LoadingContainerTopMarginBinding.bind(loadingContainer);

      id = R.id.mainContentContainer;
      CoordinatorLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.weatherDetailBg;
      // The generic lookup takes its type from this variable, so a view of another class under
      // this id fails at the assignment with a ClassCastException rather than returning null.
      SimpleDraweeView weatherDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (weatherDetailBg == null) {
        break missingId;
      }

      id = R.id.weatherFeedRecycler;
      RecyclerView weatherFeedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (weatherFeedRecycler == null) {
        break missingId;
      }

      // The root is the layout's top view, not a child, so it is cast rather than searched for.
      FrameLayout weatherScreenRoot = (FrameLayout) rootView;

      return new ActivityWeatherBinding((FrameLayout) rootView, adFragContainer, binding_appbar,
          appbarLayout, binding_loadingContainer, mainContentContainer, weatherDetailBg,
          weatherFeedRecycler, weatherScreenRoot);
    }
    // id still holds the failed lookup. Its resource name, e.g.
    // "com.torneren.android.app:id/weatherDetailBg", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
