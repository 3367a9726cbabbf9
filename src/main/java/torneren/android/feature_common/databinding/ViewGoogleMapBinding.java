/*
 * Wraps the view_google_map layout: a FrameLayout root, also exposed as mapViewContainer, that
 * holds a Google Maps MapView. bind finds the map view by id below the root and takes the
 * container from the root by cast. If the map view is absent, a message naming its id goes to
 * NullPointerThrower.k instead of a binding being made.
 */
package torneren.android.feature_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import torneren.android.feature_common.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class ViewGoogleMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MapView mapView;

  /**
   * The same object as rootView; the root carries this id, and bind takes it by cast rather than
   * by lookup.
   */
  @NonNull
  public final FrameLayout mapViewContainer;

  public ViewGoogleMapBinding(@NonNull FrameLayout rootView, @NonNull MapView mapView,
      @NonNull FrameLayout mapViewContainer) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.mapViewContainer = mapViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by the addView call
    // below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoogleMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned to id only on failure, because this is the single lookup that can fail.
      MapView mapView = ViewBindings.findChildViewById(rootView, R.id.mapView);
      if (mapView == null) {
        id = R.id.mapView;
        break missingId;
      }

      // Runs only after the map view is found, so a root that is not a FrameLayout surfaces here
      // as ClassCastException rather than as a missing-view message.
      FrameLayout mapViewContainer = (FrameLayout) rootView;

      return new ViewGoogleMapBinding((FrameLayout) rootView, mapView, mapViewContainer);
    }
    NullPointerThrower.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
