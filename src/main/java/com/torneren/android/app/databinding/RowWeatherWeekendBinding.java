/*
 * Holds the views of the row_weather_weekend layout: a ConstraintLayout root with a description
 * TextView, an ImageView and a title TextView. inflate creates the tree and passes it to bind.
 * bind resolves the description, the image and the title in that order, and it constructs the
 * holder only once all three are found.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class RowWeatherWeekendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView weekendRowDescriptionTv;

  @NonNull
  public final ImageView weekendRowImg;

  @NonNull
  public final TextView weekendRowTitleTv;

  /**
   * The constructor takes the image first and the root last, an order that differs from the field
   * declarations. Callers must follow this parameter order, as bind does.
   */
  public RowWeatherWeekendBinding(@NonNull ImageView weekendRowImg,
      @NonNull TextView weekendRowDescriptionTv, @NonNull TextView weekendRowTitleTv,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.weekendRowDescriptionTv = weekendRowDescriptionTv;
    this.weekendRowImg = weekendRowImg;
    this.weekendRowTitleTv = weekendRowTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWeatherWeekendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWeatherWeekendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_weather_weekend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWeatherWeekendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so that a missing one can be reported.
    int id;
    // Each lookup sets id first. If the image is missing, for instance, the block exits with id
    // equal to R.id.weekendRowImg, and the title is never searched for.
    missingId: {
      id = R.id.weekendRowDescriptionTv;
      TextView weekendRowDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (weekendRowDescriptionTv == null) {
        break missingId;
      }

      id = R.id.weekendRowImg;
      ImageView weekendRowImg = ViewBindings.findChildViewById(rootView, id);
      if (weekendRowImg == null) {
        break missingId;
      }

      id = R.id.weekendRowTitleTv;
      TextView weekendRowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (weekendRowTitleTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's order (image, description, title, root), not the
      // order of the lookups.
      return new RowWeatherWeekendBinding(weekendRowImg, weekendRowDescriptionTv,
          weekendRowTitleTv, (ConstraintLayout) rootView);
    }
    // The ID held in id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
