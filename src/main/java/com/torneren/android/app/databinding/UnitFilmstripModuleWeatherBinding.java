/*
 * Binds the unit_filmstrip_module_weather layout: a CustomFrameLayout root with one RecyclerView,
 * id recycler_view. Each inflate overload inflates the layout and hands the root to bind, which
 * looks up the list below the root and returns an instance holding both views.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;
import com.torneren.android.app.customview.sizechangedlistener.CustomFrameLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitFilmstripModuleWeatherBinding implements ViewBinding {
  @NonNull
  public final CustomFrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public UnitFilmstripModuleWeatherBinding(@NonNull CustomFrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitFilmstripModuleWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitFilmstripModuleWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater so the parent only shapes layout params; with true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.unit_filmstrip_module_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitFilmstripModuleWeatherBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Only the root's children and their descendants are searched for the id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast ties this binding to a CustomFrameLayout root; another root type throws
      // ClassCastException.
      return new UnitFilmstripModuleWeatherBinding((CustomFrameLayout) rootView, recyclerView);
    }
    // The id from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
