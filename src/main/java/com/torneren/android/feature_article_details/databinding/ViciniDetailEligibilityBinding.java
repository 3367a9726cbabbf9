package com.torneren.android.feature_article_details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torneren.android.feature_article_details.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

/**
 * A view binding class for the layout {@code vicini_detail_eligibility.xml}.
 *
 * @see #inflate(LayoutInflater)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see #bind(View)
 */
public final class ViciniDetailEligibilityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The layout binds no child views, so the root LinearLayout is the only reference held.
   */
  public ViciniDetailEligibilityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of the layout at {@code vicini_detail_eligibility.xml} and returns a
   * new {@link ViciniDetailEligibilityBinding} instance for the inflated hierarchy rooted at this
   * view.
   *
   * @param inflater A {@link LayoutInflater} to use when inflating views to be bound by this
   *     instance.
   * @return A new instance of {@link ViciniDetailEligibilityBinding} for the inflated view hierarchy.
   */
  @NonNull
  public static ViciniDetailEligibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of the layout at {@code vicini_detail_eligibility.xml} and returns a
   * new {@link ViciniDetailEligibilityBinding} instance for the inflated hierarchy rooted at this
   * view.
   *
   * @param inflater A {@link LayoutInflater} to use when inflating views to be bound by this
   *     instance.
   * @param parent An optional parent into which the inflated views hierarchy may be added.
   * @param attachToParent Indicates whether or not to add the root view of the inflated views
   *     hierarchy into {@code parent}.
   * @return A new instance of {@link ViciniDetailEligibilityBinding} for the inflated view hierarchy.
   */
  @NonNull
  public static ViciniDetailEligibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; with true, inflate would
    // return parent and the cast in bind would target the wrong view.
    View root = inflater.inflate(R.layout.vicini_detail_eligibility, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new instance of {@link ViciniDetailEligibilityBinding} for the inflated view hierarchy
   * rooted at the provided {@code rootView}.
   *
   * @param rootView The inflated view hierarchy.
   * @return A new instance of {@link ViciniDetailEligibilityBinding} for that view hierarchy.
   */
  @NonNull
  public static ViciniDetailEligibilityBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null root is the only failure this method handles; it passes
    // the name "rootView" to k0.k instead of a missing id.
    if (rootView == null) {
      NullPointerThrower.k("rootView");
      return null;
    }

    // Any non-null root that is not a LinearLayout throws ClassCastException here.
    return new ViciniDetailEligibilityBinding((LinearLayout) rootView);
  }
}
