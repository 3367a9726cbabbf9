/*
 * Binds the feed tab layout's views. inflate loads R.layout.feed_tab_layout and hands the root to
 * bind, which looks up six child views by id and only then builds the binding. The constructor
 * stores the root and those views in final fields, so a binding's views never change after
 * construction. When a lookup fails, bind stops at that view, turns its id into a resource name
 * and passes a message with it to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.HeightWrappingViewPager;
import com.torneren.android.app.customview.sizechangedlistener.CustomFrameLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class FeedTabLayoutBinding implements ViewBinding {
  public final CustomFrameLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View feedTabBottomRuler;

  @NonNull
  public final View feedTabTopRuler;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HeightWrappingViewPager tabPager;

  public FeedTabLayoutBinding(@NonNull CustomFrameLayout rootView, @NonNull Guideline endGuideline,
      @NonNull View feedTabBottomRuler, @NonNull View feedTabTopRuler,
      @NonNull Guideline startGuideline, @NonNull TabLayout tabLayout,
      @NonNull HeightWrappingViewPager tabPager) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.feedTabBottomRuler = feedTabBottomRuler;
    this.feedTabTopRuler = feedTabTopRuler;
    this.startGuideline = startGuideline;
    this.tabLayout = tabLayout;
    this.tabPager = tabPager;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Passing false makes inflate
    // return the inflated layout root rather than parent, and bind must receive that root.
    // Attaching, when asked for, happens separately below.
    View root = inflater.inflate(R.layout.feed_tab_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null, because the
      // nullable parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // The lookups run in field order, and the first null breaks out of this block, skipping the
    // return, so id still holds that view's id. For example, if endGuideline and both rulers are
    // found but startGuideline is not, id is R.id.startGuideline when control reaches the
    // reporting code.
    missingId: {
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.feedTabBottomRuler;
      View feedTabBottomRuler = ViewBindings.findChildViewById(rootView, id);
      if (feedTabBottomRuler == null) {
        break missingId;
      }

      id = R.id.feedTabTopRuler;
      View feedTabTopRuler = ViewBindings.findChildViewById(rootView, id);
      if (feedTabTopRuler == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabPager;
      HeightWrappingViewPager tabPager = ViewBindings.findChildViewById(rootView, id);
      if (tabPager == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast assumes the layout's root is a CustomFrameLayout and
      // fails with ClassCastException otherwise.
      return new FeedTabLayoutBinding((CustomFrameLayout) rootView, endGuideline,
          feedTabBottomRuler, feedTabTopRuler, startGuideline, tabLayout, tabPager);
    }
    // getResourceName yields the full package:type/entry form, such as one ending in
    // id/startGuideline, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
