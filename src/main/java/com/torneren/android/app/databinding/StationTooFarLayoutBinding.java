/*
 * Gives typed access to the station_too_far_layout view: a LinearLayout root and the single
 * TextView inside it. Both inflate overloads create the view detached, attach it only on request,
 * and delegate to bind. bind must find the text view before it builds a holder.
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

public final class StationTooFarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView stationTooFarTextView;

  public StationTooFarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stationTooFarTextView) {
    this.rootView = rootView;
    this.stationTooFarTextView = stationTooFarTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationTooFarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationTooFarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.station_too_far_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationTooFarLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so that a missing one can be reported.
    int id;
    // Even with a single lookup, the labeled block keeps the shared shape: a failed find exits
    // with id set to R.id.stationTooFarTextView.
    missingId: {
      id = R.id.stationTooFarTextView;
      TextView stationTooFarTextView = ViewBindings.findChildViewById(rootView, id);
      if (stationTooFarTextView == null) {
        break missingId;
      }

      // The root is cast unchecked, so it must be a LinearLayout.
      return new StationTooFarLayoutBinding((LinearLayout) rootView, stationTooFarTextView);
    }
    // The message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
