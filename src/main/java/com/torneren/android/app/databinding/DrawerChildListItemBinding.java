/*
 * Binds the drawer_child_list_item layout, a LinearLayout root whose only required child is the
 * title Button. bind finds that button by id and pairs it with the root. inflate creates the tree
 * first and then defers to bind, so both paths apply the same check.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class DrawerChildListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button drawerItemTitleBt;

  public DrawerChildListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button drawerItemTitleBt) {
    this.rootView = rootView;
    this.drawerItemTitleBt = drawerItemTitleBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerChildListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so a non-null parent only lends layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_child_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerChildListItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.drawerItemTitleBt;
      Button drawerItemTitleBt = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemTitleBt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails before any binding is built.
      return new DrawerChildListItemBinding((LinearLayout) rootView, drawerItemTitleBt);
    }
    // For an absent button, the message names the full resource, ending in
    // ":id/drawerItemTitleBt".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
