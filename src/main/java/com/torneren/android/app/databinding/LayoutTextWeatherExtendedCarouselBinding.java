/*
 * Holds typed references to the three required child views of the
 * layout_text_weather_extended_carousel layout: a RecyclerView, a plain View and a MaterialButton.
 * inflate adds the layout's views straight into a caller-supplied parent and then hands that
 * parent to bind, so the parent itself becomes the binding's root. bind looks up each child by ID
 * in a fixed order and builds the binding only when all three are found. Otherwise it passes a
 * message naming the first missing ID to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class LayoutTextWeatherExtendedCarouselBinding implements ViewBinding {
  /**
   * Set to the parent given to inflate, or to whatever view was given to bind. No cast is applied,
   * so a root of any View type is accepted.
   */
  public final View rootView;

  @NonNull
  public final RecyclerView extCarouselTextTabRecycler;

  @NonNull
  public final View textTabBottomRuler;

  @NonNull
  public final MaterialButton textTabShowMoreLessBt;

  public LayoutTextWeatherExtendedCarouselBinding(@NonNull View rootView,
      @NonNull RecyclerView extCarouselTextTabRecycler, @NonNull View textTabBottomRuler,
      @NonNull MaterialButton textTabShowMoreLessBt) {
    this.rootView = rootView;
    this.extCarouselTextTabRecycler = extCarouselTextTabRecycler;
    this.textTabBottomRuler = textTabBottomRuler;
    this.textTabShowMoreLessBt = textTabShowMoreLessBt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextWeatherExtendedCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is reported through k0.k. The null return is reached only if that
    // call returns, despite the @NonNull on this method.
    if (parent == null) {
      NullPointerThrower.k("parent");
      return null;
    }
    // Because parent is non-null here, the two-argument inflate attaches the inflated views to
    // parent. That is why bind can find the children by searching parent.
    inflater.inflate(R.layout.layout_text_weather_extended_carousel, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTextWeatherExtendedCarouselBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being tried, so after a break it names the missing
    // view. For example, if only textTabBottomRuler is absent, the recycler lookup succeeds and id
    // is left at R.id.textTabBottomRuler.
    int id;
    missingId: {
      id = R.id.extCarouselTextTabRecycler;
      RecyclerView extCarouselTextTabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (extCarouselTextTabRecycler == null) {
        break missingId;
      }

      id = R.id.textTabBottomRuler;
      View textTabBottomRuler = ViewBindings.findChildViewById(rootView, id);
      if (textTabBottomRuler == null) {
        break missingId;
      }

      id = R.id.textTab_showMoreLessBt;
      MaterialButton textTabShowMoreLessBt = ViewBindings.findChildViewById(rootView, id);
      if (textTabShowMoreLessBt == null) {
        break missingId;
      }

      return new LayoutTextWeatherExtendedCarouselBinding(rootView, extCarouselTextTabRecycler,
          textTabBottomRuler, textTabShowMoreLessBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
