/*
 * Gives typed access to the row_ext_carousel_text layout: a LinearLayout root holding two
 * TextViews for a forecast day and its description. inflate creates the view tree detached, adds
 * it to a parent only when asked, and hands the root to bind. bind checks that both children exist
 * before it builds the final holder.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class RowExtCarouselTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView forecastDayTv;

  @NonNull
  public final TextView forecastDescriptionTv;

  public RowExtCarouselTextBinding(@NonNull LinearLayout rootView, @NonNull TextView forecastDayTv,
      @NonNull TextView forecastDescriptionTv) {
    this.rootView = rootView;
    this.forecastDayTv = forecastDayTv;
    this.forecastDescriptionTv = forecastDescriptionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExtCarouselTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExtCarouselTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.row_ext_carousel_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExtCarouselTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so that a missing one can be reported.
    int id;
    // The lookups run day first, then description. Whichever is missing first leaves its ID in id,
    // and the block exits to the reporting code.
    missingId: {
      id = R.id.forecastDayTv;
      TextView forecastDayTv = ViewBindings.findChildViewById(rootView, id);
      if (forecastDayTv == null) {
        break missingId;
      }

      id = R.id.forecastDescriptionTv;
      TextView forecastDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (forecastDescriptionTv == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a view whose root is a LinearLayout,
      // such as one inflated from this layout.
      return new RowExtCarouselTextBinding((LinearLayout) rootView, forecastDayTv,
          forecastDescriptionTv);
    }
    // The numeric ID left in id is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
