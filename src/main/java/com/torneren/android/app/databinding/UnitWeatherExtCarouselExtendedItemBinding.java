/*
 * Binds the views of one extended forecast item to typed final fields: day labels, a condition
 * image and text, high and low temperature, and precipitation chance. inflate builds the item from
 * its layout resource and passes the root to bind. bind resolves each child by ID and returns a
 * binding only when all eight are found. The root is a plain ConstraintLayout, so unlike the
 * custom-root bindings it needs no project view class. Each binding refers to the single tree
 * passed to bind, and reusing the binding means reusing that tree.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.torneren.android.app.R;
import net.sydalor.android.dispatch6.NullPointerThrower;

/** The views of R.layout.unit_weather_ext_carousel_extended_item. */
public final class UnitWeatherExtCarouselExtendedItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the only view bind takes without a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView extendedItemWeekDayAlias;
  @NonNull
  public final TextView extendedItemMonthDayTv;
  @NonNull
  public final ImageView extendedItemImg;
  @NonNull
  public final TextView extendedConditionTv;
  /**
   * Bound as a LinearLayout container, not text; the high temperature value text is its own field
   * below.
   */
  @NonNull
  public final LinearLayout extendedHighTemp;
  @NonNull
  public final TextView extendedHighTempValueTv;
  @NonNull
  public final TextView extendedLowTempValueTv;
  @NonNull
  public final TextView extendedChancePrecipValueTv;

  /**
   * Private, with final fields set only here, so the bound views cannot be swapped after bind
   * returns.
   */
  private UnitWeatherExtCarouselExtendedItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView extendedItemWeekDayAlias, @NonNull TextView extendedItemMonthDayTv, @NonNull ImageView extendedItemImg, @NonNull TextView extendedConditionTv, @NonNull LinearLayout extendedHighTemp, @NonNull TextView extendedHighTempValueTv, @NonNull TextView extendedLowTempValueTv, @NonNull TextView extendedChancePrecipValueTv) {
    this.rootView = rootView;
    this.extendedItemWeekDayAlias = extendedItemWeekDayAlias;
    this.extendedItemMonthDayTv = extendedItemMonthDayTv;
    this.extendedItemImg = extendedItemImg;
    this.extendedConditionTv = extendedConditionTv;
    this.extendedHighTemp = extendedHighTemp;
    this.extendedHighTempValueTv = extendedHighTempValueTv;
    this.extendedLowTempValueTv = extendedLowTempValueTv;
    this.extendedChancePrecipValueTv = extendedChancePrecipValueTv;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, so callers can use it
   * directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitWeatherExtCarouselExtendedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWeatherExtCarouselExtendedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item root; it is attached only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.unit_weather_ext_carousel_extended_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWeatherExtCarouselExtendedItemBinding bind(@NonNull View rootView) {
    // id always holds the ID under lookup, so after a break it names the first absent view. For
    // example, if extendedConditionTv is missing, the three earlier views were found and that ID
    // is reported.
    int id;
    missingId: {
      id = R.id.extendedItemWeekDayAlias;
      TextView extendedItemWeekDayAlias = ViewBindings.findChildViewById(rootView, id);
      if (extendedItemWeekDayAlias == null) {
        break missingId;
      }
      id = R.id.extendedItemMonthDayTv;
      TextView extendedItemMonthDayTv = ViewBindings.findChildViewById(rootView, id);
      if (extendedItemMonthDayTv == null) {
        break missingId;
      }
      id = R.id.extendedItemImg;
      ImageView extendedItemImg = ViewBindings.findChildViewById(rootView, id);
      if (extendedItemImg == null) {
        break missingId;
      }
      id = R.id.extendedConditionTv;
      TextView extendedConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (extendedConditionTv == null) {
        break missingId;
      }
      id = R.id.extendedHighTemp;
      // The declared type must match the layout element; the generic lookup casts silently, so a
      // mismatch fails at this assignment.
      LinearLayout extendedHighTemp = ViewBindings.findChildViewById(rootView, id);
      if (extendedHighTemp == null) {
        break missingId;
      }
      id = R.id.extendedHighTempValueTv;
      TextView extendedHighTempValueTv = ViewBindings.findChildViewById(rootView, id);
      if (extendedHighTempValueTv == null) {
        break missingId;
      }
      id = R.id.extendedLowTempValueTv;
      TextView extendedLowTempValueTv = ViewBindings.findChildViewById(rootView, id);
      if (extendedLowTempValueTv == null) {
        break missingId;
      }
      id = R.id.extendedChancePrecipValueTv;
      TextView extendedChancePrecipValueTv = ViewBindings.findChildViewById(rootView, id);
      if (extendedChancePrecipValueTv == null) {
        break missingId;
      }
      // The cast assumes rootView is this layout's ConstraintLayout root.
      return new UnitWeatherExtCarouselExtendedItemBinding((ConstraintLayout) rootView, extendedItemWeekDayAlias, extendedItemMonthDayTv, extendedItemImg, extendedConditionTv, extendedHighTemp, extendedHighTempValueTv, extendedLowTempValueTv, extendedChancePrecipValueTv);
    }
    // Turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // That message is handed to NullPointerThrower.k.
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
