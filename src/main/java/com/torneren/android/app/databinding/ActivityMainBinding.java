/*
 * Binds the views of the activity_main layout into final fields, so callers can reach them without
 * repeated lookups. inflate creates the layout from R.layout.activity_main and hands its root to
 * bind. bind looks up each required child by id in a fixed order and wraps the two included
 * layouts in their own binding classes. Only when every lookup returns a view does it pass all
 * results to the constructor. If a lookup returns null, the id of that lookup becomes a resource
 * name in a message passed to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torneren.android.app.R;

import torneren.android.feature_common.databinding.AppbarMainBinding;
import torneren.android.feature_common.databinding.LoadingContainerTopMarginBinding;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object as mainActivityRootLayout, because bind casts
   * rootView for both.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout adFragContainer;

  /**
   * Holds a binding of the included appbar layout rather than the raw view. bind builds it with
   * AppbarMainBinding.bind from the view found under R.id.appbar.
   */
  @NonNull
  public final AppbarMainBinding appbar;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ExpandableListView drawerListview;

  /**
   * Also a nested binding, built from the view found under R.id.loadingContainer, so its children
   * are reached through this object.
   */
  @NonNull
  public final LoadingContainerTopMarginBinding loadingContainer;

  @NonNull
  public final RelativeLayout mainActivityContentRoot;

  @NonNull
  public final FrameLayout mainActivityRootLayout;

  @NonNull
  public final CoordinatorLayout mainContentContainer;

  @NonNull
  public final RecyclerView mainFeedRecycler;

  @NonNull
  public final SwipeRefreshLayout mainFeedRefreshLayout;

  /**
   * Stores the references exactly as given. bind is the path that checks each one is present
   * before calling this.
   */
  public ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adFragContainer,
      @NonNull AppbarMainBinding appbar, @NonNull AppBarLayout appbarLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull ExpandableListView drawerListview,
      @NonNull LoadingContainerTopMarginBinding loadingContainer,
      @NonNull RelativeLayout mainActivityContentRoot,
      @NonNull FrameLayout mainActivityRootLayout,
      @NonNull CoordinatorLayout mainContentContainer, @NonNull RecyclerView mainFeedRecycler,
      @NonNull SwipeRefreshLayout mainFeedRefreshLayout) {
    this.root = rootView;
    this.adFragContainer = adFragContainer;
    this.appbar = appbar;
    this.appbarLayout = appbarLayout;
    this.drawerLayout = drawerLayout;
    this.drawerListview = drawerListview;
    this.loadingContainer = loadingContainer;
    this.mainActivityContentRoot = mainActivityContentRoot;
    this.mainActivityRootLayout = mainActivityRootLayout;
    this.mainContentContainer = mainContentContainer;
    this.mainFeedRecycler = mainFeedRecycler;
    this.mainFeedRefreshLayout = mainFeedRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so a given parent only supplies layout
   * params. The view is added by hand only when attachToParent is true, and that case needs a
   * non-null parent because addView is called on it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can still read the id of
    // the lookup that broke out.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one id is ever reported.
      // For example, if both appbar and drawerLayout are absent, the message names appbar.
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
      // The nested bind runs only after the null check, so it always receives a real view.
      AppbarMainBinding binding_appbar = AppbarMainBinding.bind(appbar);

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawerListview;
      ExpandableListView drawerListview = ViewBindings.findChildViewById(rootView, id);
      if (drawerListview == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      LoadingContainerTopMarginBinding binding_loadingContainer = LoadingContainerTopMarginBinding.bind(loadingContainer);

      id = R.id.mainActivityContentRoot;
      RelativeLayout mainActivityContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityContentRoot == null) {
        break missingId;
      }

      // This is the root itself rather than a descendant, so it is cast instead of looked up. A
      // root that is not a FrameLayout ends here with a ClassCastException.
      FrameLayout mainActivityRootLayout = (FrameLayout) rootView;

      id = R.id.mainContentContainer;
      CoordinatorLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.mainFeedRecycler;
      RecyclerView mainFeedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainFeedRecycler == null) {
        break missingId;
      }

      id = R.id.mainFeedRefreshLayout;
      SwipeRefreshLayout mainFeedRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFeedRefreshLayout == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, adFragContainer, binding_appbar,
          appbarLayout, drawerLayout, drawerListview, binding_loadingContainer,
          mainActivityContentRoot, mainActivityRootLayout, mainContentContainer, mainFeedRecycler,
          mainFeedRefreshLayout);
    }
    // Reached only through a break. getResourceName turns the failed id into a name such as
    // "com.torneren.android.app:id/appbar" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix plus the resource name gives, for a missing drawerLayout, "Missing required
    // view with ID: com.torneren.android.app:id/drawerLayout".
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
