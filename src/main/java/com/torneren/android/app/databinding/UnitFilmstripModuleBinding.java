/*
 * Binds the unit_filmstrip_module layout, whose CustomFrameLayout root holds one RecyclerView with
 * the id recycler_view. Callers inflate the layout with one of the inflate overloads or pass an
 * inflated view to bind, which finds the list and builds the instance.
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

public final class UnitFilmstripModuleBinding implements ViewBinding {
  @NonNull
  public final CustomFrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public UnitFilmstripModuleBinding(@NonNull CustomFrameLayout rootView,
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
  public static UnitFilmstripModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitFilmstripModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root to that container without
    // adding it; any attaching is done next, and needs a non-null parent.
    View root = inflater.inflate(R.layout.unit_filmstrip_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitFilmstripModuleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Only the root's descendants are searched.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view is cast, so a layout whose root is not a CustomFrameLayout fails here.
      return new UnitFilmstripModuleBinding((CustomFrameLayout) rootView, recyclerView);
    }
    // The id left from the failed lookup becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
