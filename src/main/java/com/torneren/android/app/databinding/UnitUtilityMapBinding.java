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

/** Binding for R.layout.unit_utility_map: the map holder, carousel, map buttons, filter panel and the station-too-far notice. */
public final class UnitUtilityMapBinding implements ViewBinding {
  @NonNull private final CustomConstraintLayout rootView;
  @NonNull public final View mapShadowAbove;
  @NonNull public final View mapShadowBelow;
  @NonNull public final MaterialButton searchButton;
  @NonNull public final StationTooFarLayoutBinding stationTooFarLayoutTimer;
  @NonNull public final ViewPager2 utilityMapCarousel;
  @NonNull public final ImageButton utilityMapCollapseButton;
  @NonNull public final ConstraintLayout utilityMapContentLayout;
  @NonNull public final ImageButton utilityMapExpandButton;
  @NonNull public final MaterialButton utilityMapFilterButton;
  @NonNull public final UtilityMapFilterLayout utilityMapFilterLayout;
  @NonNull public final FrameLayout utilityMapHolder;
  @NonNull public final MaterialButton utilityMapLocationButton;

  private UnitUtilityMapBinding(@NonNull CustomConstraintLayout rootView) {
    this.rootView = rootView;
    mapShadowAbove = find(R.id.mapShadowAbove);
    mapShadowBelow = find(R.id.mapShadowBelow);
    searchButton = find(R.id.searchButton);
    stationTooFarLayoutTimer = StationTooFarLayoutBinding.bind(find(R.id.stationTooFarLayoutTimer));
    utilityMapCarousel = find(R.id.utilityMapCarousel);
    utilityMapCollapseButton = find(R.id.utilityMapCollapseButton);
    utilityMapContentLayout = find(R.id.utilityMapContentLayout);
    utilityMapExpandButton = find(R.id.utilityMapExpandButton);
    utilityMapFilterButton = find(R.id.utilityMapFilterButton);
    utilityMapFilterLayout = find(R.id.utilityMapFilterLayout);
    utilityMapHolder = find(R.id.utilityMapHolder);
    utilityMapLocationButton = find(R.id.utilityMapLocationButton);
  }

  private <T extends View> T find(int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitUtilityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit_utility_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitUtilityMapBinding bind(@NonNull View rootView) {
    return new UnitUtilityMapBinding((CustomConstraintLayout) rootView);
  }
}
