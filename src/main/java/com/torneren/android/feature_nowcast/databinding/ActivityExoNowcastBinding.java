/*
 * Binds the layout of the nowcast player screen: a FrameLayout root holding an ad container, a
 * banner with a close button and an image, a countdown text and the player fragment slot. inflate
 * creates the view tree and hands it to bind. bind looks up every child by ID, stops at the first
 * one that is absent and reports that ID's resource name.
 */
package com.torneren.android.feature_nowcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import com.torneren.android.feature_nowcast.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ActivityExoNowcastBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adUiContainer;

  @NonNull
  public final ImageButton bannerClose;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final SimpleDraweeView bannerView;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final FrameLayout exoFragment;

  /**
   * Takes views that were already found; bind is the path that checks they exist.
   */
  public ActivityExoNowcastBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adUiContainer, @NonNull ImageButton bannerClose, @NonNull RelativeLayout bannerContainer, @NonNull SimpleDraweeView bannerView, @NonNull TextView countdownTv, @NonNull FrameLayout exoFragment) {
    this.rootView = rootView;
    this.adUiContainer = adUiContainer;
    this.bannerClose = bannerClose;
    this.bannerContainer = bannerContainer;
    this.bannerView = bannerView;
    this.countdownTv = countdownTv;
    this.exoFragment = exoFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExoNowcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoNowcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout parameters come from
    // that parent, and attachment is a separate addView. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_exo_nowcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoNowcastBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup break out on failure while id still holds the missing ID.
    // For example, a layout without countdownTv leaves id as R.id.countdownTv.
    missingId: {
      id = R.id.adUiContainer;
      // findChildViewById searches only below rootView, so the root itself never matches.
      FrameLayout adUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (adUiContainer == null) {
        break missingId;
      }
      id = R.id.bannerClose;
      ImageButton bannerClose = ViewBindings.findChildViewById(rootView, id);
      if (bannerClose == null) {
        break missingId;
      }
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      id = R.id.bannerView;
      SimpleDraweeView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      id = R.id.countdownTv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }
      id = R.id.exo_fragment;
      FrameLayout exoFragment = ViewBindings.findChildViewById(rootView, id);
      if (exoFragment == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so a layout with a different root type fails here.
      return new ActivityExoNowcastBinding((FrameLayout) rootView, adUiContainer, bannerClose, bannerContainer, bannerView, countdownTv, exoFragment);
    }
    // The message names the absent view by its full resource name, taken from the root's
    // Resources.
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
