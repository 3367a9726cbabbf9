/*
 * Binds the unit_weather_weekend layout, whose root is a CustomLinearLayout, to a holder of that
 * root plus a RecyclerView, a headline TextView and a plain View under the title. Both inflate
 * overloads inflate the layout unattached and finish in bind. bind looks the three children up by
 * id and builds the binding only when all of them are found. Otherwise the missing id's resource
 * name goes to NullPointerThrower.k.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomLinearLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitWeatherWeekendBinding implements ViewBinding {
  public final CustomLinearLayout rootView;

  @NonNull
  public final RecyclerView weekendRecycler;

  @NonNull
  public final View weekendTitleBottomLine;

  @NonNull
  public final TextView weekendUnitHeadlineTv;

  /**
   * The parameter order differs from the field order, with the root last. bind passes its
   * arguments in exactly this order, so any reordering here needs the same change at that call.
   */
  public UnitWeatherWeekendBinding(@NonNull View weekendTitleBottomLine,
      @NonNull TextView weekendUnitHeadlineTv, @NonNull RecyclerView weekendRecycler,
      @NonNull CustomLinearLayout rootView) {
    this.rootView = rootView;
    this.weekendRecycler = weekendRecycler;
    this.weekendTitleBottomLine = weekendTitleBottomLine;
    this.weekendUnitHeadlineTv = weekendUnitHeadlineTv;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitWeatherWeekendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitWeatherWeekendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind has to receive.
    View root = inflater.inflate(R.layout.unit_weather_weekend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitWeatherWeekendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order recycler, bottom line, headline. When more than one child is
    // absent, the earliest in this order is the one reported.
    missingId: {
      id = R.id.weekendRecycler;
      RecyclerView weekendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (weekendRecycler == null) {
        break missingId;
      }

      id = R.id.weekendTitleBottomLine;
      View weekendTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (weekendTitleBottomLine == null) {
        break missingId;
      }

      id = R.id.weekendUnitHeadlineTv;
      TextView weekendUnitHeadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (weekendUnitHeadlineTv == null) {
        break missingId;
      }

      // The cast to CustomLinearLayout throws ClassCastException if the root is any other class.
      return new UnitWeatherWeekendBinding(weekendTitleBottomLine, weekendUnitHeadlineTv,
          weekendRecycler, (CustomLinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
