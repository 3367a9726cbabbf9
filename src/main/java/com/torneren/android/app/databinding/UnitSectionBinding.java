/*
 * Binds the unit_section layout: a CustomFrameLayout root with a LinearLayout, a plain View and a
 * TextView, all required. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds the three children in order, then keeps the root under two names, rootView and
 * unitSectionContainer.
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
import com.torneren.android.app.customview.sizechangedlistener.CustomFrameLayout;

import net.sydalor.android.dispatch6.NullPointerThrower;

public final class UnitSectionBinding implements ViewBinding {
  @NonNull
  public final CustomFrameLayout rootView;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final TextView sectionTitleTV;

  /**
   * The same object as rootView, set from the root view in bind.
   */
  @NonNull
  public final CustomFrameLayout unitSectionContainer;

  public UnitSectionBinding(@NonNull CustomFrameLayout rootView,
      @NonNull LinearLayout sectionContainer, @NonNull View sectionDivider,
      @NonNull TextView sectionTitleTV,
      @NonNull CustomFrameLayout unitSectionContainer) {
    this.rootView = rootView;
    this.sectionContainer = sectionContainer;
    this.sectionDivider = sectionDivider;
    this.sectionTitleTV = sectionTitleTV;
    this.unitSectionContainer = unitSectionContainer;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only gives the view matching layout params; addView below does
    // the attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.unit_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitSectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups go in this order, and the first one missing stops the rest. If sectionContainer is
      // found but sectionDivider is not, id stays R.id.sectionDivider and sectionTitleTV is not
      // searched.
      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.sectionDivider;
      // Typed as a plain View, so any view type under this id is accepted.
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.sectionTitleTV;
      TextView sectionTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleTV == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById only looks below the root.
      CustomFrameLayout unitSectionContainer = (CustomFrameLayout) rootView;

      // rootView and unitSectionContainer both get the same root view.
      return new UnitSectionBinding((CustomFrameLayout) rootView, sectionContainer, sectionDivider,
          sectionTitleTV, unitSectionContainer);
    }
    // The id from the failed lookup is named here for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerThrower.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
