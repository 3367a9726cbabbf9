/*
 * Binds the views of one inflated map layout to typed final fields, so callers never repeat ID
 * lookups. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up each required child by ID in a fixed order and stops at the first one that is absent.
 * The station-too-far section is an included layout, so bind wraps it in its own binding object
 * instead of storing a bare view. Every field is set once in the private constructor, which ties
 * each instance to the one view tree it was built from.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomConstraintLayout;
import com.torneren.android.app.feed.views.utilitymap.filter.UtilityMapFilterLayout;
import net.sydalor.android.dispatch6.NullPointerThrower;

/** The views of R.layout.unit_utility_map. */
public final class UnitUtilityMapBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is the custom layout, so
   * callers need no cast.
   */
  @NonNull
  private final CustomConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout utilityMapContentLayout;
  @NonNull
  public final View mapShadowAbove;
  @NonNull
  public final FrameLayout utilityMapHolder;
  @NonNull
  public final View mapShadowBelow;
  @NonNull
  public final ViewPager2 utilityMapCarousel;
  @NonNull
  public final MaterialButton searchButton;
  @NonNull
  public final MaterialButton utilityMapFilterButton;
  @NonNull
  public final MaterialButton utilityMapLocationButton;
  @NonNull
  public final ImageButton utilityMapExpandButton;
  @NonNull
  public final ImageButton utilityMapCollapseButton;
  @NonNull
  public final UtilityMapFilterLayout utilityMapFilterLayout;
  /**
   * Nested binding for an included layout; the views inside that section are reached through its
   * own fields.
   */
  @NonNull
  public final StationTooFarLayoutBinding stationTooFarLayoutTimer;

  /**
   * Private, so every instance comes from bind, and each argument is a view that bind actually
   * found in the tree.
   */
  private UnitUtilityMapBinding(@NonNull CustomConstraintLayout rootView, @NonNull ConstraintLayout utilityMapContentLayout, @NonNull View mapShadowAbove, @NonNull FrameLayout utilityMapHolder, @NonNull View mapShadowBelow, @NonNull ViewPager2 utilityMapCarousel, @NonNull MaterialButton searchButton, @NonNull MaterialButton utilityMapFilterButton, @NonNull MaterialButton utilityMapLocationButton, @NonNull ImageButton utilityMapExpandButton, @NonNull ImageButton utilityMapCollapseButton, @NonNull UtilityMapFilterLayout utilityMapFilterLayout, @NonNull StationTooFarLayoutBinding stationTooFarLayoutTimer) {
    this.rootView = rootView;
    this.utilityMapContentLayout = utilityMapContentLayout;
    this.mapShadowAbove = mapShadowAbove;
    this.utilityMapHolder = utilityMapHolder;
    this.mapShadowBelow = mapShadowBelow;
    this.utilityMapCarousel = utilityMapCarousel;
    this.searchButton = searchButton;
    this.utilityMapFilterButton = utilityMapFilterButton;
    this.utilityMapLocationButton = utilityMapLocationButton;
    this.utilityMapExpandButton = utilityMapExpandButton;
    this.utilityMapCollapseButton = utilityMapCollapseButton;
    this.utilityMapFilterLayout = utilityMapFilterLayout;
    this.stationTooFarLayoutTimer = stationTooFarLayoutTimer;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitUtilityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitUtilityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching, so inflate returns this
    // layout's own root rather than parent; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.unit_utility_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitUtilityMapBinding bind(@NonNull View rootView) {
    // Holds the ID being sought; a null lookup breaks out with id still set to it, so the message
    // names the first missing view. For example, if utilityMapHolder is absent, the search stops
    // there and reports that name even when later views are absent too.
    int id;
    missingId: {
      id = R.id.utilityMapContentLayout;
      ConstraintLayout utilityMapContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapContentLayout == null) {
        break missingId;
      }
      id = R.id.mapShadowAbove;
      View mapShadowAbove = ViewBindings.findChildViewById(rootView, id);
      if (mapShadowAbove == null) {
        break missingId;
      }
      id = R.id.utilityMapHolder;
      FrameLayout utilityMapHolder = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapHolder == null) {
        break missingId;
      }
      id = R.id.mapShadowBelow;
      View mapShadowBelow = ViewBindings.findChildViewById(rootView, id);
      if (mapShadowBelow == null) {
        break missingId;
      }
      id = R.id.utilityMapCarousel;
      ViewPager2 utilityMapCarousel = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapCarousel == null) {
        break missingId;
      }
      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.utilityMapFilterButton;
      MaterialButton utilityMapFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapFilterButton == null) {
        break missingId;
      }
      id = R.id.utilityMapLocationButton;
      MaterialButton utilityMapLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapLocationButton == null) {
        break missingId;
      }
      id = R.id.utilityMapExpandButton;
      ImageButton utilityMapExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapExpandButton == null) {
        break missingId;
      }
      id = R.id.utilityMapCollapseButton;
      ImageButton utilityMapCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapCollapseButton == null) {
        break missingId;
      }
      id = R.id.utilityMapFilterLayout;
      UtilityMapFilterLayout utilityMapFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapFilterLayout == null) {
        break missingId;
      }
      id = R.id.stationTooFarLayoutTimer;
      // Taken as a plain View because its inner views belong to the included layout, which binds
      // them itself.
      View stationTooFarLayoutTimerView = ViewBindings.findChildViewById(rootView, id);
      if (stationTooFarLayoutTimerView == null) {
        break missingId;
      }
      StationTooFarLayoutBinding stationTooFarLayoutTimer = StationTooFarLayoutBinding.bind(stationTooFarLayoutTimerView);
      // The cast requires rootView to be the root of this layout, a CustomConstraintLayout; any
      // other view type fails here.
      return new UnitUtilityMapBinding((CustomConstraintLayout) rootView, utilityMapContentLayout, mapShadowAbove, utilityMapHolder, mapShadowBelow, utilityMapCarousel, searchButton, utilityMapFilterButton, utilityMapLocationButton, utilityMapExpandButton, utilityMapCollapseButton, utilityMapFilterLayout, stationTooFarLayoutTimer);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message naming the missing view is passed to NullPointerThrower.k.
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
