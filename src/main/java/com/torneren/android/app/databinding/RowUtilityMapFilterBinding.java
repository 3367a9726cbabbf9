/*
 * Binds the row_utility_map_filter layout: a ConstraintLayout row with a Material checkbox, a
 * display-name TextView and a Fresco SimpleDraweeView icon. inflate builds the view tree detached
 * from any parent, attaches it only when asked, and passes it to bind. bind resolves the checkbox,
 * the name and the icon in that order. The first one that is absent stops the process, and its
 * resource name is reported.
 */
package com.torneren.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.torneren.android.app.R;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class RowUtilityMapFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox utilityMapFilterCheckbox;

  @NonNull
  public final TextView utilityMapFilterDisplayName;

  @NonNull
  public final SimpleDraweeView utilityMapFilterIcon;

  public RowUtilityMapFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox utilityMapFilterCheckbox,
      @NonNull TextView utilityMapFilterDisplayName,
      @NonNull SimpleDraweeView utilityMapFilterIcon) {
    this.rootView = rootView;
    this.utilityMapFilterCheckbox = utilityMapFilterCheckbox;
    this.utilityMapFilterDisplayName = utilityMapFilterDisplayName;
    this.utilityMapFilterIcon = utilityMapFilterIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUtilityMapFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUtilityMapFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent supplies only the layout params. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.row_utility_map_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUtilityMapFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so that a missing one can be reported.
    int id;
    // Each step writes id before its lookup, so on a break id names the child that was not found.
    // For example, if the checkbox and name are present but the icon is not, id ends as
    // R.id.utilityMapFilterIcon.
    missingId: {
      id = R.id.utilityMapFilterCheckbox;
      // findChildViewById returns the match typed to the receiving variable. A view that has this
      // ID but a different class fails the assignment with a ClassCastException.
      MaterialCheckBox utilityMapFilterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapFilterCheckbox == null) {
        break missingId;
      }

      id = R.id.utilityMapFilterDisplayName;
      TextView utilityMapFilterDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapFilterDisplayName == null) {
        break missingId;
      }

      id = R.id.utilityMapFilterIcon;
      SimpleDraweeView utilityMapFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (utilityMapFilterIcon == null) {
        break missingId;
      }

      // All three children were found. The root is cast unchecked, so it must be a
      // ConstraintLayout.
      return new RowUtilityMapFilterBinding((ConstraintLayout) rootView, utilityMapFilterCheckbox,
          utilityMapFilterDisplayName, utilityMapFilterIcon);
    }
    // The message carries the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
